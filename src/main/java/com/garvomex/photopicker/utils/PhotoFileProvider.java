/*
 * Adds no members to FileProvider, so it behaves exactly like its parent.
 */
package com.garvomex.photopicker.utils;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider{

}
