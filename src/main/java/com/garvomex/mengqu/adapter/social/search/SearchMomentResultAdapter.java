/*
 * Shows moment search results as rows of a cover image and a text snippet, each built from a
 * SearchUgc. Holders are either inflated from social_moment_result_item or wrapped around a given
 * view, and onBindViewHolder casts them back before bindItem fills them by position. The image is
 * loaded with Glide using a placeholder for both the loading and the failed case. Tapping a row
 * sends its SearchUgc to the listener set through setClickListener.
 */
package com.garvomex.mengqu.adapter.social.search;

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
import com.garvomex.mengqu.model.search.SearchUgc;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchMomentResultAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference and must be non-null, since getAdapterItemCount calls size() on it without
     * a check.
     */
    private List<SearchUgc> moments;

    /**
     * Optional; without it, rows are bound with no click handler.
     */
    private OnSearchMomentItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast relies on both holder factories below returning SearchMomentResultViewHolder.
        this.bindItem((SearchMomentResultViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Wraps a view built elsewhere in the holder bindItem expects, without inflating.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnSearchMomentItemClickListener {
        public void onItemClick(SearchUgc searchUgc);
    }

    class SearchMomentResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView cover;
        TextView contentView;

        SearchMomentResultViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.social_moment_result_item_root);
            cover = itemView.findViewById(R.id.social_moment_result_item_cover);
            contentView = itemView.findViewById(R.id.social_moment_result_item_content);
        }
    }

    public SearchMomentResultAdapter(Context context, List<SearchUgc> moments) {
        this.context = context;
        this.moments = moments;
    }

    public SearchMomentResultViewHolder wrapView(View itemView) {
        return new SearchMomentResultViewHolder(itemView);
    }


    public SearchMomentResultViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {

        // Inflated with attachToRoot false so the RecyclerView decides when the row is attached.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.social_moment_result_item, parent, false);

        return new SearchMomentResultViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(SearchMomentResultViewHolder holder, int position, boolean isItem) {

        // A null or empty list binds nothing and leaves the row as it was.
        if (moments == null || moments.size() == 0) {
            return;
        }

        final SearchUgc searchUgc = moments.get(position);

        String content = searchUgc.getContent();
        String image = searchUgc.getImageUrl();

        // One placeholder serves both as the loading image and the error image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);

        Glide.with(context)
                .load(image)
                .apply(requestOptions)
                .into(holder.cover);

        // Only the content text is shown; the image URL is used solely for the cover.
        holder.contentView.setText(content);

        // The handler is set only if a listener is registered at bind time. It closes over this
        // row's SearchUgc, so a click reports the item last bound to the row, not a position
        // looked up at click time.
        if (clickListener != null) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(searchUgc);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // One row per moment, with no cap.
        return moments.size();
    }

    public void setClickListener(OnSearchMomentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
