/*
 * Shows a list of gifts, each row with a cover image loaded by Glide, a name, a formatted price
 * and an icon for its pay type, and tracks one chosen row. The chosen index lives in
 * selectedPosition and is mirrored in each Gift's selected flag, and the row's selection mark is
 * drawn from that flag. Tapping a row moves both the index and the flags, redraws the affected
 * rows, then reports the choice to the listener. setOnItemSelectedListener has to be called before
 * any row is tapped, because the click handler calls the listener without a null check.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RewardGiftAdapter extends BaseRecyclerAdapter<RewardGiftAdapter.RewardGiftViewHolder> {

    private Context context;
    private List<Gift> gifts;
    private OnItemSelectedListener listener;

    /**
     * Index into gifts of the chosen row, or -1 before anything is chosen. It is changed only by
     * the click handler and selectPosition.
     */
    private int selectedPosition = -1;

    class RewardGiftViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        RelativeLayout selectedMark;
        ImageView cover;
        TextView nameText;
        TextView priceText;
        ImageView payTypeIcon;

        RewardGiftViewHolder(View view) {
            super(view);
            container=view.findViewById(R.id.rewardgiftcontainer);
            selectedMark=view.findViewById(R.id.rewardgift_selected_mark);
            cover=view.findViewById(R.id.rewardgift_cover);
            nameText=view.findViewById(R.id.rewardgift_name);
            priceText=view.findViewById(R.id.rewardgift_price);
            payTypeIcon=view.findViewById(R.id.rewardgift_paytype_icon);
        }
    }

    public RewardGiftAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    /**
     * Wraps an item view that is already inflated. onCreateViewHolder inflates its own view and
     * does not use this method.
     */
    @Override
    public RewardGiftViewHolder getViewHolder(View itemView) {
        return new RewardGiftViewHolder(itemView);
    }

    @SuppressLint("InflateParams")
    @Override
    public RewardGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with a null root means the layout_ attributes on the XML root are not applied
        // against the parent, so the row keeps the inflater's default sizing.
        View view= LayoutInflater.from(context).inflate(R.layout.item_rewardgift,null);
        return new RewardGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RewardGiftViewHolder holder, int position, boolean isItem) {

        // With a null or empty list the holder's views are left untouched, so a recycled holder
        // keeps whatever it showed before.
        if (gifts==null||gifts.size()==0){
            return;
        }

        // The click handler uses this bind-time adapter position for its selection logic, while
        // gift is read from the position parameter.
        final int pos=holder.getAdapterPosition();

        Gift gift=gifts.get(position);

        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.drawable.abc_vector_test)
                .error(R.drawable.abc_vector_test);

        Glide.with(context)
                .load(gift.getUrl())
                .apply(requestOptions)
                .into(holder.cover);
        holder.nameText.setText(gift.getName());
        holder.priceText.setText(ValueFormatUtil.formatDecimal(gift.getPrice()));
        // Only "point" and "mengbi" set an icon. Any other pay type leaves the background
        // unchanged, so a recycled holder keeps the icon of the row it showed before.
        switch (gift.getPayType()){
            case "point":
                holder.payTypeIcon.setBackgroundResource(R.drawable.ic_score);
                break;
            case "mengbi":
                holder.payTypeIcon.setBackgroundResource(R.drawable.ic_mengbi);
                break;
        }

        // The mark follows the Gift flag, not selectedPosition, so the flag and the index must
        // agree for the mark to be right.
        if (gift.isSelected()){
            holder.selectedMark.setVisibility(View.VISIBLE);
        }else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row that is already chosen changes nothing here, but the listener
                // below is still called again.
                if (pos!=selectedPosition){
                    //之前选中的礼物
                    if (selectedPosition!=-1){
                        // The old row is cleared and redrawn before the index moves. For example,
                        // with 2 chosen and row 5 tapped: gift 2 becomes false and row 2 is
                        // notified, then selectedPosition becomes 5, gift 5 becomes true and row 5
                        // is notified.
                        gifts.get(selectedPosition).setSelected(false);
                        notifyItemChanged(selectedPosition);

                        //选择新礼物
                        selectedPosition=pos;
                        gifts.get(selectedPosition).setSelected(true);
                        notifyItemChanged(selectedPosition);

                        //第一次选择礼物
                    }else {
                        // First choice: there is no old row to clear, so only the tapped row is
                        // flagged and redrawn.
                        gifts.get(pos).setSelected(true);
                        notifyItemChanged(pos);

                        selectedPosition=pos;
                    }
                }

                // After either branch selectedPosition equals pos, so the listener gets the tapped
                // index and the Gift bound to this row.
                listener.onItemSelected(selectedPosition,gift);
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        return gifts.size();
    }

    /**
     * Does nothing while selectedPosition is -1. It clears the old gift's flag and sets the flag of
     * the gift at position.
     */
    public void selectPosition(int position){
        // Passing -1 while a row is chosen clears the old flag and resets the index to -1, with no
        // new flag set. notifyDataSetChanged then redraws every row, so both the old and the new
        // row update.
        if (selectedPosition!=-1){
            gifts.get(selectedPosition).setSelected(false);
            selectedPosition=position;
            if (selectedPosition!=-1){
                gifts.get(selectedPosition).setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    public interface OnItemSelectedListener{
        void onItemSelected(int position, Gift gift);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener){
        this.listener=listener;
    }

}
