/*
 * Shows user search results, one row per UgcUser with a Glide-loaded avatar, the nickname and a
 * labelled follower count. Rows are inflated from social_user_result_item or wrapped from an
 * existing view. onBindViewHolder casts them to SearchUserResultViewHolder before bindItem fills
 * them by position. A click on a row hands its UgcUser to the listener set through
 * setClickListener.
 */
package com.garvomex.mengqu.adapter.social.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchUserResultAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference and must be non-null, since getAdapterItemCount calls size() on it without
     * a check.
     */
    private List<UgcUser> users;

    /**
     * Optional; without it, rows are bound with no click handler.
     */
    private OnSearchUserItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast relies on both factories below returning SearchUserResultViewHolder.
        bindItem((SearchUserResultViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Wraps an already-built view in the holder bindItem expects, without inflating.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnSearchUserItemClickListener {
        public void onItemClick(UgcUser ugcUser);
    }

    class SearchUserResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView avatar;
        TextView nameView;
        TextView fansView;

        SearchUserResultViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.social_user_result_item_root);
            avatar = itemView.findViewById(R.id.social_user_result_item_avatar);
            nameView = itemView.findViewById(R.id.social_user_result_item_name);
            fansView = itemView.findViewById(R.id.social_user_result_item_fans);
        }
    }

    public SearchUserResultAdapter(Context context, List<UgcUser> users) {
        this.context = context;
        this.users = users;
    }

    public SearchUserResultViewHolder wrapView(View itemView) {
        return new SearchUserResultViewHolder(itemView);
    }


    public SearchUserResultViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {

        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.social_user_result_item, parent, false);

        return new SearchUserResultViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(SearchUserResultViewHolder holder, int position, boolean isItem) {

        // A null or empty list leaves the row as it was.
        if (users == null || users.size() == 0) {
            return;
        }

        final UgcUser user = users.get(position);

        int followerCount = user.getFollowerCount();

        String avatar = user.getAvatar();
        String name = user.getNickname();

        // One placeholder serves both while the avatar loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);

        Glide.with(context)
                .load(avatar)
                .apply(requestOptions)
                .into(holder.avatar);

        holder.nameView.setText(name);

        // The follower count is appended after a fixed label; for example, 250 followers shows the
        // label then 250.
        holder.fansView.setText("粉丝数：" + followerCount);

        // A handler is attached only if a listener exists at bind time. It keeps a reference to
        // this row's user, so a click reports the user last bound to the row rather than a
        // position looked up later.
        if (clickListener != null) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(user);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // One row per user, with no upper limit.
        return users.size();
    }

    public void setClickListener(OnSearchUserItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
