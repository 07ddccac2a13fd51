/*
 * Feeds a RecyclerView with one cell per picked photo, held as a file path, plus one extra
 * trailing cell with a second layout, up to nine cells in all. getItemViewType picks the layout
 * for each position, createPhotoViewHolder inflates it, and loadPhoto fills only photo cells
 * through Glide. The path list is held by reference, so the caller must notify the adapter after
 * it changes the list.
 */
package com.garvomex.mengqu.view.photopicter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.photopicker.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerAdapter extends RecyclerView.Adapter {

    private final int ITEM_TYPE_NORMAL = 1;
    private final int ITEM_TYPE_PHOTO = 2;
    private final int MAX_COUNT = 9;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> photoPaths = new ArrayList<>();

    public PhotoPickerAdapter(Context context, ArrayList<String> list) {
        photoPaths = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loadPhoto((PhotoViewHolder) holder, position);
    }

    /**
     * Chooses the layout from the view type; the holder then looks up its image and overlay views
     * in whatever layout was inflated.
     */
    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case ITEM_TYPE_NORMAL:
                itemView = inflater.inflate(R.layout.item_photo_picker, parent, false);
                break;
            case ITEM_TYPE_PHOTO:
                itemView = inflater.inflate(R.layout.item_filter_image, parent, false);
                break;
            default:
                break;
        }
        return new PhotoViewHolder(itemView);
    }

    /**
     * Non-photo cells are left as they were inflated. For a photo cell the path becomes a file
     * Uri, which is loaded center-cropped with placeholder and error drawables; thumbnail(0.8F)
     * has Glide show an 80%-size version first.
     */
    public void loadPhoto(PhotoViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_PHOTO) {
            Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
            // No request is started when canLoadImage returns false for the image view's context.
            if (AndroidLifecycleUtils.canLoadImage(holder.imageView.getContext())) {
                RequestOptions options = new RequestOptions();
                options
                        .centerCrop()
                        .placeholder(R.drawable.pic_placeholder)
                        .error(R.drawable.pic_error);
                Glide.with(context).load(uri).apply(options).thumbnail(0.8F).into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell per path plus the extra cell, capped at MAX_COUNT: 3 paths give 4 cells, 8 give
        // 9, and 9 or more give 9 with no extra cell.
        return photoPaths.size() + 1 > MAX_COUNT ? MAX_COUNT : photoPaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra cell sits at index photoPaths.size() unless that index equals MAX_COUNT: with
        // 8 paths position 8 is the extra cell, and with 9 paths every visible position is a
        // photo.
        return position == photoPaths.size() && position != MAX_COUNT
                ? ITEM_TYPE_NORMAL
                : ITEM_TYPE_PHOTO;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private View overlayView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            overlayView = itemView.findViewById(R.id.overlay);
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
        }
    }
}
