/*
 * Abstract BaseAdapter subclass that adds no members of its own.
 */
package com.garvomex.mengqu.adapter.my.usercenter;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
}
