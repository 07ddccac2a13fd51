/*
 * Shows images from a list of URLs in zoomable PhotoViews, loading each one through Glide with an
 * error drawable. A single tap is forwarded to the listener. A long press builds a confirm dialog,
 * and confirming it either saves the image with DonwloadSaveImg or first asks for storage
 * permission. The context must be an Activity, since it is cast to one for the permission request,
 * and the listener must be set before any image is tapped.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.DonwloadSaveImg;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowUgcImagesAdapter extends BaseRecyclerAdapter<ShowUgcImagesAdapter.ShowUgcImagesViewHolder>{

    private Context context;
    private List<String> urls;
    /**
     * One field shared by all rows. Each long press replaces it with a new dialog, and the
     * dialog's button handlers dismiss through this field.
     */
    private SonCommentDialog dialog;
    private OnItemClickListener listener;

    /**
     * Passed to ActivityCompat.requestPermissions. The result is delivered to the hosting
     * Activity's onRequestPermissionsResult, not to this adapter, so when permission is missing
     * the save does not happen here.
     */
    private static int requestCode = 1;
    private static String[] permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    class ShowUgcImagesViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout container;
        private PhotoView photo;

        ShowUgcImagesViewHolder(View view) {
            super(view);
            container=view.findViewById(R.id.ugcimage_container);
            photo=view.findViewById(R.id.image);
        }
    }

    public ShowUgcImagesAdapter(Context context, List<String> urls){
        this.context=context;
        this.urls=urls;
    }

    @Override
    public ShowUgcImagesViewHolder getViewHolder(View itemView) {
        return new ShowUgcImagesViewHolder(itemView);
    }

    @Override
    public ShowUgcImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against the parent but not attached, so the XML layout params are applied.
        View view= LayoutInflater.from(context).inflate(R.layout.item_ugcimage,parent,false);
        return new ShowUgcImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowUgcImagesViewHolder holder, int position, boolean isItem) {
        RequestOptions requestOptions=new RequestOptions()
                .error(R.drawable.error_img);

        // There is no placeholder, only an error drawable, so the view stays blank while the image
        // loads.
        Glide.with(context)
                .load(urls.get(position))
                .apply(requestOptions)
                .into(holder.photo);

        // The tap coordinates are ignored, and the listener is called with no arguments.
        holder.photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTapped();
            }
        });

        holder.photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SonCommentDialog.Builder builder=new SonCommentDialog.Builder(context);

                // The dialog is not cancelable, so it closes only through the confirm, cancel or
                // title views, each of which dismisses it.
                dialog=builder.setCancelable(false)
                        .setContentLayout(R.layout.dialog_normal)
                        .setTheme(R.style.dialog_inlet)
                        .setViewClickListener(R.id.dialog_confirm,new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // The check is strictly greater than LOLLIPOP, so on SDK 21 and
                                // below the image is saved without asking for permission.
                                if (Build.VERSION.SDK_INT> Build.VERSION_CODES.LOLLIPOP){
                                    // Only WRITE_EXTERNAL_STORAGE is checked, but both storage
                                    // permissions are requested together when it is missing.
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                                        ActivityCompat.requestPermissions((Activity) context,permissions,requestCode);
                                    }else {
                                        // Uses the bind-time position from the enclosing method to
                                        // pick the URL.
                                        DonwloadSaveImg.saveImage(context,urls.get(position));
                                    }
                                }else {
                                    DonwloadSaveImg.saveImage(context,urls.get(position));
                                }

                            }
                        }).setViewClickListener(R.id.dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setViewClickListener(R.id.dialog_title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setViewText(R.id.dialog_text,"要保存图片吗？")
                        .setViewText(R.id.dialog_confirm,"确定")
                        .setViewTextColor(R.id.dialog_confirm,context.getResources().getColor(R.color.app_mainColor))
                        .setGravity(Gravity.CENTER)
                        .build();
                dialog.show();

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        return urls.size();
    }

    public interface OnItemClickListener{
        void onPhotoTapped();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

}
