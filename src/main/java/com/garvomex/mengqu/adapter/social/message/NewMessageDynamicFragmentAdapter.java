/*
 * Shows NewSocialComment items in two layouts: a collapsed hint row (view type 0) and a full row
 * (view type 1) that holds a nested gift ranking list. The layout is chosen per item from the
 * viewType stored on the item itself. Tapping a row's content area rewrites those stored values
 * and calls notifyDataSetChanged, so getItemViewType and onCreateViewHolder switch layouts on the
 * next pass. Each bind fills avatar, nickname, image, elapsed time and up to three gift slots.
 * Image and avatar taps open the moment detail or user center screens directly, while reply taps
 * go to the OnItemClickListener.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.social.moment.GiftRankingActivityAdapter;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class NewMessageDynamicFragmentAdapter extends RecyclerView.Adapter<NewMessageDynamicFragmentAdapter.MyViewHolder> {
    //信息总列表
    private List<NewSocialComment> comments;

    private int selectedPosition = RecyclerView.NO_POSITION;
    private Context context;

    private OnItemClickListener listener;

    /**
     * The list is shared with the caller, and the expand/collapse handler changes its items in
     * place.
     */
    public NewMessageDynamicFragmentAdapter(Context context, List<NewSocialComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * The reply handler calls this listener without a check, so it must be set before a reply can
     * be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        LinearLayout contentLayout;

        CircleImageView avatarImage;

        TextView nicknameText;
        TextView titleText;

        ImageView contentImage;
        TextView timeText;
        TextView replyText;

        RecyclerView rankRecycler;

        TextView giftCountText1;
        ImageView giftImage1;
        TextView giftCountText2;
        ImageView giftImage2;
        TextView giftCountText3;

        /**
         * Both layouts pass through here. For either view type, onBindViewHolder uses container,
         * contentLayout, the avatar, nickname, content image, time, reply and every gift view, so
         * both layouts need those ids. Only the full layout needs rv_rank.
         */
        public MyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_mode_gift);
            contentLayout = view.findViewById(R.id.ll_new_message_content);
            avatarImage = view.findViewById(R.id.iv_avatar);
            nicknameText = view.findViewById(R.id.tv_nickname);
            titleText = view.findViewById(R.id.tv_content);
            contentImage = view.findViewById(R.id.iv_content);
            timeText = view.findViewById(R.id.tv_time);
            replyText = view.findViewById(R.id.tv_reply);
            rankRecycler = view.findViewById(R.id.rv_rank);
            giftCountText1 = view.findViewById(R.id.tv_first_gift_count);
            giftImage1 = view.findViewById(R.id.iv_first_gift);
            giftCountText2 = view.findViewById(R.id.tv_second_gift_count);
            giftImage2 = view.findViewById(R.id.iv_second_gift);
            giftCountText3 = view.findViewById(R.id.tv_third_gift_count);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gives the collapsed hint layout and any other value the full layout. The value is
        // whatever getItemViewType returned, which is the item's stored viewType.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_new_message_dynamic_hint, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_new_message_dynamic, parent, false);
        }
        return new MyViewHolder(view);
    }

    /**
     * Lint's SetTextI18n warning is suppressed because gift counts are joined with the literal
     * "X".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white3));

        RequestOptions requestOptions = new RequestOptions().error(R.drawable.image_default).placeholder(R.drawable.image_default);

        Glide.with(context).load(comments.get(position).getUserDto().getAvatar()).apply(requestOptions).into(holder.avatarImage);
        holder.nicknameText.setText(comments.get(position).getUserDto().getNickname());

        Glide.with(context).load(comments.get(position).getImage()).apply(requestOptions).into(holder.contentImage);

        // Treated as seconds and widened to milliseconds by the long literal, so 90 becomes 90000
        // before TimeUtil formats the elapsed time.
        long longTime = comments.get(position).getCreatedTime() * 1000L;

        holder.timeText.setText(TimeUtil.formatElapsedTime(longTime));

        // Only expanded rows get the nested ranking list. Each such bind builds a fresh
        // LinearLayoutManager and a GiftRankingActivityAdapter over this item's gift list.
        if (getItemViewType(position) == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.rankRecycler.setLayoutManager(linearLayoutManager);
            GiftRankingActivityAdapter giftRankingActivityAdapter = new GiftRankingActivityAdapter(context, comments.get(position).getGiftInList());
            holder.rankRecycler.setAdapter(giftRankingActivityAdapter);
        }

        // getGiftInList() must not be null. An empty list hides all gift views.
        if (comments.get(position).getGiftInList().size() == 1) {
            // Every branch sets the visibility of all five gift views, because a recycled holder
            // may still show slots from a row with a different gift count.
            holder.giftCountText1.setVisibility(View.VISIBLE);
            holder.giftImage1.setVisibility(View.VISIBLE);
            holder.giftCountText2.setVisibility(View.GONE);
            holder.giftImage2.setVisibility(View.GONE);
            holder.giftCountText3.setVisibility(View.GONE);

            // A slot's count text is the formatted number of that gift followed by "X".
            holder.giftCountText1.setText(ValueFormatUtil.formatCountDouble(comments.get(position).getGiftInList().get(0).getNumberOfGift()) + "X");

            Glide.with(context).load(comments.get(position).getGiftInList().get(0).getImage()).apply(requestOptions).into(holder.giftImage1);
        } else if (comments.get(position).getGiftInList().size() == 2) {
            // Two gifts fill slots one and two from list indexes 0 and 1.
            holder.giftCountText1.setVisibility(View.VISIBLE);
            holder.giftImage1.setVisibility(View.VISIBLE);
            holder.giftCountText2.setVisibility(View.VISIBLE);
            holder.giftImage2.setVisibility(View.VISIBLE);
            holder.giftCountText3.setVisibility(View.GONE);

            holder.giftCountText1.setText(ValueFormatUtil.formatCountDouble(comments.get(position).getGiftInList().get(0).getNumberOfGift()) + "X");
            holder.giftCountText2.setText(ValueFormatUtil.formatCountDouble(comments.get(position).getGiftInList().get(1).getNumberOfGift()) + "X");

            Glide.with(context).load(comments.get(position).getGiftInList().get(0).getImage()).apply(requestOptions).into(holder.giftImage1);
            Glide.with(context).load(comments.get(position).getGiftInList().get(1).getImage()).apply(requestOptions).into(holder.giftImage2);
        } else if (comments.get(position).getGiftInList().size() >= 3) {
            // With three or more gifts the third count view is made visible too. Only indexes 0
            // and 1 are read here, so entries past the second leave these slots unchanged.
            holder.giftCountText1.setVisibility(View.VISIBLE);
            holder.giftImage1.setVisibility(View.VISIBLE);
            holder.giftCountText2.setVisibility(View.VISIBLE);
            holder.giftImage2.setVisibility(View.VISIBLE);
            holder.giftCountText3.setVisibility(View.VISIBLE);

            holder.giftCountText1.setText(ValueFormatUtil.formatCountDouble(comments.get(position).getGiftInList().get(0).getNumberOfGift()) + "X");
            holder.giftCountText2.setText(ValueFormatUtil.formatCountDouble(comments.get(position).getGiftInList().get(1).getNumberOfGift()) + "X");

            Glide.with(context).load(comments.get(position).getGiftInList().get(0).getImage()).apply(requestOptions).into(holder.giftImage1);
            Glide.with(context).load(comments.get(position).getGiftInList().get(1).getImage()).apply(requestOptions).into(holder.giftImage2);
        } else {
            holder.giftCountText1.setVisibility(View.GONE);
            holder.giftImage1.setVisibility(View.GONE);
            holder.giftCountText2.setVisibility(View.GONE);
            holder.giftImage2.setVisibility(View.GONE);
            holder.giftCountText3.setVisibility(View.GONE);
        }

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the expanded state of this item and collapse all others
                if (comments.get(position).getViewType() == 1) {
                    // Tapping a row that is already expanded collapses just that row; the other
                    // items keep their stored values.
                    comments.get(position).setViewType(0);
                } else {
                    // Expanding sets the tapped item to 1 and every other item to 0, leaving
                    // exactly one row expanded. For example, stored types [0,1,0] and a tap on
                    // index 2 give [0,0,1], and a second tap on index 2 gives [0,0,0].
                    for (int i = 0; i < comments.size(); i++) {
                        if (i == position) {
                            comments.get(position).setViewType(1);
                        } else {
                            comments.get(i).setViewType(0);
                        }
                    }
                }

                // Refreshes every row so getItemViewType is asked again, and rows whose stored
                // type changed are created with the other layout.
                notifyDataSetChanged();
            }
        });

        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position);
            }
        });

        holder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the moment detail for this item's ugcId, using the position captured at
                // bind time.
                MomentDetailActivity.start(context, comments.get(position).getUgcId());
            }
        });

        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's context is cast to Activity here, so the adapter must be built
                // with an Activity context.
                NewUserCenterActivity.start((Activity) context, comments.get(position).getUserDto().getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's stored viewType, 0 or 1 as written by the tap handler. With a null or
        // empty list it falls back to the superclass default type.
        return comments == null || comments.size() == 0 ? super.getItemViewType(position) : comments.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so the list given to the constructor must not be null.
        return comments.size();
    }

    public interface OnItemClickListener {
        void onReplyClick(int position);
    }
}
