/*
 * Lists cart groups in a RecyclerView through BaseRecyclerAdapter. Each group row shows a shop
 * label, postage text, a selection icon and a nested ListView of item rows. Every bind gives the
 * nested list a new CarNeiListAdapter over the same listNei, then sets that ListView's height to
 * fit all its rows by measuring each one. Taps on the postage text and on the group icon go to
 * onItemClickListener with the group position. An icon tap also flips the group's entry in
 * checkedGroups and repaints the icon, while taps on item rows go to the inner listener passed
 * through.
 */
package com.garvomex.mengqu.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.CarFragmentData;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CarWaiXrefreshAdapter extends BaseRecyclerAdapter<CarWaiXrefreshAdapter.MyViewHolder> {
    private List<CarFragmentData> list;
    private List<CarFragmentData> listNei;
    private Context mContext;
    private onItemClickListener onItemClickListener;
    private CarNeiListAdapter.onNeiItemClickListener onNeiItemClickListener;
    /**
     * State last set by a tap on any group's icon.
     */
    private boolean isCheck;
    /**
     * Checked state of each group, keyed by position. A position with no entry reads as false.
     */
    private final SparseBooleanArray checkedGroups = new SparseBooleanArray();

    public CarWaiXrefreshAdapter(List<CarFragmentData> list, List<CarFragmentData> listNei, Context mContext, onItemClickListener onItemClickListener, CarNeiListAdapter.onNeiItemClickListener onNeiItemClickListener) {
        this.list = list;
        this.listNei = listNei;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.onNeiItemClickListener = onNeiItemClickListener;
    }

    @Override
    public CarWaiXrefreshAdapter.MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public CarWaiXrefreshAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {

        // The row is inflated against the parent without being attached, so the root's layout
        // attributes apply and the RecyclerView adds it itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.itemwai_fragment_car1, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(CarWaiXrefreshAdapter.MyViewHolder holder, final int position,boolean isItem) {
        // A final copy is needed so the icon click handler can repaint this holder's icon.
        final MyViewHolder holder1=holder;
        holder.wai_item_fragment_car1_tv_shopstyle.setText(list.get(position).getWai_item_fragment_car1_tv_shopstyle());
        holder.wai_item_fragment_car1_tv_yunfei.setText(list.get(position).getWai_item_fragment_car1_tv_yunfei());

        // The inner adapter is rebuilt on every bind, so selections made inside a group are lost
        // when that group is rebound. Every group also shows the same listNei rows.
        holder.wai_item_fragment_car1_lv.setAdapter(new CarNeiListAdapter(listNei,mContext,onNeiItemClickListener));
        // The icon is set from the map on every bind because a recycled holder may still show
        // another group's icon.
        holder.wai_item_fragment_car1_iv_ok.setImageResource(checkedGroups.get(position) ? R.mipmap.ok_s : R.mipmap.ok);

        // This must run after setAdapter, because the method reads the adapter from the ListView
        // and returns early when none is set.
        setListViewHeight(holder.wai_item_fragment_car1_lv);

        // The test compares the text just set, so the ziying view shows only when the shop style
        // equals this exact label. GONE also frees its space.
        if (holder.wai_item_fragment_car1_tv_shopstyle.getText().toString().equals("萌趣自营")) {
            holder.wai_item_fragment_car1_tv_ziying.setVisibility(View.VISIBLE);
        } else {
            holder.wai_item_fragment_car1_tv_ziying.setVisibility(View.GONE);
        }

        holder.wai_item_fragment_car1_tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the group position captured at bind time.
                onItemClickListener.onWaiPostageClick(position);
            }
        });

        holder.wai_item_fragment_car1_iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onWaiOkClick(position);
                // The listener is called before the flip. An untouched group reads false, so the
                // first tap checks it and the next tap unchecks it.
                isCheck = !checkedGroups.get(position);
                checkedGroups.put(position, isCheck);
                if (isCheck) {
                    holder1.wai_item_fragment_car1_iv_ok.setImageResource(R.mipmap.ok_s);
                }
                else {
                    holder1.wai_item_fragment_car1_iv_ok.setImageResource(R.mipmap.ok);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // The list must be non-null here because its size is read directly.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView wai_item_fragment_car1_tv_shopstyle;
        private TextView wai_item_fragment_car1_tv_yunfei;
        private TextView wai_item_fragment_car1_tv_ziying;
        private ImageView wai_item_fragment_car1_iv_ok;
        private ListView wai_item_fragment_car1_lv;

        public MyViewHolder(View itemView) {
            super(itemView);
            wai_item_fragment_car1_tv_shopstyle = itemView.findViewById(R.id.wai_item_fragment_car1_tv_shopstyle);
            wai_item_fragment_car1_tv_yunfei = itemView.findViewById(R.id.wai_item_fragment_car1_tv_yunfei);
            wai_item_fragment_car1_tv_ziying = itemView.findViewById(R.id.wai_item_fragment_car1_tv_ziying);
            wai_item_fragment_car1_iv_ok = itemView.findViewById(R.id.wai_item_fragment_car1_iv_ok);
            wai_item_fragment_car1_lv = itemView.findViewById(R.id.wai_item_fragment_car1_lv);
        }
    }

    public interface onItemClickListener {
        void onWaiPostageClick(int position);
        void onWaiOkClick(int position);
    }

    /**
     * Sets the ListView's height to the sum of its rows' measured heights plus the dividers
     * between them. For example, three rows of 100px with a 2px divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeight(ListView listView) {
        // The cast holds because onBindViewHolder always attaches a CarNeiListAdapter.
        CarNeiListAdapter listAdapter = (CarNeiListAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {

            // A fresh row is built for each index with no convertView, so nothing is reused while
            // measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // Measure specs of 0 mean unspecified, so each row reports its own preferred size with
            // no limit from the parent.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The count is reduced by one because dividers sit only between rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
