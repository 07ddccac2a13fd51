/*
 * Shows up to nine picked photo bitmaps three to a row, followed by an "add" tile while fewer than
 * nine are picked. getAdapterItemCount fixes the item count, getAdapterItemViewType uses that
 * count to mark each position as a photo (0) or the add tile (1), and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder shows the bitmap, wires the click handlers to the
 * listener, and sets margins by column. Without a listener, no click handlers are attached.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SelectedPhotosAdapter extends BaseRecyclerAdapter<SelectedPhotosAdapter.SelectedPhotosViewHolder>{

    private Context context;
    private List<Bitmap> bitmaps;
    /**
     * May be null. In that case bound rows get no click handlers at all.
     */
    private onItemClickListener listener;

    @Override
    public SelectedPhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        // getAdapterItemViewType returns only 0 or 1, which pick the photo layout and the add-tile
        // layout here.
        View layout=null;
        if (viewType==0){
            // Inflated against the parent but not attached, so the XML layout params are applied.
            layout= LayoutInflater.from(context).inflate(R.layout.item_selectedphoto,parent,false);
        }else if (viewType==1){
            layout=LayoutInflater.from(context).inflate(R.layout.item_addimages,parent,false);
        }
        return new SelectedPhotosViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(SelectedPhotosViewHolder holder, int position,boolean isItem) {
        // pos is captured at bind time. It is both the index into bitmaps and the position handed
        // to the listener.
        int pos=holder.getAdapterPosition();
        int viewType=holder.getItemViewType();
        if (viewType == 0) {
            // Type 0 positions always index an existing bitmap. With fewer than nine photos they
            // stop at bitmaps.size() - 1, and otherwise they stop at 8.
            Bitmap bitmap=bitmaps.get(pos);
            holder.photo.setImageBitmap(bitmap);
            if (listener!=null){
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second argument tells the listener whether a photo (true) or the add
                        // tile (false) was tapped.
                        listener.onPhotoSelected(pos,true);
                    }
                });
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete icon view is passed to the listener together with the
                        // position.
                        listener.onPhotoActionClicked(holder.deleteIcon,pos);
                    }
                });
            }

        } else if (viewType == 1) {
            if (listener!=null){
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For the add tile, pos equals bitmaps.size(), one past the last photo.
                        listener.onPhotoSelected(pos,false);
                    }
                });
            }

        }

        // Margins by column, worked out from position % 3. Column 0 gets 10dp left and 5dp right,
        // column 1 gets 5dp on both sides, and column 2 gets 5dp left and 10dp right, with 10dp on
        // top for all. This gives 10dp between tiles and at both edges.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position%3==0){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),0));
        }else if (position%3==1){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),0));
        }else if (position%3==2){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),0));
        }
        holder.container.setLayoutParams(params);
    }

    //0为图片项，1为末尾的添加图片项
    @Override
    public int getAdapterItemViewType(int position) {
        // Traced cases: with 0 photos the count is 1, so the single item is type 1. With 4 photos
        // the count is 5, so positions 0-3 are type 0 and position 4 is type 1. With 9 photos the
        // counts are equal and every item is type 0. With more than 9 photos neither branch
        // matches and every item stays type 0.
        int layoutType=0;
        int photoNums=bitmaps.size();

        if (photoNums<getAdapterItemCount()){
            if (photoNums<=0){
                layoutType=1;
            }else {
                if (position<getAdapterItemCount()-1){
                    layoutType = 0;
                }else if (position==getAdapterItemCount()-1){
                    layoutType = 1;
                }
            }
        }else if (photoNums==getAdapterItemCount()){
            layoutType=0;
        }

        return layoutType;
    }

    public SelectedPhotosAdapter(Context context, List<Bitmap> bitmaps){
        this.context=context;
        this.bitmaps=bitmaps;
    }

    class SelectedPhotosViewHolder extends RecyclerView.ViewHolder{

        LinearLayout container;
        ImageView photo;
        ImageView overlayIcon;
        ImageView deleteIcon;

        SelectedPhotosViewHolder(View view) {
            super(view);
            container=view.findViewById(R.id.selectedphoto_container);
            photo=view.findViewById(R.id.selectedphoto);
            overlayIcon=view.findViewById(R.id.selectedphoto_overlay);
            deleteIcon=view.findViewById(R.id.deletephoto);
        }
    }

    @Override
    public SelectedPhotosViewHolder getViewHolder(View itemView) {
        return new SelectedPhotosViewHolder(itemView);
    }


    //最多9项，未满9张时多出一个添加图片项
    @Override
    public int getAdapterItemCount() {
        // For example, 4 photos give 5 items, 9 give 9, and 12 also give 9, so bitmaps past the
        // ninth are not shown.
        int photoNums=bitmaps.size();
        return photoNums<9 ? photoNums+1 : 9;
    }

    public interface onItemClickListener{
        void onPhotoSelected(int position,boolean isPhoto);
        void onPhotoActionClicked(ImageView imageView, int position);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener=listener;
    }

}
