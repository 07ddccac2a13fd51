/*
 * Shows one tile per first-level sale category, with its image loaded through Glide (a fixed
 * fallback picture is shown while loading or on error) and its name. Tapping a tile opens
 * CateActivity for that category. onCreateViewHolder or getViewHolder builds a holder, and
 * onBindViewHolder fills it from the list given to the constructor. getAdapterItemCount() reads
 * the size of that same list, so every bound position is a valid index.
 */
package com.garvomex.mengqu.adapter.home.category;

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

/**
 * Item positions map one-to-one onto indexes of the categories list.
 */
public class RecommendCategoryAdapter extends BaseRecyclerAdapter<RecommendCategoryAdapter.RecommendCategoryViewHolder> {

    /**
     * Used to inflate layouts, read resources and scope the Glide requests.
     */
    private Context context;

    private List<SaleCategoryFirst> categories = new ArrayList<>();

    private int[] iconResIds = {
            R.mipmap.recommend_category_adapter_b1,
            R.mipmap.recommend_category_adapter_ed,
            R.mipmap.recommend_category_adapter_106,
            R.mipmap.recommend_category_adapter_103,
            R.mipmap.recommend_category_adapter_116,
            R.mipmap.recommend_category_adapter_11c,
            R.mipmap.recommend_category_adapter_11e,
            R.mipmap.recommend_category_adapter_122,
    };

    private String[] categoryNames = {
            "居家","日用","饰品","数码","玩具","文具","箱包","宅物",
    };


    public RecommendCategoryAdapter(Context context, List<SaleCategoryFirst> categories) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, and replaces the empty default. Later
        // changes to that list show up here, and a null list fails in getAdapterItemCount().
        this.categories = categories;
    }

    //用于创建ViewHolder实例
    @Override
    public RecommendCategoryViewHolder getViewHolder(View itemView) {
        // Wraps a view that is already inflated; the holder constructor finds the three child
        // views by id.
        return new RecommendCategoryViewHolder(itemView);
    }

    @Override
    public RecommendCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        //加载布局
        View recommendCategoryLayout = LayoutInflater.from(context).inflate(R.layout.recommend_category_adapter_recommend_category_layout, null);
        // Each new holder gets a fresh copy of the category item layout.
        return new RecommendCategoryViewHolder(recommendCategoryLayout);
    }

    @Override
    public void onBindViewHolder(RecommendCategoryViewHolder holder, int position, boolean isItem) {
        // The background is set again on every bind, so a recycled view always gets the same
        // colour.
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.container_c6));

        final SaleCategoryFirst category = categories.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.small_subject_product_fragment_a8)
                .error(R.mipmap.small_subject_product_fragment_a8);
        // Glide.with(context) ties the request to that context's lifecycle, and into() replaces
        // any earlier load still pending on the same ImageView.
        Glide.with(context)
                .load(category.getImageUrl())
                .apply(options)
                .into(holder.image);

        holder.name.setText(category.getName());

        // The listener captures the category bound at this moment, so a recycled view that is
        // rebound gets a new listener for its new category.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the current list size and the category's string form before opening it.
                Log.d("HomeCategoryAdapter", "size==" + categories.size());
                Log.d("HomeCategoryAdapter", "product_banner_index_bg=" + category);
                // Opens the category screen from the activity returned by
                // MainActivity.getInstance() rather than from this adapter's context, passing 0 as
                // the third argument.
                CateActivity.start(MainActivity.getInstance(), category, 0);
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        // Returns 0 for an empty list, so nothing is bound.
        return categories.size();
    }

    /**
     * Looks up the child views once per holder so that each bind can reuse them.
     */
    class RecommendCategoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView image;
        TextView name;

        RecommendCategoryViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.ll_home_category_item_container);
            image = (ImageView) itemView.findViewById(R.id.iv_home_category_item_image);
            name = (TextView) itemView.findViewById(R.id.tv_home_category_item_name);

        }
    }
}
