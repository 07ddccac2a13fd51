/*
 * Shows a vertical list of product description images. Glide loads each one as a downloaded file
 * into a large-image view, and each row is sized to the full screen width with the image's own
 * aspect ratio. The description list is read by index on every bind, and its size sets the row
 * count.
 */
package com.garvomex.mengqu.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuImageDescription;
import com.garvomex.mengqu.utils.lageimageview.LargeImageViewTarget;
import com.shizhefei.view.largeimage.UpdateImageView;

import java.util.List;

public class ProductDetailsAdapter extends RecyclerView.Adapter {
    private List<SpuImageDescription> imageDescriptions;
    private Context context;

    public ProductDetailsAdapter(Context context, List<SpuImageDescription> imageDescriptions) {
        this.context = context;
        this.imageDescriptions = imageDescriptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_details_recycle_view,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @SuppressLint("CheckResult")
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        // downloadOnly fetches the image into Glide's cache and hands the result to the
        // LargeImageViewTarget rather than decoding a bitmap here; a failed or cleared load falls
        // back to a fixed local image.
        Glide.with(holder.imageView.getContext()).load(imageDescriptions.get(position).getImageUrl())
                .downloadOnly(new LargeImageViewTarget(holder.imageView) {
                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        super.onLoadFailed(drawable);
                        holder.imageView.setImage(R.mipmap.fragment_my_13);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        super.onLoadCleared(drawable);
                        holder.imageView.setImage(R.mipmap.fragment_my_13);
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        super.onLoadStarted(drawable);
                    }
                });

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double screenWidth = dm.widthPixels;
        // The row height is screen width divided by width over height; for a 1080 px screen and a
        // 1500 by 750 image, rate is 2 and the height is 540 px.
        double rate = imageDescriptions.get(position).getImageWidth() / imageDescriptions.get(position).getImageHeight();
        // The cast needs the image view's parent in item_product_details_recycle_view to be a
        // LinearLayout, or it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.height = (int) (screenWidth / rate);
        holder.imageView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return imageDescriptions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private UpdateImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each rebind reuses the same view.
            imageView = (UpdateImageView) itemView.findViewById(R.id.details_image_view);
        }
    }
}
