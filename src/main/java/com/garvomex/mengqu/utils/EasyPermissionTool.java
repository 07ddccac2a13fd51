/*
 * Declares an empty class with no fields or methods.
 */
package com.garvomex.mengqu.utils;

public class EasyPermissionTool {
}
