/*
 * Shows report reasons as selectable chips, with at most one chosen at a time. selectedStates
 * holds each position's style flag and selectedPosition the single chosen index, or -1 for none. A
 * click updates both, then calls notifyItemChanged so the affected rows bind again and pick up the
 * new style. After each click the listener gets the reason text and whether that row is now
 * selected. Click handling is attached only when a listener was set before the row was bound.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class ReportMomentReasonAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<String> reasons;

    /**
     * Positions never stored read false, meaning unselected.
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();
    /**
     * Kept in step with selectedStates: when it is not -1, that index holds true there.
     */
    private int selectedPosition = -1;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String reason, boolean isSelected);
    }

    public ReportMomentReasonAdapter(Context c, List<String> l) {
        context = c;
        reasons = l;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindViewHolder((ReportMomentReasonViewHolder) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        return reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId, boolean isItem) {
        return inflateViewHolder(parent, layoutId, isItem);
    }

    class ReportMomentReasonViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView reasonText;

        ReportMomentReasonViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.reason_container);
            reasonText = (TextView) itemView.findViewById(R.id.reason_text);
        }
    }

    public ReportMomentReasonViewHolder createViewHolder(View view) {
        return new ReportMomentReasonViewHolder(view);
    }

    public ReportMomentReasonViewHolder inflateViewHolder(ViewGroup parent, int layoutId, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.report_reason_item, parent, false);
        return new ReportMomentReasonViewHolder(view);
    }

    public void bindViewHolder(ReportMomentReasonViewHolder reportCommentReasonViewHolder, final int position, boolean isItem) {

        // With a null or empty list, binding returns before touching the view.
        if (reasons == null || reasons.size() == 0) {
            return;
        }

        // Captured once per bind; the click listener below uses this value rather than a fresh
        // lookup.
        final int adapterPosition = reportCommentReasonViewHolder.getAdapterPosition();

        // The style comes from selectedStates keyed by the getAdapterPosition() value. A row must
        // be bound again after a selection change for its look to follow.
        if (selectedStates.get(adapterPosition)) {
            reportCommentReasonViewHolder.reasonText.setBackground(context.getResources().getDrawable(R.drawable.report_reason_selected));
            reportCommentReasonViewHolder.reasonText.setTextColor(context.getResources().getColor(R.color.report_reason_selected));
        } else {
            reportCommentReasonViewHolder.reasonText.setBackground(context.getResources().getDrawable(R.drawable.report_reason_bg));
            reportCommentReasonViewHolder.reasonText.setTextColor(context.getResources().getColor(R.color.report_reason_text));
        }

        final String reason = reasons.get(position);

        reportCommentReasonViewHolder.reasonText.setText(reason);

        // Rows bound before setOnItemClickListener get no click handling until they are bound
        // again.
        if (itemClickListener != null) {
            reportCommentReasonViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the chosen row deselects it and leaves nothing chosen.
                    if (selectedStates.get(adapterPosition)) {
                        selectedStates.put(adapterPosition, false);
                        selectedPosition = -1;
                        notifyItemChanged(adapterPosition);
                    } else {

                        if (adapterPosition == selectedPosition) {
                        } else {
                            // Example: nothing is chosen and row 2 is tapped, so selectedPosition
                            // becomes 2 and row 2 is marked and redrawn.
                            if (selectedPosition == -1) {
                                selectedPosition = adapterPosition;
                                selectedStates.put(selectedPosition, true);
                                notifyItemChanged(selectedPosition);
                            } else {
                                // Example: row 2 is chosen and row 5 is tapped, so row 2 is
                                // cleared and redrawn, then row 5 is marked and redrawn, which
                                // keeps one selection.
                                selectedStates.put(selectedPosition, false);
                                notifyItemChanged(selectedPosition);
                                selectedPosition = adapterPosition;
                                selectedStates.put(selectedPosition, true);
                                notifyItemChanged(selectedPosition);
                            }
                        }
                    }

                    // Reports the state after the change: true when the row was just chosen, false
                    // when it was just cleared.
                    itemClickListener.onItemClick(reason, selectedStates.get(adapterPosition));

                }
            });
        }

        // Every row gets a 10dp right margin and a 15dp bottom margin, with none on the left or
        // top.
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if ((adapterPosition) % 3 == 0) {
            containerLayoutParams.setMargins(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15));
        } else {
            containerLayoutParams.setMargins(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15));
        }
        reportCommentReasonViewHolder.container.setLayoutParams(containerLayoutParams);
    }

    /**
     * Must be called before rows bind, or those rows stay unclickable until rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;

    }

}
