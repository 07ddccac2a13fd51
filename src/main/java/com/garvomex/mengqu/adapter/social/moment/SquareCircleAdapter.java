/*
 * Splits a list of circles into up to four side-by-side columns, each holding its own vertical
 * RecyclerView run by a RecommendCircleAdapter. getAdapterItemCount turns the circle count into a
 * column count. onBindViewHolder gives each column a subList view of the shared circles list,
 * starting at three times the column's position, and then sets that column's outer margins. The
 * list passed to the constructor is stored by reference, so changes to it show up on the next
 * bind.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareCircleAdapter extends BaseRecyclerAdapter<SquareCircleAdapter.SquareCircleViewHolder> {

    /**
     * Used to inflate columns, build layout managers and convert dp to pixels.
     */
    private Context context;
    private List<Circle> circles;

    private List<Circle> pendingCircles = new ArrayList<>();

    public SquareCircleAdapter(Context context, List<Circle> circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getAdapterItemCount() {
        // 按圈子数量分为一到四列
        int itemCount = 0;
        int size = circles.size();

        // A size of three or fewer, including an empty list, gives one column; after that each
        // further three circles adds a column. For example, 7 circles give 3 columns, and 12 or
        // more give 4.
        if (size <= 3) {
            itemCount = 1;
        } else if (size <= 6) {
            itemCount = 2;
        } else if (size <= 9) {
            itemCount = 3;
        } else {
            itemCount = 4;
        }

        return itemCount;
    }

    @Override
    public SquareCircleViewHolder getViewHolder(View view) {
        return new SquareCircleViewHolder(view);
    }

    @Override
    public SquareCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean selected) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_square_item_circle, parent, false);
        return new SquareCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SquareCircleViewHolder holder, int position, boolean selected) {
        // A new LinearLayoutManager is built on each bind because a layout manager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Position n gets circles.subList(3n, size), which runs to the end of the list rather than
        // holding exactly three items. With 8 circles, column 2 gets indexes 6 and 7. The column
        // count ensures size is greater than 3n, so the start index is always in range.
        switch (position){
            case 0:
                RecommendCircleAdapter circleAdapter1 = new RecommendCircleAdapter(context, circles.subList(0, circles.size()));
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(circleAdapter1);
                break;
            case 1:
                RecommendCircleAdapter circleAdapter2 = new RecommendCircleAdapter(context, circles.subList(3, circles.size()));
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(circleAdapter2);
                break;
            case 2:
                RecommendCircleAdapter circleAdapter3 = new RecommendCircleAdapter(context, circles.subList(6, circles.size()));
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(circleAdapter3);
                break;
            case 3:
                RecommendCircleAdapter circleAdapter4 = new RecommendCircleAdapter(context, circles.subList(9, circles.size()));
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(circleAdapter4);
                break;
        }

        //外边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins are always 10dp. The first column gets a 17dp left margin,
        // position 3 gets a 17dp right margin, and the other columns get a 10dp left gap. So with
        // three columns, the last one has no right margin.
        if (position == 0) {
            params.setMargins(DensityUtil.dip2px(context, 17), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10));
        } else if (position == 3) {
            params.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 17), DensityUtil.dip2px(context, 10));
        } else {
            params.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10));

        }
        holder.container.setLayoutParams(params);
    }

    /**
     * Holds the column wrapper whose margins are set and the inner list that the sub-adapter is
     * attached to.
     */
    class SquareCircleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RecyclerView recyclerView;

        SquareCircleViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.container_2);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.circle_recycler_view);
        }
    }
}
