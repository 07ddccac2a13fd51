/*
 * Adapter for a ListView of product properties. Each row is a vertical LinearLayout built in code,
 * with the property name above an OptionTagListView. Rows are reused through a ViewHolder kept in
 * the view's tag. Every row shares the one click listener, and the row's position becomes the
 * propertyIndex reported by its option clicks.
 */
package com.garvomex.mengqu.view.optionstyle;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.model.spu.Property;

import java.util.List;

/**
 * 商品属性列表：每行是属性名和它的选项
 */
public class SpuPropertyListViewAdapter extends BaseAdapter {

    private Context context;
    private List<Property> propertyList;
    private OptionTagListView.OnOptionTagClickListener listener;

    public SpuPropertyListViewAdapter(Context context, List<Property> propertyList,
                                      OptionTagListView.OnOptionTagClickListener listener) {
        this.context = context;
        this.propertyList = propertyList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Reads the list on every call, so changes to it appear after notifyDataSetChanged.
        return propertyList.size();
    }

    @Override
    public Object getItem(int position) {
        return propertyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when the ListView has none to recycle. A recycled row already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.nameText = new TextView(context);
            holder.optionList = new OptionTagListView(context);
            row.addView(holder.nameText);
            row.addView(holder.optionList);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Property property = propertyList.get(position);
        holder.nameText.setText(property.getPropertyName());
        // Rebuilds the option tags on every bind, from the property's current option statuses,
        // using this position as the property index.
        holder.optionList.setOptions(position, property, listener);
        return convertView;
    }

    private static class ViewHolder {
        TextView nameText;
        OptionTagListView optionList;
    }
}
