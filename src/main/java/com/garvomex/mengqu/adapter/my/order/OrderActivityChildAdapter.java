/*
 * Lists the items of one order as rows built from Cart objects: image, name, option names, price
 * and quantity, where tapping a row opens the product page. It is a plain RecyclerView.Adapter.
 * onCreateViewHolder and onBindViewHolder hand off to inflateHolder and bindCart.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.utils.ValueFormatUtil;

import java.util.List;

public class OrderActivityChildAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Cart> cartList;

    /**
     * The list is kept by reference and must be non-null for getItemCount.
     */
    public OrderActivityChildAdapter(List<Cart> cartList, Context context) {
        this.cartList = cartList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindCart((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_child, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindCart(final MyViewHolder holder, int position) {
        Cart cart = cartList.get(position);
        String imgUrl = cart.getImageUrl();

        // Glide loads the image into the row's ImageView, tied to this context.
        Glide.with(context).load(imgUrl).into(holder.productImg);
        holder.nameTv.setText(cart.getName());
        String strStyle = "";
        // Option names are joined with no separator, so Red and L give "RedL".
        for (int i = 0; i < cart.getStyle().size(); i++) {

            strStyle += cart.getStyle().get(i).getOptionName();
        }
        holder.styleTv.setText(strStyle);

        // getPrice returns a String that is parsed as a double. A non-numeric or null price throws
        // during bind.
        holder.priceTv.setText(ValueFormatUtil.formatDecimal(Double.parseDouble(cart.getPrice())));

        // The count gets an "x" prefix, so 3 shows as "x3".
        holder.countTv.setText("x" + String.valueOf(cart.getCurrentCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spu id is read through holder.getAdapterPosition() at click time.
                ProductActivity.start(context, cartList.get(holder.getAdapterPosition()).getSpuId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productImg;
        TextView nameTv, styleTv, priceTv, countTv;

        public MyViewHolder(View v) {
            super(v);
            productImg = (ImageView) v.findViewById(R.id.product_img);
            nameTv = (TextView) v.findViewById(R.id.product_name_tv);
            styleTv = (TextView) v.findViewById(R.id.style_tv);
            priceTv = (TextView) v.findViewById(R.id.price_tv);
            countTv = (TextView) v.findViewById(R.id.current_count_tv);
        }
    }
}
