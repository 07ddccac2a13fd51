/*
 * Binds checkout items grouped by shop to an expandable list: each group is one shop's List of
 * Cart entries, and each child is one of those entries. Group rows show the shop name and that
 * group's freight, read from orderFreightList at the same index, so the two lists must stay
 * aligned by position. Child rows show image, name, joined options, price and quantity, and open
 * the product page on tap. Row views are recycled through holder objects kept in the view tag. The
 * setters swap the data without refreshing the list themselves.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.cart.Cart;

import java.util.List;

public class OrderActivityBaseExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Shop name of the most recently bound child row; getGroupView uses it as the title of an
     * empty group, and it is null until some child has been bound.
     */
    private String parentName;
    private List<List<Cart>> orderStoreBeanList;
    /**
     * Freight per group, indexed like orderStoreBeanList; if this list is shorter, getGroupView
     * throws IndexOutOfBoundsException for the missing positions.
     */
    private List<Integer> orderFreightList;
    private Context mContext;

    public OrderActivityBaseExpandableAdapter(List<List<Cart>> orderStoreBeanList, List<Integer> orderFreightList, Context mContext) {
        this.orderStoreBeanList = orderStoreBeanList;
        this.orderFreightList = orderFreightList;
        this.mContext = mContext;
    }

    /**
     * Only replaces the reference; the list shows the new data once the adapter's
     * notifyDataSetChanged is called.
     */
    public void setOrderStoreBeanList(List<List<Cart>> orderStoreBeanList) {
        this.orderStoreBeanList = orderStoreBeanList;
    }

    /**
     * Like setOrderStoreBeanList, this needs notifyDataSetChanged, and the new list must match the
     * group count.
     */
    public void setOrderFreightList(List<Integer> orderFreightList) {
        this.orderFreightList = orderFreightList;
    }

    @Override
    public int getGroupCount() {
        return orderStoreBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return orderStoreBeanList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderStoreBeanList.get(groupPosition);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderStoreBeanList.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are the positions themselves, which hasStableIds reports as stable.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        OrderActivityBaseExpandableAdapter.GroupViewHolder groupViewHolder;

        // Inflate and look up the two text views only for a new row; recycled rows carry their
        // holder in the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_parent_layout, null);
            groupViewHolder = new OrderActivityBaseExpandableAdapter.GroupViewHolder();
            groupViewHolder.tv_title_parent = (TextView) convertView.findViewById(R.id.shopping_car1_shop_tv_parent);
            groupViewHolder.shopping_car1_shop_orderFreight_parent = (TextView) convertView.findViewById(R.id.shopping_car1_shop_orderFreight_parent);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // 店铺名取自本组的第一件商品
        List<Cart> groupCarts = orderStoreBeanList.get(groupPosition);
        // An empty group has no item to read from, so it falls back to parentName, the shop of
        // whichever child was bound last.
        final String shopName = groupCarts.isEmpty() ? parentName : groupCarts.get(0).getShopName();
        groupViewHolder.tv_title_parent.setText(shopName);
        // Freight is an int shown as plain digits, so 10 becomes "10".
        int orderFreight = orderFreightList.get(groupPosition);
        groupViewHolder.shopping_car1_shop_orderFreight_parent.setText(String.valueOf(orderFreight));
        // A fresh listener is attached on every bind, so a recycled row reports its current shop
        // and position, not those of its earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "店铺:" + shopName +"\n位置:" + groupPosition, Toast.LENGTH_SHORT).show();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {

        OrderActivityBaseExpandableAdapter.ChildViewHolder childViewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_child_layout, null);
            childViewHolder = new OrderActivityBaseExpandableAdapter.ChildViewHolder();
            childViewHolder.shopping_car1_sku_imageUrl_child = (ImageView) convertView.findViewById(R.id.shopping_car1_sku_imageUrl_child);
            childViewHolder.shopping_car1_sku_name_child = (TextView) convertView.findViewById(R.id.shopping_car1_sku_name_child);
            childViewHolder.shopping_car1_sku_style_child = ( TextView)convertView.findViewById(R.id.shopping_car1_sku_style_child);
            childViewHolder.shopping_car1_sku_price_child = (TextView) convertView.findViewById(R.id.shopping_car1_sku_price_child);
            childViewHolder.shopping_car1_tv_count_child = (TextView) convertView.findViewById(R.id.order_item_tv_count_child);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final Cart goodsBean = orderStoreBeanList.get(groupPosition).get(childPosition);
        // Remembered for the empty-group fallback in getGroupView.
        parentName = goodsBean.getShopName() ;
        Glide.with(mContext).load(goodsBean.getImageUrl()).into(childViewHolder.shopping_car1_sku_imageUrl_child);
        childViewHolder.shopping_car1_sku_name_child.setText(goodsBean.getName());
        // Option names are joined with no separator, so options "Red" and "XL" show as "RedXL"; an
        // empty style list leaves the text blank.
        String style = "";
        for (int k = 0;k<goodsBean.getStyle().size();k++){
            style = style + goodsBean.getStyle().get(k).getOptionName();
        }
        childViewHolder.shopping_car1_sku_style_child.setText(style);
        childViewHolder.shopping_car1_sku_price_child.setText(String.valueOf(goodsBean.getPrice()));
        // Quantity is prefixed with "x", so a count of 3 shows as "x3".
        childViewHolder.shopping_car1_tv_count_child.setText("x" + String.valueOf(goodsBean.getCurrentCount()));

        convertView.setOnClickListener(new View.OnClickListener() {//跳转
            @Override
            public void onClick(View view) {
                // Opens the product page for this item's spu id, using the adapter's context.
                ProductActivity.start(OrderActivityBaseExpandableAdapter.this.mContext,goodsBean.getSpuId());
            }
        });
        return convertView;
    }

    /**
     * Returning true lets the expandable list treat every child row as selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches a child row's five views so recycled rows skip findViewById.
     */
    private class ChildViewHolder{
        ImageView shopping_car1_sku_imageUrl_child;
        TextView shopping_car1_sku_name_child, shopping_car1_sku_style_child, shopping_car1_sku_price_child, shopping_car1_tv_count_child;
    }

    /**
     * Same caching for the shop title and freight views of a group row.
     */
    private class GroupViewHolder{
        TextView tv_title_parent, shopping_car1_shop_orderFreight_parent;
    }

}
