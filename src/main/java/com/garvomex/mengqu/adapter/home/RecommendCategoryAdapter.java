/*
 * Shows the home page's first-level sale categories as icon-and-name cells built from a
 * SaleCategoryFirst list. Each cell is inflated from recommend_item_category_ and bound with the
 * category's image URL and name. A click logs the list size and the category, then opens
 * CateActivity for that category object with 0 as the extra argument. The list given to the
 * constructor replaces the field's default and sets the item count.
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

/**
 * 首页商品分类adapter
 */
public class RecommendCategoryAdapter extends BaseRecyclerAdapter<RecommendCategoryAdapter.RecommendCategoryViewHolder> {

    public static final String TAG = "HomeCategoryAdapter";

    private Context mContext;

    /**
     * The default empty list is always replaced in the constructor, which stores the caller's list
     * by reference.
     */
    private List<SaleCategoryFirst> firstRecommendList = new ArrayList<>();

    private int[] category_images = {R.mipmap.icon_jj, R.mipmap.icon_ry, R.mipmap.icon_sp, R.mipmap.icon_sm, R.mipmap.icon_wanj, R.mipmap.icon_wenj, R.mipmap.icon_xb, R.mipmap.icon_zw};
    private String[] category_names = {"居家", "日用", "饰品", "数码", "玩具", "文具", "箱包", "宅物"};

    class RecommendCategoryViewHolder extends RecyclerView.ViewHolder{

        LinearLayout categoryRootView;

        ImageView ivCategory;

        TextView tvCategory;

        public RecommendCategoryViewHolder(View itemView) {
            super(itemView);

            categoryRootView = itemView.findViewById(R.id.category_root_view);
            ivCategory = itemView.findViewById(R.id.iv_category);
            tvCategory = itemView.findViewById(R.id.tv_category);
        }
    }

    public RecommendCategoryAdapter(Context mContext, List<SaleCategoryFirst> firstRecommendList) {
        this.mContext = mContext;
        this.firstRecommendList = firstRecommendList;
    }

    @Override
    public RecommendCategoryViewHolder getViewHolder(View view) {
        return new RecommendCategoryViewHolder(view);
    }

    @Override
    public RecommendCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With a null parent the layout's root params from XML are not generated, so the
        // RecyclerView gives the cell default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_category_,null);

        return new RecommendCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendCategoryViewHolder holder, int position, boolean isItem) {

        // The white background is set on every bind, so each recycled cell gets the same color
        // again.
        holder.categoryRootView.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));

        final SaleCategoryFirst saleCategoryFirst = firstRecommendList.get(position);

        //商品图片
        RequestOptions options = new RequestOptions();
        // The same placeholder is shown while loading and on failure, so a recycled cell never
        // shows another category's icon.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(saleCategoryFirst.getImageUrl()).apply(options).into(holder.ivCategory);

        holder.tvCategory.setText(saleCategoryFirst.getName());

        //分类点击事件
        holder.categoryRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines use TAG; String.valueOf prints the category object's toString output
                // before navigation.
                Log.d(TAG, "size==" + firstRecommendList.size());
                Log.d(TAG, "index=" +  String.valueOf(saleCategoryFirst));
                // Passes the whole category object rather than an index, with MainActivity's
                // static instance as the launching context.
                CateActivity.start(MainActivity.getInstance(),saleCategoryFirst,0);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // The count follows the list passed to the constructor; the adapter never replaces that
        // list afterwards.
        return firstRecommendList.size();
    }
}
