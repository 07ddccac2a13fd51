/*
 * Fills a ListView with cart rows built from CarFragmentData, each showing a name, style, price,
 * product image and selection icon. getView reuses a recycled row through the holder kept in its
 * tag, binds that row's data, and paints the icon from a selection map keyed by position. Tapping
 * the icon calls the listener with the row position, then flips that position's entry in the map
 * and repaints only that icon, with no full rebind.
 */
package com.garvomex.mengqu.adapter.cart;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.CarFragmentData;

import java.util.List;

public class CarNeiListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarFragmentData> list;
    private onNeiItemClickListener onNeiItemClickListener;
    /**
     * The state of the most recently tapped row after its flip. That row's icon then shows this
     * state.
     */
    private boolean isSelect;
    /** Selection state of each row, keyed by position. */
    private SparseBooleanArray selected = new SparseBooleanArray();

    /**
     * The listener is called on every icon tap without a null check, so it must be non-null.
     */
    public CarNeiListAdapter(List<CarFragmentData> list, Context mContext, onNeiItemClickListener onNeiItemClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onNeiItemClickListener = onNeiItemClickListener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // The index must be within the list. getCount reports zero for a null list, so the
        // ListView asks for no items in that case.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index is used as the id, so ids move with positions when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        if (view == null) {
            // The row is inflated with no parent, so its root's layout attributes are not applied.
            // The holder caches the child views so later binds skip findViewById.
            view = LayoutInflater.from(mContext).inflate(R.layout.itemnei_fragment_car1, null);
            holder = new MyViewHolder();

            holder.nei_item_fragment_car1_tv_name=view.findViewById(R.id.nei_item_fragment_car1_tv_name);
            holder.nei_item_fragment_car1_tv_style=view.findViewById(R.id.nei_item_fragment_car1_tv_style);
            holder.nei_item_fragment_car1_tv_price=view.findViewById(R.id.nei_item_fragment_car1_tv_price);
            holder.nei_item_fragment_car1_iv_product=view.findViewById(R.id.nei_item_fragment_car1_iv_product);
            holder.nei_item_fragment_car1_iv_ok=view.findViewById(R.id.nei_item_fragment_car1_iv_ok);

            view.setTag(holder);
        }
        else {
            // A recycled row already carries the holder stored in its tag by the branch above.
            holder= (MyViewHolder) view.getTag();
        }
        // Selection state follows the position and not the item, so if the list is reordered the
        // icons stay with the old positions.
        holder.nei_item_fragment_car1_tv_name.setText(list.get(position).getNei_item_fragment_car1_tv_name());
        holder.nei_item_fragment_car1_tv_style.setText(list.get(position).getNei_item_fragment_car1_tv_style());
        holder.nei_item_fragment_car1_tv_price.setText(list.get(position).getNei_item_fragment_car1_tv_price());
        holder.nei_item_fragment_car1_iv_product.setImageResource(list.get(position).getNei_item_fragment_car1_iv_product());
        // Set the icon from this row's state on every bind, since a recycled view may still show
        // the icon of the row it held before.
        holder.nei_item_fragment_car1_iv_ok.setImageResource(selected.get(position) ? R.mipmap.ok_s : R.mipmap.ok);

        // A final copy is needed so the click handler can repaint this row's icon.
        final MyViewHolder finalHolder = holder;
        holder.nei_item_fragment_car1_iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears of the tap before the row's state flips.
                onNeiItemClickListener.onNeiClick(position);
                // A position that has never been tapped reads as false. For example, tapping row 2
                // twice stores true and then false.
                isSelect=!selected.get(position);
                selected.put(position, isSelect);
                if (isSelect) {
                    finalHolder.nei_item_fragment_car1_iv_ok.setImageResource(R.mipmap.ok_s);
                }
                else {
                    finalHolder.nei_item_fragment_car1_iv_ok.setImageResource(R.mipmap.ok);
                }
            }
        });
        return view;
    }

    public class MyViewHolder{
        private TextView nei_item_fragment_car1_tv_name;
        private TextView nei_item_fragment_car1_tv_style;
        private TextView nei_item_fragment_car1_tv_price;
        private ImageView nei_item_fragment_car1_iv_product;
        private ImageView nei_item_fragment_car1_iv_ok;
    }
    /**
     * Receives the position of the row whose selection icon was tapped.
     */
    public interface onNeiItemClickListener{
        void onNeiClick(int position);
    }
}
