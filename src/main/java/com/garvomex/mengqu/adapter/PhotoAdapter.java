/*
 * Shows a list of image URIs in a RecyclerView, one row per URI inflated from item_rv_photo_show.
 * Taps are reported by row position to a listener set through setOnItemCLickListener. The list is
 * kept as the reference given and is read again on each bind and each count.
 */
package com.garvomex.mengqu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvomex.mengqu.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyPholder> {
    private List<Uri> fileList;
    private Context mContext;
    private onItemCLickListener onItemCLickListener;

    public PhotoAdapter(List<Uri> fileList, Context mContext) {
        this.fileList = fileList;
        this.mContext = mContext;
    }
/**
 * Swaps only the list reference and does not notify the RecyclerView, so rows already bound keep
 * their old images until the adapter is notified.
 */
public void setList(List<Uri> list){
    this.fileList=list;

}
    @Override
    public MyPholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_photo_show, parent, false);
        return new MyPholder(view);
    }

    @Override
    public void onBindViewHolder(MyPholder holder, final int position) {

        holder.item_photo.setImageURI(fileList.get(position));
        // The click handler keeps the position this row had when it was last bound. It calls the
        // listener without a null check, so setOnItemCLickListener must run before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCLickListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are bound before a list is given.
        return fileList == null ? 0 : fileList.size();
    }

    class MyPholder extends RecyclerView.ViewHolder {
        private ImageView item_photo;

        public MyPholder(View itemView) {
            super(itemView);
            item_photo = itemView.findViewById(R.id.item_photo);
        }
    }

    public void setOnItemCLickListener(PhotoAdapter.onItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    public interface onItemCLickListener {
        void click(int position);
    }
}
