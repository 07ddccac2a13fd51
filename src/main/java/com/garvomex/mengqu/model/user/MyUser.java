/*
 * Subclass of AVUser, bound by the AVClassName annotation to the class name MyUser.
 */
package com.garvomex.mengqu.model.user;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;

@AVClassName(value = "MyUser")
public class MyUser extends AVUser {
}
