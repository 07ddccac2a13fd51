/*
 * Shows a list of image URLs loaded by Glide, sets only left and right margins on each item
 * according to its position, and reports a tapped item's position to the listener. The margins
 * depend on getItemCount, so they are worked out again at each bind. setOnItemClickListener has to
 * be called before any item is tapped.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.DensityUtil;

import java.util.List;

public class SpellPictureActivityRecyclerViewAdapter extends RecyclerView.Adapter<SpellPictureActivityRecyclerViewAdapter.MyViewHolder>{

    private Context context;
    private List<String> images;

    private onItemClickListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image=view.findViewById(R.id.icon);
        }
    }

    public SpellPictureActivityRecyclerViewAdapter(Context context, List<String> images){
        this.context=context;
        this.images=images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_singlepic_spellpicactivity,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The same drawable serves as placeholder and error image.
        RequestOptions requestOptions=new RequestOptions()
                .error(R.drawable.error_img)
                .placeholder(R.drawable.error_img);

        Glide.with(context)
                .load(images.get(position))
                .apply(requestOptions)
                .into(holder.image);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first item gets 10dp left and 5dp right, the last 5dp left and 10dp right, and the
        // rest 5dp on each side. That gives 10dp between neighbours and at both ends. With one
        // image only the first branch runs, and it then gives 10dp on the right as well.
        if (position==0){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),0),DensityUtil.dip2px(AppApplication.getContext(),getItemCount()==1?10:5),DensityUtil.dip2px(AppApplication.getContext(),0));
        }else if (position==getItemCount()-1){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),0),DensityUtil.dip2px(AppApplication.getContext(),10),DensityUtil.dip2px(AppApplication.getContext(),0));
        }else {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),0),DensityUtil.dip2px(AppApplication.getContext(),5),DensityUtil.dip2px(AppApplication.getContext(),0));
        }
        // The item view's layout params are replaced with LinearLayout params on every bind.
        holder.itemView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener without a null check, using the bind-time position.
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener=listener;
    }

}
