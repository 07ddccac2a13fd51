/*
 * Renders shops linked to a circle as rows with an avatar, an optional rank icon, a creation date,
 * a follow button and a dismiss button. Binding reads one RelatedShop per row and picks the follow
 * style from the signed-in AVUser and the shop's followed field. That result is recorded in
 * followedStates by position. Clicks only forward to an OnItemClickListener, which must be set
 * before rows bind. After a follow change, the caller keeps the flag and the model consistent
 * through setFollowed.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.circle.RelatedShop;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

// 圈子关联商家列表adapter
public class CircleRelatedShopAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Stored as passed in, so the caller's list is the one indexed by binding, setFollowed and the
     * item count.
     */
    private List<RelatedShop> shops;
    private OnItemClickListener listener;

    /**
     * Fixed at construction; when true, every row's dismiss button is set to GONE.
     */
    private boolean hideActions;

    /**
     * Follow flag per list position, written on every bind and by setFollowed. Inserting or
     * removing shops shifts the keys until rows bind again.
     */
    private SparseBooleanArray followedStates = new SparseBooleanArray();

    public CircleRelatedShopAdapter(Context context, boolean hideActions, List<RelatedShop> shops) {
        this.context = context;
        this.hideActions = hideActions;
        this.shops = shops;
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

    public CircleRelatedShopVH newViewHolder(View view) {
        return new CircleRelatedShopVH(view);
    }

    public CircleRelatedShopVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates without attaching to parent, so RecyclerView adds the view and the layout
        // params are kept.
        return new CircleRelatedShopVH(LayoutInflater.from(context).inflate(R.layout.item_circle_related_shop, parent, false));
    }

    // bind item data
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindShop((CircleRelatedShopVH) holder, position, isItem);
    }

    @SuppressLint("SetTextI18n")
    public void bindShop(final CircleRelatedShopVH holder, int position, boolean isItem) {
        // The current adapter position is captured for the click handlers, while the position
        // argument selects the shop and keys followedStates.
        final int adapterPosition = holder.getAdapterPosition();
        final RelatedShop shop = this.shops.get(position);
        final String id = shop.getId();
        String name = shop.getName();
        String avatar = shop.getAvatar();
        String rank = shop.getRank();
        boolean followed = shop.isFollowed();
        // bind info
        holder.nickname.setText(name);
        // joined time
        String joinedDate = TimeUtil.formatTime("yyyy-MM-dd", shop.getCreatedAt() * 1000L);
        // The created time is scaled by 1000L in long arithmetic before formatting as yyyy-MM-dd,
        // and the created string resource is appended after the date.
        holder.joinedTime.setText(joinedDate + context.getResources().getString(R.string.created));
        // load and show avatar and rank icon
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.default_shop_avatar)
                .error(R.mipmap.default_shop_avatar);
        // Both images use a circle crop with the default shop avatar as placeholder and error
        // image; unlike the member list, no disk cache strategy is set here.
        Glide.with(context).load(avatar).apply(options).into(holder.avatar);
        // A null rank hides the icon. Any other rank value is loaded into the icon as an image
        // source with the same options as the avatar.
        if (rank == null) {
            holder.rankIcon.setVisibility(View.GONE);
        } else {
            holder.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(rank).apply(options).into(holder.rankIcon);
        }

        // hide some actions
        if (hideActions) {
            // Only visibility changes here; the dismiss click handler below is attached either way
            // when a listener exists.
            holder.dismissButton.setVisibility(View.GONE);
        } else {
            holder.dismissButton.setVisibility(View.VISIBLE);
        }

        // bind follow button state
        AVUser currentUser = AVUser.getCurrentUser();
        holder.followButton.setVisibility(View.VISIBLE);
        // Signed-out viewers always get the unfollowed style and a false flag, whatever the model
        // holds.
        if (currentUser == null) {
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.xinajianqueding));
            followedStates.put(position, false);
        } else if (currentUser.getObjectId().equals(id)) {
            // 如果当前用户为该商家,不显示关注按钮
            holder.followButton.setVisibility(View.GONE);
        } else {
            // Style and flag follow the model, which setFollowed updates together with the flag,
            // so a rebound row shows the last stored result.
            if (followed) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.colorGray));
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.yijiandinggary));

                followedStates.put(position, true);
            } else {
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.xinajianqueding));

                followedStates.put(position, false);
            }
        }

        // set on item click listener
        if (listener != null) {
            // avatar
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured shop id string rather than a position.
                    listener.onAvatarClick(id);
                }
            });
            // follow button
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when clicked, so a toggle already applied through setFollowed is
                    // reported without rebinding.
                    boolean followed = followedStates.get(adapterPosition);
                    // Hands over the captured shop and button so the listener can restyle this row
                    // directly.
                    listener.onFollowClick(adapterPosition, followed, shop, holder.followButton);
                }
            });
            // dismiss button
            holder.dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gets the captured position and shop. Removing that shop from the list shifts
                    // the followedStates keys of later rows until they bind again.
                    listener.onDismissClick(adapterPosition, shop, holder.dismissButton);
                }
            });
        }
    }

    /**
     * Writes the flag read by the follow click and the model read by the next bind. The position
     * must index into shops, or get throws.
     */
    public void setFollowed(int position, boolean state) {
        followedStates.put(position, state);
        shops.get(position).setFollowed(state);
    }

    // item count
    @Override
    public int getAdapterItemCount() {
        return shops.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onDismissClick(int position, RelatedShop shop, ImageView dismissButton);

        void onFollowClick(int position, boolean followed, RelatedShop shop, TextView followButton);

        void onAvatarClick(String id);
    }

    /**
     * Holds the row's views, looked up once per holder; the item layout must supply these ids with
     * these view types or the casts fail.
     */
    class CircleRelatedShopVH extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView avatar;
        ImageView rankIcon;
        TextView nickname;
        TextView joinedTime;
        TextView followButton;
        ImageView dismissButton;

        CircleRelatedShopVH(View itemView) {
            super(itemView);
            this.root = (LinearLayout) itemView.findViewById(R.id.root_view);
            this.avatar = (ImageView) itemView.findViewById(R.id.avatar_image_iv);
            this.rankIcon = (ImageView) itemView.findViewById(R.id.rank_icon_iv);
            this.nickname = (TextView) itemView.findViewById(R.id.nickname_tv);
            this.joinedTime = (TextView) itemView.findViewById(R.id.joined_time_tv);
            this.followButton = (TextView) itemView.findViewById(R.id.follow_tv);
            this.dismissButton = (ImageView) itemView.findViewById(R.id.dismiss_iv);
        }
    }

}
