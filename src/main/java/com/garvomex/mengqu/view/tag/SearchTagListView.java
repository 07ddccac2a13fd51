package com.garvomex.mengqu.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.search.SearchTag;

import java.util.List;

/**
 * 搜索页的历史和推荐标签：每个SearchTag显示为一个SearchTagView，点击回调标签
 */
public class SearchTagListView extends FlowLayout implements View.OnClickListener {

    public interface OnTagClickListener {
        void onTagClick(SearchTagView view, SearchTag tag);
    }

    private OnTagClickListener onTagClickListener;

    public SearchTagListView(Context context) {
        super(context);
    }

    public SearchTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTags(List<SearchTag> tags) {
        removeAllViews();
        for (SearchTag tag : tags) {
            addTag(tag);
        }
    }

    private void addTag(SearchTag tag) {
        SearchTagView tagView = new SearchTagView(getContext());
        tagView.setText(tag.getTitle());
        tagView.setChecked(tag.isChecked());
        tagView.setBackgroundResource(tag.getBackgroundResId() != 0 ? tag.getBackgroundResId() : R.drawable.search_record_shape);
        tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        tagView.setTag(tag);
        tagView.setOnClickListener(this);
        addView(tagView);
    }

    @Override
    public void onClick(View v) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick((SearchTagView) v, (SearchTag) v.getTag());
        }
    }
}
