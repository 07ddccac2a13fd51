/*
 * Loads one description image per row with Glide and resizes each row's ImageView so its height
 * keeps the image's own aspect ratio at full screen width. The width and height come from the
 * SpuImageDescription entry, not from the downloaded bitmap, so each row gets its final height
 * before the image finishes loading.
 */
package com.garvomex.mengqu.adapter.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuImageDescription;

import java.util.List;

public class ProductImageRv extends RecyclerView.Adapter<ProductImageRv.MyViewHolder> {

    private Context mContext;
    private List<SpuImageDescription> list;

    public ProductImageRv(Context mContext, List<SpuImageDescription> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_product_rv_image, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Center crop fills the resized view, and the same placeholder shows both while loading
        // and when the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .centerCrop()
                .placeholder(R.mipmap.banner_holder)
                .error(R.mipmap.banner_holder);
        Glide.with(mContext).load(list.get(position).getImageUrl()).apply(requestOptions).into(holder.item_product_iv);

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // The full display width in pixels is taken as the width of the image view.
        double screenWidth = displayMetrics.widthPixels;

        double imageWidth = list.get(position).getImageWidth();
        double imageHeight = list.get(position).getImageHeight();
        // Doubles keep the fraction that integer division would drop.
        double imageRatio = imageWidth / imageHeight;

        // The cast holds only while the ImageView's parent in item_product_rv_image is a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.item_product_iv.getLayoutParams(); //取ImageView当前的布局参数
        // Example: on a 1080 px wide screen, a 750 by 1000 image gives a ratio of 0.75 and a
        // height of 1080 / 0.75 = 1440 px. The int cast truncates any fraction.
        linearParams.height = (int) (screenWidth / imageRatio);  // 设置ImageView的高度，以宽度来决定高度
        holder.item_product_iv.setLayoutParams(linearParams);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_product_iv;
        public MyViewHolder(View itemView) {
            super(itemView);
            item_product_iv=(ImageView)itemView.findViewById(R.id.item_product_iv);
        }
    }
}
