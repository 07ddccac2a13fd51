/*
 * Renders the discovery feed of user posts in a RecyclerView, one card per Ugc, with header,
 * content and footer rows. onBindViewHolder fills each card from the shared ugcList and records
 * per-position like and follow flags in two SparseBooleanArrays. The click handlers read those
 * flags and hand them to an OnItemClickListener, which must be set before binding. The host writes
 * results back through updateLike, setFollowState, addGiftValue and addComment. The last two
 * trigger partial rebinds through integer payloads, which the payload overload of onBindViewHolder
 * decodes.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.garvomex.mengqu.activity.social.message.UserWorkActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DiscoveryAdapter extends BaseRecyclerAdapter<DiscoveryAdapter.DiscoveryViewHolder> {

    private final int maxWidth = 1024;
    private final int maxHeight = 768;
    private Context context;
    private List<Ugc> ugcList;
    /**
     * Liked flag per list position, written on every bind and by updateLike, and read back when
     * the like row is tapped.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    /**
     * Follow flag per list position, written on bind and by setFollowState, and read when the
     * follow button is tapped.
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();
    /**
     * While this is null, bind attaches no click handlers at all, not even the card-body one that
     * opens the detail screen.
     */
    private OnItemClickListener listener;

    public DiscoveryAdapter(Context context, List<Ugc> ugcList) {
        this.context = context;
        this.ugcList = ugcList;
    }

    @Override
    public DiscoveryViewHolder getViewHolder(View itemView) {
        return new DiscoveryViewHolder(itemView);
    }

    @Override
    public DiscoveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useWFWRules) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moment_discovery_item, parent, false);
        return new DiscoveryViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final DiscoveryViewHolder holder, final int position, boolean useWFWRules) {
        // An empty or null list leaves the recycled view as it was, without touching ugcList.get.
        if (ugcList == null || ugcList.size() == 0) return;
        holder.n.setBackgroundColor(context.getResources().getColor(R.color.white));
        final Ugc ugc = ugcList.get(position);
        // A non-null relay means this post reposts another one; the relayed post decides both the
        // image and the detail screen that opens.
        final Ugc relay = ugc.getRelay();
        // The created time is multiplied by 1000 in long arithmetic before formatting as a date,
        // so a large stamp cannot overflow int.
        String time = TimeUtil.formatTime("yyyy-MM-dd", ugc.getCreatedTime() * 1000L);
        int likedCount = ugc.getThumbCount();
        final boolean liked = ugc.isLiked();
        final boolean following = ugc.isFollowing();
        // The position is captured once at bind, and every click closure below keys its state
        // lookup and its listener call by this value.
        final int adapterPosition = holder.getAdapterPosition();

        // The follow button has three outcomes: hidden on the viewer's own post, "following"
        // styling when ugc.isFollowing() is true, and "add follow" styling when logged out or not
        // following. Logged-out rows are recorded as not followed.
        AVUser avUser = AVUser.getCurrentUser();
        holder.r.setVisibility(View.VISIBLE);
        if (avUser == null) {
            // 用户未登录
            holder.r.setBackground(context.getDrawable(R.drawable.shape_button_green_solid));
            holder.r.setText(context.getResources().getString(R.string.add_follow));
            holder.r.setTextColor(context.getResources().getColor(R.color.text_add_follow));
            followStates.put(position, false);
        } else {
            if (avUser.getObjectId().equals(ugc.getPublisherId())) {
                // 用户已登录，但自己是作者
                holder.r.setVisibility(View.GONE);
            } else {
                // 如果已登录，且已关注该用户
                if (following) {
                    // 已关注
                    holder.r.setBackground(context.getDrawable(R.drawable.shape_button_green_stroke));
                    holder.r.setText(context.getResources().getString(R.string.follow_done));
                    holder.r.setTextColor(context.getResources().getColor(R.color.white));
                    followStates.put(position, true);
                } else {

                    // 如果已登录，但未关注该用户
                    holder.r.setBackground(context.getDrawable(R.drawable.shape_button_green_solid));
                    holder.r.setText(context.getResources().getString(R.string.add_follow));
                    holder.r.setTextColor(context.getResources().getColor(R.color.text_add_follow));
                    followStates.put(position, false);
                }
            }
        }

        // 加载头像 nickname
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar);
        // Avatar loads circle-cropped, with the default avatar shown while loading and on error.
        Glide.with(context)
                .load(ugc.getAvatar())
                .apply(options)
                .into(holder.o);
        holder.p.setText(ugc.getNickname());
        holder.q.setText(time);

        // Text and image area; repost cards build a clickable mention span there (see
        // bindContent).
        bindContent(holder, ugc);

        // Gift value is formatted as a double, while comment and like counts go through the
        // integer formatter. The payload overload rewrites only the first two.
        holder.C.setText(ValueFormatUtil.formatCountDouble(ugc.getGiftValue()));
        holder.D.setText(ValueFormatUtil.formatCount(ugc.getCommentCount()));
        holder.E.setText(ValueFormatUtil.formatCount(likedCount));

        // The icon is chosen from the model's liked flag, and the same flag seeds likedStates so
        // that a later tap reports the state shown.
        if (liked) {
            holder.B.setBackground(context.getResources().getDrawable(R.mipmap.icon_like_moment_done));
            likedStates.put(position, true);
        } else {
            holder.B.setBackground(context.getResources().getDrawable(R.mipmap.icon_like_moment));
            likedStates.put(position, false);
        }

        // set listener
        if (this.listener != null) {
            // All handlers are recreated on each bind, so a recycled view never keeps a closure
            // over a previous item.
            holder.o.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(ugc.getPublisherId());
                }
            });
            holder.r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current flag comes from followStates rather than the captured ugc, so a
                    // setFollowState call after an earlier tap is reflected here.
                    boolean state = followStates.get(adapterPosition);
                    listener.onFollowClick(holder.r, adapterPosition, state);
                }
            });

            holder.n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a repost opens the relayed post's detail, not the repost itself.
                    if (relay != null) {
                        MomentDetailActivity.start(context, relay.getId());
                    } else {
                        MomentDetailActivity.start(context, ugc.getId());
                    }
                }
            });

            holder.w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGiftClick(holder.z, ugc);
                }
            });

            holder.x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(adapterPosition, ugc);
                }
            });

            holder.y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like row, icon and count views go to the listener together with the
                    // model's current thumb count and liked flag, leaving the listener to redraw
                    // them in place.
                    boolean state = likedStates.get(adapterPosition);
                    listener.onLikeClick(holder.y, holder.B, holder.E, adapterPosition, ugc.getThumbCount(), state);
                }
            });

            holder.s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShareClick(holder.s, adapterPosition, ugc);
                }
            });
        }

        // Every card gets a 10dp bottom margin as the gap to the next card; the other margins are
        // zero.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                DensityUtil.dpToPx(AppApplication.getContext(), 0),
                DensityUtil.dpToPx(AppApplication.getContext(), 0),
                DensityUtil.dpToPx(AppApplication.getContext(), 0),
                DensityUtil.dpToPx(AppApplication.getContext(), 10));
        holder.n.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(DiscoveryViewHolder holder, int position, List<Object> payloads) {
        // With no payload the row is fully rebound. Otherwise only the first payload is read and
        // cast to Integer, so any non-Integer payload would throw ClassCastException.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Ugc ugc = ugcList.get(position);
            // Payload 0 comes from addGiftValue and refreshes only the gift text. Payload 1 comes
            // from addComment and refreshes only the comment count. Other values change nothing.
            switch ((Integer) payloads.get(0)) {
                case 0:
                    holder.C.setText(ValueFormatUtil.formatCountDouble(ugc.getGiftValue()));
                    break;
                case 1:
                    holder.D.setText(ValueFormatUtil.formatCount(ugc.getCommentCount()));
                    break;
            }
        }
    }

    /**
     * Stores the new like state in both likedStates and the model, so the next tap and any full
     * rebind agree. No notify is sent, so the views themselves are left to the caller.
     */
    public void updateLike(int position, boolean state, int total) {
        likedStates.put(position, state);
        ugcList.get(position).setLiked(state);
        ugcList.get(position).setThumbCount(total);
    }

    /**
     * Only the lookup map changes; the Ugc's following flag does not, so a full rebind restyles
     * the button from the model.
     */
    public void setFollowState(int position, boolean state) {
        followStates.put(position, state);
    }

    /**
     * Adds to the stored gift total and requests a payload-0 partial rebind. For example, 12.5
     * plus 3 shows 15.5 after formatting, with no image reload.
     */
    public void addGiftValue(int position, double value) {
        Ugc ugc = ugcList.get(position);
        ugc.setGiftValue(ugc.getGiftValue() + value);
        notifyItemChanged(position, 0);
    }

    /**
     * The new count is the passed ugc's count plus one, written into the list item at position,
     * followed by a payload-1 partial rebind of the comment text.
     */
    public void addComment(int position, Ugc ugc) {
        ugcList.get(position).setCommentCount(ugc.getCommentCount() + 1);
        notifyItemChanged(position, 1);
    }

    /**
     * Both views are made visible first because recycled holders may carry GONE from an earlier
     * item. Each branch then hides whatever this item lacks.
     */
    private void bindContent(DiscoveryViewHolder holder, final Ugc ugc) {
        String content = ugc.getContent();
        holder.t.setVisibility(View.VISIBLE);
        holder.u.setVisibility(View.VISIBLE);
        final Ugc relay = ugc.getRelay();
        // Plain post: its own text, or the text view hidden when null, plus only the first image
        // URL when any exist.
        if (relay == null) {
            if (content == null) {
                holder.t.setVisibility(View.GONE);
            } else {
                holder.t.setText(content);
            }

            List<String> imageUrlList = ugc.getImageUrlList();
            if (imageUrlList == null || imageUrlList.size() == 0) {
                holder.u.setVisibility(View.GONE);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_default_loading)
                        .error(R.mipmap.ic_default_loading);

                Glide.with(context)
                        .load(ugc.getImageUrlList().get(0))
                        .apply(options)
                        .into(holder.u);
            }
        } else {
            // Repost: the image comes from the relayed post's first URL. Its text is composed
            // below from the repost comment and the relayed content.
            if (relay.getImageUrlList() != null && relay.getImageUrlList().size() != 0) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_default_loading)
                        .error(R.mipmap.ic_default_loading);

                Glide.with(context)
                        .load(relay.getImageUrlList().get(0))
                        .apply(options)
                        .into(holder.u);
            } else {
                holder.u.setVisibility(View.GONE);
            }

            String relayContent = relay.getContent();

            // Four text shapes, chosen by which of the two texts are null. With no own content,
            // the prefix "转发 @" is 4 characters, so nickname "Ann" spans 4..7. With content "hi"
            // and no relayed text, "hi@Ann :…" spans 3..6, which is "Ann". With both texts, "hi
            // @Ann :…" spans 3..7, which is "@Ann".
            if (relayContent == null) {
                if (content == null)
                    bindRelaySpan(holder, relay, "转发 @" + relay.getNickname() + " :分享图片", 4, 4 + relay.getNickname().length());
                else {
                    bindRelaySpan(holder, relay, content + "@" + relay.getNickname() + " :分享图片", content.length() + 1, content.length() + 1 + relay.getNickname().length());
                }
            } else {
                if (content == null)
                    bindRelaySpan(holder, relay, "转发 @" + relay.getNickname() + " :" + relayContent, 4, 4 + relay.getNickname().length());
                else
                    bindRelaySpan(holder, relay, content + " @" + relay.getNickname() + " :" + relayContent, content.length() + 1, content.length() + 1 + relay.getNickname().length() + 1);
            }
        }
    }

    /**
     * Colours the range [start, end) in the theme colour and makes it open the relayed publisher's
     * work page. The span flags stop text typed at either edge from joining the range.
     */
    private void bindRelaySpan(DiscoveryViewHolder holder, final Ugc relay, String relayText, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(relayText);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Casts context to Activity, so the adapter must be built with an Activity context
                // for this tap to work.
                UserWorkActivity.start((Activity) context, relay.getPublisherId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.theme_color));
            }
        };

        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what sends taps in the TextView to the ClickableSpan; without it
        // the span would be inert.
        holder.t.setMovementMethod(LinkMovementMethod.getInstance());
        holder.t.setText(builder);
    }

    @Override
    public int getAdapterItemCount() {
        return ugcList.size();
    }

    /**
     * Refills the same list instance the constructor received, so the caller's list changes as
     * well, then redraws everything.
     */
    public void setData(List<Ugc> ugcList) {
        this.ugcList.clear();
        this.ugcList.addAll(ugcList);
        notifyDataSetChanged();
    }

    /**
     * The insert start is derived after adding. For example, 20 existing items plus 10 new ones
     * gives a size of 30, start 30 - 10 = 20 and count 10.
     */
    public void appendData(List<Ugc> ugcList) {
        this.ugcList.addAll(ugcList);
        int start = this.ugcList.size() - ugcList.size();
        int itemCount = ugcList.size();
        notifyItemRangeInserted(start, itemCount);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused for the same
        // position.
        return position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the views they may need to update in place, plus positions and states
     * taken from the adapter's maps.
     */
    public interface OnItemClickListener {
        void onCommentClick(int position, Ugc ugc);

        void onGiftClick(ImageView giftButton, Ugc ugc);

        void onShareClick(LinearLayout button, int position, Ugc ugc);

        void onLikeClick(LinearLayout button, ImageView image, TextView textView, int position, int totalCount, boolean state);

        void onFollowClick(TextView button, int position, boolean state);

        void onAvatarClick(String userId);
    }

    /**
     * Fields hold the views looked up by id in the item layout; the comments group them by header,
     * content and footer rows.
     */
    class DiscoveryViewHolder extends RecyclerView.ViewHolder{

        LinearLayout n;
        // Header
        ImageView o;
        TextView p;
        TextView q;
        LinearLayout s;
        TextView r;
        // Content
        TextView t;
        ImageView u;
        TextView v;
        // Footer
        LinearLayout w;
        LinearLayout x;
        LinearLayout y;
        TextView C;
        ImageView z;
        ImageView A;
        TextView D;
        ImageView B;
        TextView E;

        DiscoveryViewHolder(View view) {
            super(view);

            n = view.findViewById(R.id.layout_content);

            o = view.findViewById(R.id.image_avatar);
            p = view.findViewById(R.id.text_nickname);
            q = view.findViewById(R.id.text_time);
            r = view.findViewById(R.id.button_follow);
            s = view.findViewById(R.id.button_share);

            t = view.findViewById(R.id.text_content);
            u = view.findViewById(R.id.image_content);
            v = view.findViewById(R.id.text_description);

            w = view.findViewById(R.id.layout_gift);
            x = view.findViewById(R.id.layout_comment);
            y = view.findViewById(R.id.layout_like);
            C = view.findViewById(R.id.text_gift);
            z = view.findViewById(R.id.image_gift);
            A = view.findViewById(R.id.image_comment);
            D = view.findViewById(R.id.text_comment);
            B = view.findViewById(R.id.image_like);
            E = view.findViewById(R.id.text_like);
        }
    }
}
