/*
 * Shows a short, fixed row of action buttons chosen by the operationType given at construction,
 * with no data list behind it. getAdapterItemCount turns the type into a count of one or two.
 * bindOperation fills each position with an icon, a label from string resources and a click
 * handler that forwards to an OnItemClickListener. Each row also gets margins from its position
 * within groups of four. Types other than -1, 0, 2 and 3 give an empty list.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

/**
 * 圈子更多操作按钮的adapter
 */
public class CircleMoreOperationAdapter extends BaseRecyclerAdapter {
    /**
     * No data list backs this adapter. The buttons are fixed by operationType, so
     * getAdapterItemCount() and bindOperation must agree on which positions exist.
     */
    private Context context;
    // 决定显示哪些操作按钮
    private int operationType;

    /**
     * Null until setOnItemClickListener is called. Buttons bound while it is null get no click
     * handler until they bind again.
     */
    private OnItemClickListener listener;

    /**
     * operationType is fixed here with no setter, so a different button set needs a new adapter
     * instance.
     */
    public CircleMoreOperationAdapter(Context context, int operationType) {
        this.context = context;
        this.operationType = operationType;
    }

    // view holder for an existing view
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return newViewHolder(view);
    }

    // view holder for a newly inflated item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    public CircleMoreOperationVH newViewHolder(View view) {
        return new CircleMoreOperationVH(view);
    }

    public CircleMoreOperationVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates without attaching to parent, so RecyclerView adds the view and the layout
        // params are kept.
        return new CircleMoreOperationVH(LayoutInflater.from(context).inflate(R.layout.item_circle_more_operation_button, parent, false));
    }

    // bind item data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindOperation((CircleMoreOperationVH) holder, position, isItem);
    }

    public void bindOperation(CircleMoreOperationVH holder, int position, boolean isItem) {
        // Each case handles exactly the positions that getAdapterItemCount() counts for its type.
        // Adding a button means a new position branch here and a higher count there.
        switch (operationType) {
            // Type -1 has one delete button at position 0, which reports the clicked root layout
            // through onClearClick.
            case -1:
                if (position == 0) {
                    holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.shanchu_circle));
                    holder.label.setText(context.getResources().getString(R.string.delete));

                    if (listener != null) {
                        holder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onClearClick(holder.root);
                            }
                        });
                    }
                }
                break;
            // Type 0 has top at position 0 and hide at position 1, each passing the root layout to
            // its callback.
            case 0:
                if (position == 0) {
                    holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.zhiding_circle));
                    holder.label.setText(context.getResources().getString(R.string.top));

                    if (listener != null) {
                        holder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onTopClick(holder.root);
                            }
                        });
                    }
                } else if (position == 1) {
                    holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_hide));
                    holder.label.setText(context.getResources().getString(R.string.hide));

                    if (listener != null) {
                        holder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onHideClick(holder.root);
                            }
                        });
                    }
                }
                break;
            // Type 2 has a single report button at position 0.
            case 2:
                if (position == 0) {
                    holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_report));
                    holder.label.setText(context.getResources().getString(R.string.report));

                    if (listener != null) {
                        holder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onReportClick(holder.root);
                            }
                        });
                    }
                }
                break;
            // Type 3 has filter at position 0 and sort at position 1; these two callbacks take no
            // view argument.
            case 3:
                if (position == 0) {
                    holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.shanchu_circle));
                    holder.label.setText(context.getResources().getString(R.string.filter));

                    if (listener != null) {
                        holder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onFilterClick();
                            }
                        });
                    }
                } else if (position == 1) {
                    holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_sort));
                    holder.label.setText(context.getResources().getString(R.string.sort));

                    if (listener != null) {
                        holder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onSortClick();
                            }
                        });
                    }
                }
                break;
        }

        // Width wraps the content and height fills the parent. Each margin below is a dp value
        // converted to pixels with the application context.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins repeat every four positions. Slot 0 gets 20 left and 10 right, slot 3 gets 10
        // left and 20 right, and the others get 10 left and 5 right, all with 10 top and bottom.
        // For type 0, position 0 takes 20/10 and position 1 takes 10/5.
        if (position % 4 == 0) params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 20.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F));
        else if (position % 4 == 3) params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F), DensityUtil.dip2px(AppApplication.getContext(), 20.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F));
        else params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F), DensityUtil.dip2px(AppApplication.getContext(), 5.0F), DensityUtil.dip2px(AppApplication.getContext(), 10.0F));
        // Fresh params replace whatever a recycled view held, so margins never carry over from
        // another position.
        holder.root.setLayoutParams(params);
    }

    // item count
    @Override
    public int getAdapterItemCount() {
        // Must match the position branches in bindOperation: -1 and 2 give one button, 0 and 3
        // give two, and any other type gives zero, so nothing binds.
        switch (operationType) {
            case -1: return 1;
            case 0: return 2;
            case 2: return 1;
            case 3: return 2;
            default: return 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per button. Delete, top, hide and report receive the clicked row's root layout;
     * filter and sort receive nothing.
     */
    public interface OnItemClickListener {
        void onFilterClick();

        void onClearClick(LinearLayout root);

        void onSortClick();

        void onTopClick(LinearLayout root);

        void onHideClick(LinearLayout root);

        void onReportClick(LinearLayout root);
    }

    /**
     * Holds the row's root, icon and label; the item layout must supply these ids with these view
     * types or the casts fail.
     */
    class CircleMoreOperationVH extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView icon;
        TextView label;

        CircleMoreOperationVH(View itemView) {
            super(itemView);
            this.root = (LinearLayout) itemView.findViewById(R.id.root_view);
            this.icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            this.label = (TextView) itemView.findViewById(R.id.label_tv);
        }
    }

}
