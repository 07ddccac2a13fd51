/*
 * Shows the tags already chosen for a moment as "#name" items, each with a delete button, spaced
 * as three columns by position modulo 3. The adapter keeps no selection state. A delete tap hands
 * the bound position and UgcTag to the onItemClickListener. The adapter has no removal method, so
 * taking the tag out of the list and refreshing happens outside it.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcTag;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class ShowMomentTagAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<UgcTag> tags;
    /**
     * Receives delete taps. Handlers are attached at bind time only while this is non-null.
     */
    private onItemClickListener listener;


    /**
     * Caches the tag container, its text and the delete button once per inflated item.
     */
    class ShowMomentTagViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout tagLayout;
        TextView tagText;
        ImageView deleteButton;

        ShowMomentTagViewHolder(View itemView) {
            super(itemView);

            tagLayout = itemView.findViewById(R.id.show_moment_tag_layout);
            tagText = itemView.findViewById(R.id.ugc_moment_tag_name_text);
            deleteButton = itemView.findViewById(R.id.show_moment_tag_delete_button);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View headerView) {
        return wrapViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean fromHeader) {
        return inflateViewHolder(parent, viewType, fromHeader);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean fromHeader) {
        bindTag((ShowMomentTagAdapter.ShowMomentTagViewHolder) holder, position, fromHeader);
    }


    @Override
    public int getAdapterItemCount() {
        // A null tag list counts as zero rows.
        return tags == null ? 0 : tags.size();
    }


    public ShowMomentTagAdapter.ShowMomentTagViewHolder wrapViewHolder(View itemView) {
        return new ShowMomentTagAdapter.ShowMomentTagViewHolder(itemView);
    }


    public ShowMomentTagAdapter.ShowMomentTagViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean fromHeader) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_moment_tag_list_item, parent, false);
        return new ShowMomentTagAdapter.ShowMomentTagViewHolder(view);
    }

    /**
     * Sets the "#name" text, attaches the delete handler and applies column margins. A null or
     * empty list binds nothing.
     */
    @SuppressLint("SetTextI18n")
    public void bindTag(ShowMomentTagAdapter.ShowMomentTagViewHolder holder, int position, boolean fromHeader) {

        if (tags == null || tags.size() == 0) {
            return;
        }

        // The tag and the position handed to onDeleteClick come from holder.getAdapterPosition() and are fixed at
        // bind time. The margins below use the position argument.
        final int tempPosition = holder.getAdapterPosition();

        final UgcTag tag = tags.get(tempPosition);

        String tagName = tag.getName();
        holder.tagText.setText("#" + tagName);

        if (listener != null) {

            // The handler is replaced on each bind while a listener is set, so a holder bound to a
            // new tag reports that tag.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(tempPosition, tag);
                }
            });
        }

        // Unlike the select grid, columns 0 and 2 get no side margin and column 1 gets 10dp on
        // both sides. The first row (positions 0 to 2) gets 10dp on top, and every item gets 10dp
        // below. For example, position 5 is column 2 outside the first row, so its margins are 0,
        // 0, 0, 10.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.MarginLayoutParams.MATCH_PARENT,
                RelativeLayout.MarginLayoutParams.WRAP_CONTENT
        );


        if (position % 3 == 0) {

            if (position == 0) {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            } else {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            }

        } else if (position % 3 == 1) {

            if (position == 1) {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            } else {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            }

        } else if (position % 3 == 2) {
            if (position == 2) {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            } else {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            }

        }

        holder.tagLayout.setLayoutParams(lp);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {

        /**
         * Receives the position and UgcTag fixed at bind time.
         */
        void onDeleteClick(int position, UgcTag tag);
    }
}
