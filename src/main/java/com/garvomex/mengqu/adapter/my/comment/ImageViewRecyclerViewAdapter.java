/*
 * Shows a review's photo URLs as image cells loaded with Glide and reports the index of a tapped
 * photo to onPhotoItemClickListener. CommentXRefreshAdapter builds one of these per review row and
 * uses the reported index as the start photo in ShowPhotoActivity. The URL list is kept as given,
 * so the cells and their images follow it.
 */
package com.garvomex.mengqu.adapter.my.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;

import java.util.List;

/**
 * 查看评论图片列表Adapter
 */
public class ImageViewRecyclerViewAdapter extends RecyclerView.Adapter<ImageViewRecyclerViewAdapter.MyViewHolder>{

    private Context context;
    private List<String> imageUrls;

    /**
     * 查看 大图
     */
    private onPhotoItemClickListener photoClickListener;

    public interface onPhotoItemClickListener{
        void onPhotoItemClick(int position);
    }
    /**
     * Must be set before any photo is tapped, because the click handler calls it directly.
     */
    public void setPhotoClickListener(onPhotoItemClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public ImageViewRecyclerViewAdapter(Context context, List<String > imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_image_view_item, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder( final MyViewHolder holder, int position) {

        RequestOptions options = new RequestOptions();
        // The empty_photo drawable shows while an image loads and when a URL fails to load.
        options.placeholder(R.drawable.empty_photo)
                .error(R.drawable.empty_photo);
        Glide.with(context)
                .load(imageUrls.get(position))
                .apply(options)
                .into(holder.image);
        // The index sent is read from holder.getAdapterPosition() at click time, not the position captured at bind.
        // It is the photo's index within this list.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the photo's index within this list, read from getAdapterPosition at click
                // time.
                photoClickListener.onPhotoItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per URL; an empty list shows no cells.
        return imageUrls.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_image);
        }
    }
}
