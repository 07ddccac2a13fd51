/*
 * Fills a ListView with the SKUs of one order, each row showing the product image, name, joined
 * style options, formatted price and an "x"-prefixed count. Row views are reused through a holder
 * stored in the view tag, so the child views are looked up once per inflated row. setSkus swaps
 * the backing list; the list only redraws once the caller calls notifyDataSetChanged.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.order.OrderDetailSku;
import com.garvomex.mengqu.utils.ValueFormatUtil;

import java.util.List;

public class OrderDetailListViewAdapter extends BaseAdapter {

    private Context context;

    private List<OrderDetailSku> skus;

    public OrderDetailListViewAdapter(Context context, List<OrderDetailSku> skus) {
        this.context = context;
        this.skus = skus;
    }

    public void setSkus(List<OrderDetailSku> skus) {
        this.skus = skus;
    }

    @Override
    public int getCount() {
        return skus.size();
    }

    @Override
    public Object getItem(int position) {
        return skus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable once the list is replaced or
        // reordered.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyOrderDetailViewHolder myOrderDetailViewHolder;
        // A null convertView means there is no recycled row, so a new view is inflated and its
        // holder is cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the layout's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_detail, null);
            myOrderDetailViewHolder = new MyOrderDetailViewHolder();

            myOrderDetailViewHolder.image = (ImageView) convertView.findViewById(R.id.img_item_product_image);
            myOrderDetailViewHolder.name = (TextView) convertView.findViewById(R.id.text_item_product_name);
            myOrderDetailViewHolder.style = (TextView) convertView.findViewById(R.id.text_item_product_style);
            myOrderDetailViewHolder.price = (TextView) convertView.findViewById(R.id.text_item_product_price);
            myOrderDetailViewHolder.count = (TextView) convertView.findViewById(R.id.text_item_product_count);

            convertView.setTag(myOrderDetailViewHolder);
        } else {
            myOrderDetailViewHolder = (MyOrderDetailViewHolder) convertView.getTag();
        }

        OrderDetailSku orderDetailSku = skus.get(position);

        // ImageView 加载网络图片
        RequestOptions options = new RequestOptions();
        // The same drawable is used while loading and on failure, so a failed image looks the same
        // as one still loading.
        options.placeholder(R.drawable.error_load_image)
                .error(R.drawable.error_load_image);
        // Glide ties the request to the ImageView, so in a recycled row the new load replaces the
        // earlier one.
        Glide.with(context).load(orderDetailSku.getImageUrl()).apply(options).into(myOrderDetailViewHolder.image);

        myOrderDetailViewHolder.name.setText(orderDetailSku.getName());

        // style 由数组组成
        String style = "";
        // Option names are joined with no separator, for example "Red" and "XL" show as "RedXL".
        // An empty style list gives an empty label.
        for (int i = 0; i < orderDetailSku.getStyle().size(); i++) {
            CartStyle cartStyle = orderDetailSku.getStyle().get(i);
            style += cartStyle.getOptionName();
        }
        myOrderDetailViewHolder.style.setText(style);

        // The price goes through ValueFormatUtil.formatDecimal instead of being shown raw.
        myOrderDetailViewHolder.price.setText(ValueFormatUtil.formatDecimal(orderDetailSku.getPrice()));

        // For example a count of 3 is shown as "x3".
        myOrderDetailViewHolder.count.setText("x" + String.valueOf(orderDetailSku.getCount()));

        return convertView;
    }

    /**
     * Caches the five child views of one row so getView doesn't search the layout again when a row
     * is reused.
     */
    class MyOrderDetailViewHolder {
        ImageView image;
        TextView name, style, price, count;
    }
}
