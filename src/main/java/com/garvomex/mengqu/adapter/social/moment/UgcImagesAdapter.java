/*
 * Shows the pictures of a user post and picks the layout from the image count. A single picture is
 * stretched to full width and sized after it loads. Four pictures form a two-by-two grid, and any
 * other count forms rows of three with fixed heights. Each cell loads its URL through Glide with
 * one placeholder and full disk caching. Tapping a picture opens ShowMomentImagesActivity with a
 * scale-up animation and passes the tapped position and the whole URL list.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.moment.ShowMomentImagesActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UgcImagesAdapter extends BaseRecyclerAdapter<UgcImagesAdapter.UgcImagesVH> {

    private Context context;
    /**
     * Stored by reference and sent to the image viewer as it is.
     */
    private List<String> imageUrls;

    public UgcImagesAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public UgcImagesVH getViewHolder(View view) {
        return new UgcImagesVH(view);
    }

    @Override
    public int getAdapterItemCount() {
        return imageUrls.size();
    }

    @Override
    public UgcImagesVH onCreateViewHolder(ViewGroup parent, int viewType, boolean selected) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moment_ugc_images, parent, false);
        return new UgcImagesVH(view);
    }

    @Override
    public void onBindViewHolder(final UgcImagesVH holder, int position, boolean selected) {
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        // The total count, not the position, picks the layout, so every cell of one post is sized
        // the same way.
        int size = imageUrls.size();
        // The adapter position is read once here and captured by the click listener. The viewer
        // therefore opens at the position this cell had when it was bound.
        final int holderPosition = holder.getAdapterPosition();
        final String imageUrl = imageUrls.get(position);

        // The placeholder and the error image are the same drawable. DiskCacheStrategy.ALL caches
        // both the original download and the resized result.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder_big)
                .error(R.mipmap.placeholder_big)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // A lone image gets a listener so its view can be resized once Glide knows the picture's
        // real height.
        if (size == 1) {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();

                            //调整ImageView大小
                            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
                            //重置宽度为父布局宽度
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                            // These heights are raw pixels, not dp. A picture 1200 px tall is
                            // shown in an 800 px centre-cropped view, while one 600 px tall gets a
                            // 500 px view. The width is always reset to fill the parent.
                            if (height > 800) {
                                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                layoutParams.height = 800;
                            } else {
                                layoutParams.height = 500;
                            }

                            holder.image.setLayoutParams(layoutParams);

                            // Returning false lets Glide still put the drawable into the ImageView
                            // after the resize.
                            return false;
                        }
                    })
                    .into(holder.image);

            // 单张图片只保留上边距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a 5dp top margin is set, and the dp conversion uses the application context.
            lp.setMargins(
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 5),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0));
            holder.container.setLayoutParams(lp);

        } else {
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            // Both branches below five images give 150dp. So the height is 150dp for two to four
            // images and 120dp for five or more; for example, 3 images give 150dp and 6 give
            // 120dp.
            if (size < 5) {
                if (size < 3) {
                    layoutParams.height = DensityUtil.dip2px(context, 150);
                } else {
                    layoutParams.height = DensityUtil.dip2px(context, 150);
                }
            } else {
                layoutParams.height = DensityUtil.dip2px(context, 120);
            }
            holder.image.setLayoutParams(layoutParams);
            // Centre crop fills the fixed-height cell by scaling uniformly and trimming the
            // overflow.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(holder.image);

            // 图片之间留出间距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With four images, even positions are the left column and get a 5dp right gap plus
            // 5dp below. Odd positions get only the 5dp below, so nothing follows the right
            // column.
            if (size == 4) {
                // 2 * 2
                if (position % 2 == 0) {
                    lp.setMargins(DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                            DensityUtil.dip2px(AppApplication.getAppContext(), 5), DensityUtil.dip2px(AppApplication.getAppContext(), 5));
                }
                if (position % 2 == 1) {
                    lp.setMargins(DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                            DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 5));
                }
            } else {
                // 每行三张
                if (position % 3 == 0) {
                    // Columns 0 and 1 of each row get 5dp right and bottom gaps, and column 2 gets
                    // only the bottom gap. In a six-image post, position 4 has 4 % 3 = 1, so it
                    // gets both gaps.
                    lp.setMargins(DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                            DensityUtil.dip2px(AppApplication.getAppContext(), 5), DensityUtil.dip2px(AppApplication.getAppContext(), 5));
                }
                if (position % 3 == 1) {
                    lp.setMargins(DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                            DensityUtil.dip2px(AppApplication.getAppContext(), 5), DensityUtil.dip2px(AppApplication.getAppContext(), 5));
                }
                if (position % 3 == 2) {
                    lp.setMargins(DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                            DensityUtil.dip2px(AppApplication.getAppContext(), 0), DensityUtil.dip2px(AppApplication.getAppContext(), 5));
                }
            }
            holder.container.setLayoutParams(lp);
        }

        // The listener is set on every bind, replacing any left from an earlier binding of this
        // holder.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new activity scales up from the centre of the tapped image, starting from
                // zero size.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(holder.image, holder.image.getWidth() / 2,
                        holder.image.getHeight() / 2, 0, 0);
                Intent i = new Intent(context, ShowMomentImagesActivity.class);
                i.putExtra("ugc_image_position", holderPosition);
                // The cast requires imageUrls to be an ArrayList; any other List type makes it
                // throw ClassCastException.
                i.putExtra("ugc_image_list", (ArrayList) imageUrls);
                ActivityCompat.startActivity(context, i, options.toBundle());
            }
        });
    }

    /**
     * container_6 wraps the picture and carries the per-cell margins; image receives the Glide
     * load and the click.
     */
    class UgcImagesVH extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout container;

        UgcImagesVH(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.container_6);
            this.image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

}
