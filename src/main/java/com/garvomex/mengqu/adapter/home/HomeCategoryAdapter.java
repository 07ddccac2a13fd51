/*
 * Fills the home page's category list from SaleCategoryFirst entries: each row loads the category
 * image with Glide, shows the category name and opens CateActivity for that category when tapped.
 * It extends xrefreshview's BaseRecyclerAdapter, so it supplies getViewHolder, the three-argument
 * create and bind methods and getAdapterItemCount in place of the plain RecyclerView ones. The
 * list passed to the constructor replaces the field's initial empty list and is read directly on
 * each bind.
 */
package com.garvomex.mengqu.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.CateActivity;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends BaseRecyclerAdapter<HomeCategoryAdapter.HomeCategoryViewHolder> {
    //一级分类
    public static final String TAG = "HomeCategoryAdapter";
    /**
     * The empty list serves only until the constructor assigns the caller's list.
     */
    private List<SaleCategoryFirst> firstRecommendList = new ArrayList<>();
    private Context mContext;
    /**
     * Eight icon resources, listed in the same order as the eight labels in category_names.
     */
    private int[] category_images = {
            R.mipmap.icon_jj,
            R.mipmap.icon_ry,
            R.mipmap.icon_sp,
            R.mipmap.icon_sm,
            R.mipmap.icon_wanj,
            R.mipmap.icon_wenj,
            R.mipmap.icon_xb,
            R.mipmap.icon_zw
    };

    private String[] category_names = {
            "居家",
            "日用",
            "饰品",
            "数码",
            "玩具",
            "文具",
            "箱包",
            "宅物"
    };

    public HomeCategoryAdapter(Context context, List<SaleCategoryFirst> firstRecommendList) {
        mContext = context;
        this.firstRecommendList = firstRecommendList;
    }


    /**
     * Builds the same holder type around a view that was already inflated and is handed in by the
     * base adapter.
     */
    @Override
    public HomeCategoryViewHolder getViewHolder(View view) {
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With a null parent, the item root's layout_width and layout_height from the XML are not
        // applied, and RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_category, null);
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeCategoryViewHolder holder, int position, boolean isItem) {
        // The selector background is reapplied on each bind, so every row, new or recycled, gets
        // the same pressed-state look.
        holder.categoryRootView.setBackground(mContext.getResources().getDrawable(R.drawable.general_item_selector));
        // Declared final so the click listener below can capture this exact category object.
        final SaleCategoryFirst saleCategoryFirst = firstRecommendList.get(position);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(saleCategoryFirst.getImageUrl())
                .apply(options)
                .into(holder.ivCategory);

        holder.tvCategory.setText(saleCategoryFirst.getName());
        //对其监听
        holder.categoryRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug logs of the list size and of the tapped category's string form.
                Log.d(TAG, "size==" + firstRecommendList.size());
                Log.d(TAG, "index=" + String.valueOf(saleCategoryFirst));
                // Starts the activity from the MainActivity instance rather than from mContext,
                // passing the category captured at bind time and 0.
                CateActivity.start(MainActivity.getInstance(), saleCategoryFirst, 0);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return firstRecommendList.size();
    }

    class HomeCategoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout categoryRootView;
        ImageView ivCategory;
        TextView tvCategory;

        public HomeCategoryViewHolder(View itemView) {
            super(itemView);
            categoryRootView = (LinearLayout) itemView.findViewById(R.id.category_root_view);
            ivCategory = (ImageView) itemView.findViewById(R.id.iv_category);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
        }
    }
}
