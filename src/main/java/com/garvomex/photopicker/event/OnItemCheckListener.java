package com.garvomex.photopicker.event;

import com.garvomex.photopicker.entity.Photo;

/**
 * Receivers can refuse a selection by returning false, judged against selectedItemCount.
 */
public interface OnItemCheckListener {


    /**
     * 当被选中条目回调的方法
     *
     * @param position : 当前需要更新的 item 的坐标
     * @param photo : 照片
     * @param selectedItemCount : 已选中的个数
     *
     * @return : true 表示可以选中, false 表示不能选中
     */
    boolean onItemChecked(int position, Photo photo, int selectedItemCount);
}
