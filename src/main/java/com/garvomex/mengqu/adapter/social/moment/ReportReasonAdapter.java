/*
 * Shows Report reasons, each with a selected or unselected icon, and allows one choice. The
 * selected flag lives on each Report and selectedPosition tracks its index. A click on a different
 * row clears the old Report, marks the new one and notifies both rows so they rebind, then passes
 * the index, the reason id and the icon view to the listener. updateReasons replaces the contents
 * and takes selectedPosition from the marked reports, falling back to the first one.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.Report;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class ReportReasonAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<Report> reports;

    /**
     * An index into reports, or -1 while nothing is chosen.
     */
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position, String reasonId, ImageView reasonSelectedIcon);
    }

    private OnItemClickListener itemClickListener;

    public ReportReasonAdapter(Context c, List<Report> list) {
        context = c;
        reports = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindViewHolder((ReportReasonViewHolder) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        return reports.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId, boolean isItem) {
        return inflateViewHolder(parent, layoutId, isItem);
    }

    public class ReportReasonViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView reasonText;
        ImageView selectedIcon;

        ReportReasonViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.reason_layout);
            reasonText = (TextView) itemView.findViewById(R.id.reason_text);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selected_icon);
        }
    }

    public ReportReasonViewHolder createViewHolder(View view) {
        return new ReportReasonViewHolder(view);
    }

    public ReportReasonViewHolder inflateViewHolder(ViewGroup parent, int layoutId, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_report_reason_item, parent, false);
        return new ReportReasonViewHolder(view);
    }

    public void bindViewHolder(final ReportReasonViewHolder reportReasonViewHolder, int position, boolean isItem) {

        // With a null or empty list, binding returns before touching the view.
        if (reports == null || reports.size() == 0) {
            return;
        }

        final Report report = reports.get(position);
        reportReasonViewHolder.reasonText.setText(report.getReason());

        // Captured once per bind; the click listener compares and stores this value.
        final int adapterPosition = reportReasonViewHolder.getAdapterPosition();
        // The icon comes from the Report's own flag, so the rebind after notifyItemChanged shows
        // the new choice.
        if (report.isSelected()) {
            reportReasonViewHolder.selectedIcon.setBackground(context.getResources().getDrawable(R.mipmap.selected_icon));
        } else {
            reportReasonViewHolder.selectedIcon.setBackground(context.getResources().getDrawable(R.mipmap.unselected_icon));
        }

        reportReasonViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row already chosen changes nothing and does not call the listener.
                if (adapterPosition == selectedPosition) {
                } else {
                    // Example: row 1 is chosen and row 3 is tapped, so report 1 is cleared and
                    // redrawn, report 3 is marked and redrawn, and the listener gets 3.
                    if (selectedPosition >= 0) {
                        reports.get(selectedPosition).setSelected(false);
                        notifyItemChanged(selectedPosition);
                    }

                    selectedPosition = adapterPosition;
                    reports.get(selectedPosition).setSelected(true);
                    notifyItemChanged(selectedPosition);

                    // The listener is called without a null check, so it must be set before a
                    // different row is tapped. The id comes from the Report captured at bind time.
                    itemClickListener.onItemClick(selectedPosition, report.getId(), reportReasonViewHolder.selectedIcon);
                }

            }
        });

    }

    /**
     * Replaces the contents of the list passed to the constructor, so the caller's list changes
     * too. The loop keeps the last marked index; if no report is marked, the first reason is
     * marked selected.
     */
    public void updateReasons(List<Report> newReports) {
        reports.clear();
        reports.addAll(newReports);

        // Reset before the scan so an index left from the old list cannot remain.
        selectedPosition = -1;
        for (int i=0; i<reports.size(); i++) {
            if (reports.get(i).isSelected()) {
                selectedPosition = i;
            }
        }
        if (selectedPosition == -1 && !reports.isEmpty()) {
            reports.get(0).setSelected(true);
            selectedPosition = 0;
        }
        // A full rebind is needed because every row's content and icon may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

}
