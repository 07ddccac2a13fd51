/*
 * Shows a list of priced options and marks the chosen one with a highlighted background and a
 * check icon. The selection is kept in two places that must agree: each item's selected flag,
 * which drives drawing, and selectedIndex, which the click handler uses to find the item to clear.
 * replaceItems resets both to the first item. A tap on another row moves both and reports the
 * chosen item to the listener, which must be set before any tap.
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

import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.QuBi;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class QubiListAdapter extends BaseRecyclerAdapter {
    private List<QuBi> items;
    private Context context;
    private OnItemSelectedListener itemSelectedListener;
    /**
     * Index of the item whose flag is set, starting at 0, and replaceItems marks item 0 selected
     * to match.
     */
    private int selectedIndex = 0;

    public QubiListAdapter(Context context, List<QuBi> items){
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public QubiListViewHolder getViewHolder(View view) {
        return new QubiListViewHolder(view);
    }

    @Override
    public QubiListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pullToLoad) {
        View view = LayoutInflater.from(context).inflate(R.layout.qubi_list_adapter, null);
        return new QubiListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean pullToLoad) {
        boolean isEmpty = (items == null) | (items.size() == 0);

        if(!isEmpty){
            QubiListViewHolder viewModel = (QubiListViewHolder)holder;

            viewModel.container.setBackground(context.getResources().getDrawable(R.drawable.container_84));
            final QuBi qubi = items.get(position);
            new RequestOptions().placeholder(R.mipmap.qubi_list_adapter_99).error(R.mipmap.qubi_list_adapter_99);
            viewModel.price.setText(ValueFormatUtil.formatCountDouble(qubi.getPrice()));

            // The background and check icon follow the item's own flag, so after notifyItemChanged
            // the old and new rows redraw from their updated flags.
            if(qubi.isSelected()){
                viewModel.container.setBackground(context.getResources().getDrawable(R.drawable.container_93));
                viewModel.checkIcon.setVisibility(View.VISIBLE);
            }else{
                viewModel.container.setBackground(context.getResources().getDrawable(R.drawable.container_94));
                viewModel.checkIcon.setVisibility(View.INVISIBLE);
            }

            // Captured at bind time and compared with selectedIndex when the row is tapped.
            final int targetIndex = holder.getAdapterPosition();

            viewModel.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing. Otherwise the old
                    // item is cleared and redrawn before the index moves, because
                    // items.get(selectedIndex) must still point at the previous choice. For
                    // example, with 0 selected, tapping row 4 clears item 0, refreshes row 0, sets
                    // the index to 4, marks and refreshes item 4, then passes item 4 to the
                    // listener.
                    if(targetIndex != selectedIndex){
                        items.get(selectedIndex).setSelected(false);
                        notifyItemChanged(selectedIndex);
                        selectedIndex = targetIndex;
                        items.get(selectedIndex).setSelected(true);
                        notifyItemChanged(selectedIndex);
                        itemSelectedListener.onItemSelected(qubi);
                    }
                }
            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every index divisible by three is treated as the start of a row of three. The first
            // column gets a 10dp left margin, the first row (indices 0 to 2) a 10dp top margin,
            // and every cell 10dp right and bottom. For example, index 0 gets all four sides,
            // index 3 gets left, right and bottom, and index 4 gets only right and bottom.
            if(position % 3 == 0){
                if(position == 0){
                    params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F),
                            DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
                }else{
                    params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 0.0F),
                            DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
                }
            }else if(position == 1 || position == 2){
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 0.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F),
                        DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
            }else{
                params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 0.0F), DensityUtil.dpToPx(AppApplication.getContext(), 0.0F),
                        DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
            }
            viewModel.container.setLayoutParams(params);
        }
    }


    /**
     * Copies into the existing list instead of swapping references, so callers holding that list
     * see the change. The new list must have at least one item, because item 0 becomes the
     * selection.
     */
    public void replaceItems(List<QuBi> list){
        this.items.clear();
        this.items.addAll(list);
        this.items.get(0).setSelected(true);
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    /**
     * Caches the views of one option.
     */
    class QubiListViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        ImageView icon;

        TextView price;

        ImageView checkIcon;

        QubiListViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.relative_qubi_container);
            icon = (ImageView) itemView.findViewById(R.id.image_icon);
            price = (TextView) itemView.findViewById(R.id.text_qubi_price);
            checkIcon = (ImageView) itemView.findViewById(R.id.image_check);
        }
    }

    /**
     * Receives the newly chosen item after its row is marked selected.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(QuBi qubi);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
