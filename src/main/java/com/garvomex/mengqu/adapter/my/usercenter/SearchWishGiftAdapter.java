/*
 * Shows product briefs as cards in a RecyclerView and reports taps back by position. Each card has
 * a Glide-loaded image, a name, a price prefixed with ¥ and a tag view that is always hidden.
 * RecyclerView's create and bind calls forward to the public inflateViewHolder and bindItem, so
 * every row uses one layout and one holder type. The list given to the constructor is kept by
 * reference, so the item count and the bound data follow whatever that list holds when
 * RecyclerView asks. The click listener is optional and is read only when a tap happens, so it can
 * be set before or after rows are bound.
 */
package com.garvomex.mengqu.adapter.my.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.ValueFormatUtil;

import java.util.List;

public class SearchWishGiftAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SpuBrief> spuBriefs;

    /**
     * 创建一个回调接口
     */
    public interface OnProductItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Read at click time rather than at bind time, so rows bound before
     * setOnProductItemClickListener is called still report taps once a listener is set.
     */
    private OnProductItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces MyViewHolder instances.
        bindItem((MyViewHolder) holder, position);
    }

    public SearchWishGiftAdapter(Context context, List<SpuBrief> spuBriefs) {

        this.context = context;
        this.spuBriefs = spuBriefs;
    }

    // 加载布局文件
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the layout's own size parameters apply while
        // leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_homepage, parent, false);

        return new MyViewHolder(view);
    }

    //绑定视图
    @SuppressLint("SetTextI18n")
    public void bindItem(MyViewHolder holder, final int position) {

        // RecyclerView does not bind any position while getItemCount is zero, so this guard
        // matters mainly for direct calls to this public method.
        if (spuBriefs == null || spuBriefs.size() == 0) { // 防止异常
            return;
        }

        // 设置占位图
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.small_subject_product_fragment_a8)
                .error(R.mipmap.small_subject_product_fragment_a8);

        //通过Glide加载图片
        Glide.with(context)
                .load(spuBriefs.get(position).getImageUrl())
                .apply(mRequestOptions)
                .into(holder.productImage);

        // 设置名称
        holder.nameText.setText(spuBriefs.get(position).getName());

        // 设置价格
        holder.priceText.setText("¥ " + ValueFormatUtil.formatDecimal(spuBriefs.get(position).getPrice()));

        // 设置tag
        holder.tagText.setVisibility(View.GONE);

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when this row was bound, so the
                // listener receives the index the row had at bind time.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the constructor's list, so callers that change that list must
        // still notify the adapter before rows appear or disappear.
        return spuBriefs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container; // 容器

        ImageView productImage; // 商品图片
        TextView nameText; // 商品名称
        TextView priceText; // 商品价格
        TextView tagText; // 商品tag

        public MyViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.item_recyclerview_homepage_all_layout);
            productImage = (ImageView) itemView.findViewById(R.id.item_recyclerview_homepage_image);
            nameText = (TextView) itemView.findViewById(R.id.item_recyclerview_homepage_name);
            priceText = (TextView) itemView.findViewById(R.id.item_recyclerview_homepage_price);
            tagText = (TextView) itemView.findViewById(R.id.item_recyclerview_homepage_tag);
        }
    }

    //创建暴露给外部的设置监听的方法
    public void setOnProductItemClickListener(OnProductItemClickListener listener) {
        // Replaces any earlier listener; passing null switches click reporting off.
        this.itemClickListener = listener;
    }
}
