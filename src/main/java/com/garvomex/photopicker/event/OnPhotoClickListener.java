package com.garvomex.photopicker.event;

import android.view.View;

/**
 * Photo click callback. Receivers get position together with showCamera.
 */
public interface OnPhotoClickListener {

    /**
     *  点击照片回调的方法
     * @param v : 照片
     * @param position : 照片的位置
     * @param showCamera : 是否显示拍照
     */
    void onPhotoClick(View v, int position, boolean showCamera);
}
