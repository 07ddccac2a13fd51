/*
 * Binds recommendation models to image cards that carry clickable tags, for use in a staggered
 * grid. Each bind sets the model's image URL, builds tag groups from its tag list and attaches one
 * shared tag listener that answers taps with toasts. A tap on the card opens the recommendation
 * page for that model. Under a StaggeredGridLayoutManager, card heights alternate between 150 dp
 * and 100 dp by position. setData replaces the list, while insert, remove and clear pass the held
 * list to the base class helpers.
 */
package com.garvomex.mengqu.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.home.RecommendationActivity;
import com.garvomex.mengqu.model.home.HomeRecommendationModel;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TagImageViewDataRepo;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.TagImageView;
import com.garvomex.tagimageview.TagViewGroup;
import com.garvomex.tagimageview.views.ITagView;
import com.garvomex.tagimageview.views.TagTextView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendationViewAdapter
        extends BaseRecyclerAdapter<RecommendationViewAdapter.HomeRecommendationAdapterViewHolder> {

    private List<HomeRecommendationModel> list;
    /**
     * Pixel heights for the tall and short cards, converted once from dp using the constructor's
     * context.
     */
    private int largeCardHeight;
    private int smallCardHeight;

    public RecommendationViewAdapter(List<HomeRecommendationModel> list, Context context) {
        this.list = list;
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    @Override
    public void onBindViewHolder(HomeRecommendationAdapterViewHolder holder, int position, boolean isItem) {
        holder.mTagImageView.setImageUrl(list.get(position).getImgUrl());
        // One listener instance is shared by every card, so a tag tap gives no hint of which card
        // it came from.
        holder.mTagImageView.setTagGroupClickListener(mTagGroupClickListener);
        // Tag groups are rebuilt from the model on every bind, so a recycled card never keeps the
        // previous item's tags.
        holder.mTagImageView.setTagList(TagImageViewDataRepo.buildTagGroups(list.get(position).getTagList()));
        final HomeRecommendationModel model = list.get(position);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item bound to this card is used, so inserts and removes that do not rebind
                // it still open the right item.
                RecommendationActivity.goRecommendationActivity(MainActivity.getInstance(), model);
            }
        });

        // Heights are changed only under a staggered grid layout. Under other layout managers the
        // card keeps whatever height its params already had.
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position % 2 != 0) {//控制每一列的预览图片高度交错显示
                ViewGroup.LayoutParams imageParams = holder.rootView.getLayoutParams();
                // Odd positions, such as 1 and 3, get the tall height, and even positions, such as
                // 0 and 2, get the short one. Both branches set a height, so recycling never
                // carries an old height over.
                imageParams.height = largeCardHeight;
            } else {
                ViewGroup.LayoutParams imageParams = holder.rootView.getLayoutParams();
                imageParams.height = smallCardHeight;
            }
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Only one view type, so every row goes through the same item layout.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public HomeRecommendationAdapterViewHolder getViewHolder(View view) {
        // Passing false skips the view lookups, so rootView and mTagImageView stay null; only
        // holders built in onCreateViewHolder have them set.
        return new HomeRecommendationAdapterViewHolder(view, false);
    }

    private TagViewGroup.OnTagGroupClickListener mTagGroupClickListener = new TagViewGroup.OnTagGroupClickListener() {
        @Override
        public void onCircleClick(TagViewGroup container) {
            ToastUtil.showShortToast("点击圆圈中心");
        }

        @Override
        public void onTagClick(TagViewGroup container, ITagView tag, int position) {
            // Casts the tag to TagTextView, so any other ITagView implementation would throw
            // ClassCastException here.
            ToastUtil.showShortToast("点击Tag->" + ((TagTextView) tag).getText().toString());
        }

        @Override
        public void onLongPress(TagViewGroup group) {
            ToastUtil.showShortToast("长按圆圈中心");
        }
    };

    /**
     * Swaps in the new list by reference and redraws every row; the old list is no longer used by
     * this adapter.
     */
    public void setData(List<HomeRecommendationModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public HomeRecommendationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with the parent's context and attachToRoot false, so the XML root's layout
        // params are kept for the staggered grid.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_recommendation_recylerview, parent, false);
        HomeRecommendationAdapterViewHolder vh = new HomeRecommendationAdapterViewHolder(v, true);
        return vh;
    }

    public void insert(HomeRecommendationModel item, int position) {
        insert(list, item, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public HomeRecommendationModel getItem(int position) {
        // An index past the end returns null instead of throwing; a negative index still passes
        // the check and makes list.get throw.
        return position < list.size() ? list.get(position) : null;
    }

    public class HomeRecommendationAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public int position;
        private TagImageView mTagImageView;

        public HomeRecommendationAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only item holders resolve their views; with false both fields stay null.
            if (isItem) {
                mTagImageView = itemView.findViewById(R.id.tagHomeFragmentRecommendationImageView);
                rootView = itemView.findViewById(R.id.recommendation_cv);
            }
        }
    }

}
