/*
 * Shows selectable moment tags as "#name" items, spaced as three columns by position modulo 3,
 * each in a selected or unselected style. A tag's selection lives in its UgcTag, and bindTag
 * copies it into selectedStates by position while styling the item. A tap reports the cached flag
 * and the tag to the onItemClickListener without changing anything itself. The host applies the
 * change through setTagSelected, which updates matching tags and notifies those rows so they
 * rebind with the new style.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcTag;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SelectMomentTagAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<UgcTag> tags;
    /**
     * Receives tag taps. Handlers are attached at bind time only while this is non-null.
     */
    private onItemClickListener listener;

    /**
     * Selected flag per position, refreshed on every bind and read by the click handler. Positions
     * never written read false.
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();


    public SelectMomentTagAdapter(Context context, List<UgcTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    /**
     * Caches the tag container and its text view once per inflated item.
     */
    class SelectMomentTagViewHolder extends RecyclerView.ViewHolder {
        
        LinearLayout tagLayout;
        TextView tagText;

        SelectMomentTagViewHolder(View itemView) {
            super(itemView);

            tagLayout = itemView.findViewById(R.id.ugc_moment_tag_layout);
            tagText = itemView.findViewById(R.id.ugc_moment_tag_name_text);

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
        bindTag((SelectMomentTagAdapter.SelectMomentTagViewHolder) holder, position, fromHeader);
    }


    @Override
    public int getAdapterItemCount() {
        return tags.size();
    }


    public SelectMomentTagAdapter.SelectMomentTagViewHolder wrapViewHolder(View itemView) {
        return new SelectMomentTagAdapter.SelectMomentTagViewHolder(itemView);
    }


    public SelectMomentTagAdapter.SelectMomentTagViewHolder inflateViewHolder(
            ViewGroup parent, int viewType, boolean fromHeader) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_moment_tag_list_item, parent, false);
        return new SelectMomentTagAdapter.SelectMomentTagViewHolder(view);
    }

    /**
     * Styles one tag and attaches its click handler. A null or empty list binds nothing.
     */
    @SuppressLint("SetTextI18n")
    public void bindTag(SelectMomentTagAdapter.SelectMomentTagViewHolder holder, int position, boolean fromHeader) {

        if (tags == null || tags.size() == 0) {
            return;
        }

        // Both the tag and the cache key come from holder.getAdapterPosition(), while the margins below use the
        // position argument.
        final int tempPosition = holder.getAdapterPosition();

        final UgcTag tag = tags.get(tempPosition);

        boolean tagSelected = tag.isSelected();

        String tagName = tag.getName();
        holder.tagText.setText("#"+tagName);

        // Both styles set background and text color, so a holder bound again never keeps the
        // previous tag's look.
        if (tagSelected == true){
            holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_tag_bg));
            holder.tagText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.select_moment_tag_item_bg));
            holder.tagText.setTextColor(context.getResources().getColor(R.color.colorTag));
        }

        // Cached after styling so the click handler reports the state that is drawn.
        selectedStates.put(tempPosition, tagSelected);
        

        if (listener != null) {

            holder.tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = selectedStates.get(tempPosition);
                    // The listener gets the layout and text views so it can restyle them, plus the
                    // flag as of the last bind.
                    listener.onTagClick(holder.tagLayout, holder.tagText, tempPosition, selected, tag);
                }
            });
        }

        // Margins by column, where the column is position % 3. Column 0 gets 10dp on the left,
        // column 1 10dp on both sides, and column 2 10dp on the right. The first row (positions 0
        // to 2) also gets 10dp on top, and every item gets 10dp below. For example, position 4 is
        // column 1 outside the first row, so its margins are 10, 0, 10, 10.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );


        if (position % 3 == 0){

            if (position == 0) {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            } else {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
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

        }  else if (position % 3 == 2) {
            if (position == 2) {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10)
                );
            } else {
                lp.setMargins(
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                        DensityUtil.dip2px(AppApplication.getAppContext(), 10),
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
        
        void onTagClick(LinearLayout tagLayout, TextView tagText, int position, boolean selected, UgcTag tag);
    }

    /**
     * Finds tags by equals rather than by position, so it accepts a UgcTag from another list if
     * UgcTag.equals matches it. Each match is updated and its row notified, and a tag with no
     * match changes nothing.
     */
    public void setTagSelected(UgcTag tag, boolean selected){
    	
    	
        for(int i = 0; i < tags.size(); i++) {
        	
            if (tag.equals(tags.get(i))) {

                tags.get(i).setSelected(selected);
                notifyItemChanged(i);
            }
        }
    }
}
