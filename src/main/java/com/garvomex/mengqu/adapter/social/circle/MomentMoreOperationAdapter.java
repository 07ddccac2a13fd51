/*
 * Shows a grid of moment actions, each cell an icon and a label whose meaning depends on its
 * position. displayType picks the set of actions. spanCount changes both how many cells
 * getAdapterItemCount reports and which action positions 3 and 4 get. bindViewHolder fills each
 * cell and wires its tap to the matching OnItemClickListener callback, then sets margins on the
 * basis of four cells per row, whatever spanCount is. Binding attaches tap handlers only when a
 * listener is already present, so register it before the grid is bound.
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

public class MomentMoreOperationAdapter extends BaseRecyclerAdapter {

    /**
     * Used to inflate cells and to look up drawables and strings. The margin code converts dp
     * through the application context instead.
     */
    private Context context;
    /**
     * Read only when choosing the cell count and the action at positions 3 and 4. It does not set
     * the grid's column count here.
     */
    private int spanCount;
    private OnItemClickListener itemClickListener;
    /**
     * Selects the action set. -1 gives comment and gift, 0 gives comment alone, and 2 and 3 give
     * the longer menus. Any other value yields zero cells.
     */
    private int displayType;

    /**
     * Delegates to bindViewHolder. The cast holds because every holder this adapter creates is a
     * MomentMoreOperationVH.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        this.bindViewHolder((MomentMoreOperationVH) holder, position, isItem);
    }

    /**
     * Wraps a view that is already inflated, unlike onCreateViewHolder, which inflates
     * subitem_moment_more_operation itself.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return this.createViewHolder(view);
    }

    /**
     * Every cell uses the same layout, whatever viewType is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return this.inflateViewHolder(parent, viewType, isItem);
    }

    /**
     * No listener is set here. Cells bound before setOnItemClickListener is called stay untappable
     * until they are bound again.
     */
    public MomentMoreOperationAdapter(Context context, int spanCount, int displayType) {
        this.context = context;
        this.spanCount = spanCount;
        this.displayType = displayType;
    }

    public MomentMoreOperationVH createViewHolder(View itemView) {
        return new MomentMoreOperationVH(itemView);
    }

    public MomentMoreOperationVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passing parent with attachToRoot false lets the layout's own params resolve against the
        // grid without adding the view to it. bindViewHolder later replaces those params.
        return new MomentMoreOperationVH(LayoutInflater.from(context).inflate(R.layout.subitem_moment_more_operation, parent, false));
    }

    /**
     * Fills a cell in two steps: the switch picks icon, label and callback from displayType and
     * position, then margins are applied by column and row. Every position that
     * getAdapterItemCount can report has a branch here, so a recycled cell never keeps a stale
     * icon.
     */
    public void bindViewHolder(final MomentMoreOperationVH holder, int position, boolean isItem) {
        switch (displayType) {
            // displayType -1 puts comment at position 0 and gift at position 1.
            case -1:
                if (position == 0) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_comment));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_add_comment_label));
                    // The handler is attached only when a listener exists at bind time. A recycled
                    // holder whose bind skips this keeps any handler from an earlier bind.
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAddCommentClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 1) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_gift));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_gift_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onGiftClick(holder.layout);
                            }
                        });
                    }
                }
                break;

            // displayType 0 has a single cell, add comment.
            case 0:
                if (position == 0) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_comment));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_add_comment_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAddCommentClick(holder.layout);
                            }
                        });
                    }
                }
                break;

            // displayType 2 shows forward, add comment and single gift. When spanCount is at most
            // 2 it adds a fourth cell at position 3.
            case 2:
                if (position == 0) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_forward));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_forward_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onForwardClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 1) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_comment));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_add_comment_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAddCommentClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 2) {
                    // Single gift has its own icon, label and callback, separate from the gift
                    // cell of displayType -1.
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_gift_single));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_gift_single_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onSingleGiftClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 3) {
                    // Only reached when spanCount is below 3, because getAdapterItemCount gives
                    // type 2 only three cells otherwise. Values below 2 show screen cut, and
                    // exactly 2 shows third-party share.
                    if (spanCount < 2) {
                        holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_screen_cut));
                        holder.label.setText(this.context.getResources().getString(R.string.moment_operation_screen_cut_label));
                        if (itemClickListener != null) {
                            holder.layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.onScreenCutClick(holder.layout);
                                }
                            });
                        }
                    } else if (spanCount == 2) {
                        holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_share_third));
                        holder.label.setText(this.context.getResources().getString(R.string.moment_operation_share_third_label));
                        if (itemClickListener != null) {
                            holder.layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.onShareThirdClick(holder.layout);
                                }
                            });
                        }
                    }
                }
                break;

            // displayType 3 repeats the first three cells of type 2, then puts screen cut at
            // position 3 and an edit entry at position 4. Position 4 exists whenever spanCount is
            // zero or more, per getAdapterItemCount.
            case 3:
                if (position == 0) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_forward));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_forward_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onForwardClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 1) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_comment));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_add_comment_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAddCommentClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 2) {
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_gift_single));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_gift_single_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onSingleGiftClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 3) {
                    // Unlike type 2, screen cut here does not depend on spanCount.
                    holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_screen_cut));
                    holder.label.setText(this.context.getResources().getString(R.string.moment_operation_screen_cut_label));
                    if (itemClickListener != null) {
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onScreenCutClick(holder.layout);
                            }
                        });
                    }
                } else if (position == 4) {
                    // spanCount 2 shows the edit variant of third-party share. Every other
                    // value shows the gift edit entry.
                    if (spanCount == 2) {
                        holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_share_third));
                        holder.label.setText(this.context.getResources().getString(R.string.moment_operation_share_third_edit_label));
                        if (itemClickListener != null) {
                            holder.layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.onShareThirdEditClick(holder.layout);
                                }
                            });
                        }
                    } else {
                        holder.icon.setBackground(this.context.getResources().getDrawable(R.mipmap.ic_gift));
                        holder.label.setText(this.context.getResources().getString(R.string.moment_operation_gift_edit_label));
                        if (itemClickListener != null) {
                            holder.layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.onGiftEditClick(holder.layout);
                                }
                            });
                        }
                    }
                }
                break;
        }

        // four items per row: outer columns get a wider side margin, only the first row gets a top margin
        LinearLayout.LayoutParams params;
        // Width wraps the content and height fills the row, and every margin is converted from dp.
        // Example: position 5 is row two, column 1, so it gets 10dp left, 0 top, 10dp right and
        // 10dp bottom, while position 4 gets 20dp left.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Positions 0 to 3 form the first row and get a 10dp top margin. Later rows get 0 on top,
        // so the gap between rows is just the 10dp bottom margin of the row above.
        if (position < 4) {
            // Column 0 gets 20dp on the left and column 3 gets 20dp on the right, giving the row
            // wider outer edges. Middle columns use 10dp on both sides.
            if (position % 4 == 0) {
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 20), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10));
            } else if (position % 4 == 3) {
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 20), DensityUtil.dpToPx(AppApplication.getContext(), 10));
            } else {
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10));
            }
        } else {
            if (position % 4 == 0) {
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 20), DensityUtil.dpToPx(AppApplication.getContext(), 0), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10));
            } else if (position % 4 == 3) {
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 0), DensityUtil.dpToPx(AppApplication.getContext(), 20), DensityUtil.dpToPx(AppApplication.getContext(), 10));
            } else {
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 0), DensityUtil.dpToPx(AppApplication.getContext(), 10), DensityUtil.dpToPx(AppApplication.getContext(), 10));
            }
        }
        // New params are set on every bind, so margins from a previous position never carry over
        // to a recycled holder.
        holder.layout.setLayoutParams(params);
    }

    /**
     * Counts by displayType: -1 gives 2 and 0 gives 1. For type 2, any spanCount below 3,
     * negatives included, gives 4, and 3 or more gives 3. Other displayType values give 0, leaving
     * the grid empty.
     */
    @Override
    public int getAdapterItemCount() {
        switch (displayType) {
            case -1:
                return 2;
            case 0:
                return 1;
            case 2:
                return spanCount < 3 ? 4 : 3;
            case 3:
                // Both outer branches give 5 except for a negative spanCount: spanCount -1 gives
                // 4, while 0, 1, 2 or 7 give 5.
                return spanCount > 2 ? 5 : (spanCount < 0 ? 4 : 5);
        }
        return 0;
    }

    /**
     * Holds the three views of one cell. The casts throw if subitem_moment_more_operation gives
     * these ids other view types.
     */
    class MomentMoreOperationVH extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView icon;
        TextView label;

        MomentMoreOperationVH(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.moment_more_operation_layout);
            icon = (ImageView) itemView.findViewById(R.id.moment_more_operation_icon);
            label = (TextView) itemView.findViewById(R.id.moment_more_operation_label);
        }

    }

    /**
     * Only cells bound afterwards get tap handlers. Cells already on screen gain one only when
     * they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One callback per operation cell. Each receives the tapped cell's layout.
     */
    public interface OnItemClickListener {

        /**
         * Fired by position 0 in types -1 and 0, and by position 1 in types 2 and 3.
         */
        void onAddCommentClick(LinearLayout view);

        /**
         * Fired only by position 1 in type -1.
         */
        void onGiftClick(LinearLayout view);

        /**
         * Fired by position 0 in types 2 and 3.
         */
        void onForwardClick(LinearLayout view);

        /**
         * Fired by position 2 in types 2 and 3.
         */
        void onSingleGiftClick(LinearLayout view);

        /**
         * Fired by position 3 in type 3, and by position 3 in type 2 when spanCount is below 2.
         */
        void onScreenCutClick(LinearLayout view);

        /**
         * Fired by position 4 in type 3 unless spanCount is 2.
         */
        void onGiftEditClick(LinearLayout view);

        /**
         * Fired by position 3 in type 2 when spanCount is exactly 2.
         */
        void onShareThirdClick(LinearLayout view);

        /**
         * Fired by position 4 in type 3 when spanCount is 2.
         */
        void onShareThirdEditClick(LinearLayout view);

    }
}
