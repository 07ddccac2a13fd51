/*
 * Base for list item holders that build their view once on creation and expose bindData for
 * filling it by position.
 */
package com.garvomex.mengqu.view.search;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasicHolder<T> {
    public View holderView;    // 每条的item的view
    public List<T> mLists;

    /**
     * getInflateView runs inside this constructor, before subclass fields are initialized, so
     * implementations must not read their own fields.
     */
    public BasicHolder(List<T> mLists, ViewGroup parent) {
        this.mLists = mLists;
        holderView = getInflateView(parent);
    }

    public abstract View getInflateView(ViewGroup parent);

    public abstract void bindData(int position);
}
