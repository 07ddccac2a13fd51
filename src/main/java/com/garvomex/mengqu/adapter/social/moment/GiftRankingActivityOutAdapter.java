/*
 * Lists the givers in a gift ranking, one row per entry, with avatar, nickname, point and mengbi
 * totals, and a medal on the top three rows. Each row holds a nested horizontal RecyclerView that
 * GiftRankingActivityInAdapter fills with that entry's gifts. The nested list is visible only when
 * two pieces of state agree: this adapter's selectedPosition and the entry's isShow flag. A tap on
 * a row updates both and then rebinds the whole list.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.socialcontact.GiftRankingOut;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class GiftRankingActivityOutAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GiftRankingOut> items;
    /**
     * -1 matches no position, so before the first tap every nested gift list is hidden, whatever
     * the isShow flags say.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createOuterViewHolder(viewGroup, i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MyViewHolder vh = (MyViewHolder) holder;
        recycleItem(vh);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        bindOuterItem(vh, position);
    }

    public GiftRankingActivityOutAdapter(Context context, List<GiftRankingOut> items) {
        this.context = context;
        this.items = items;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarImage;
        ImageView rankBadge;
        ImageView rankMark;
        TextView nicknameText;
        TextView pointText;
        TextView mengbiText;
        RecyclerView giftList;

        public MyViewHolder(View view) {
            super(view);

            avatarImage = (CircleImageView) view.findViewById(R.id.avatarImage);
            rankBadge = (ImageView) view.findViewById(R.id.rankBadge);
            rankMark = (ImageView) view.findViewById(R.id.rankMark);
            nicknameText = (TextView) view.findViewById(R.id.nicknameText);
            pointText = (TextView) view.findViewById(R.id.pointText);
            mengbiText = (TextView) view.findViewById(R.id.mengbiText);
            giftList = (RecyclerView) view.findViewById(R.id.giftList);
        }
    }

    public MyViewHolder createOuterViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_ranking_title_out_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Recycling adds nothing to RecyclerView.Adapter's default handling. The nested adapter stays
     * on the holder until the next bind replaces it.
     */
    public void recycleItem(MyViewHolder vh) {
        super.onViewRecycled(vh);
    }

    public void bindOuterItem(MyViewHolder vh, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_back).error(R.mipmap.default_back);
        // The avatar falls back to the default image while loading and on error.
        Glide.with(context).load(items.get(position).getUserDto().getAvatar()).apply(options).into(vh.avatarImage);
        vh.nicknameText.setText(items.get(position).getUserDto().getNickname());
        vh.pointText.setText(ValueFormatUtil.formatCountDouble(items.get(position).getGiftDto().getPoint()));
        vh.mengbiText.setText(ValueFormatUtil.formatCountDouble(items.get(position).getGiftDto().getMengbi()));

        if (items.size() > 0) {
            // Rank follows list order: positions 0, 1 and 2 get the gold, silver and bronze badge
            // plus the mark, and all others hide both. The else branch matters because holders are
            // reused. A holder that showed a badge at position 1 and is rebound at position 7 must
            // have the badge hidden again.
            if (position == 0) {
                vh.rankMark.setVisibility(View.VISIBLE);
                vh.rankBadge.setVisibility(View.VISIBLE);
                vh.rankBadge.setImageResource(R.mipmap.golden_metal);
            } else if (position == 1) {
                vh.rankMark.setVisibility(View.VISIBLE);
                vh.rankBadge.setVisibility(View.VISIBLE);
                vh.rankBadge.setImageResource(R.mipmap.silver_metal);
            } else if (position == 2) {
                vh.rankMark.setVisibility(View.VISIBLE);
                vh.rankBadge.setVisibility(View.VISIBLE);
                vh.rankBadge.setImageResource(R.mipmap.bronze_metal);
            } else {
                vh.rankMark.setVisibility(View.GONE);
                vh.rankBadge.setVisibility(View.GONE);
            }
        }

        // A new layout manager and inner adapter are created on each bind, so a reused holder
        // never shows the previous entry's gifts.
        vh.giftList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vh.giftList.setAdapter(new GiftRankingActivityInAdapter(context, items.get(position).getGiftList()));

        // Only the selected row can be expanded, and only while its flag is set. A bind shows the
        // state and changes nothing, so a row keeps it when it is rebound.
        if (selectedPosition == position && items.get(position).isShow()) {
            vh.giftList.setVisibility(View.VISIBLE);
        } else {
            vh.giftList.setVisibility(View.GONE);
        }

        // Tapping toggles this row: if it was shown, it collapses and its flag is cleared. If not,
        // it expands and becomes the only item with isShow true. Then every row is rebound.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound. notifyDataSetChanged
                // below rebinds every row, so all listeners get fresh positions after each tap.
                selectedPosition = position;
                if (items.get(selectedPosition).isShow()) {
                    items.get(selectedPosition).setShow(false);
                } else {
                    // Example: row 1 is open and row 3 is tapped. Row 3's flag is false, so the
                    // loop sets row 3 true and row 1 false. selectedPosition is now 3, so after
                    // the rebind only row 3 shows its gifts.
                    for (int i = 0; i < items.size(); i++) {
                        if (i == selectedPosition) {
                            items.get(selectedPosition).setShow(true);
                        } else {
                            items.get(i).setShow(false);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
