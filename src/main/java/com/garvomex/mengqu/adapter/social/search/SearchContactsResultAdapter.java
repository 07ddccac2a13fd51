/*
 * Lists contact search results, one row per UgcUser that shows only the nickname, on a white
 * background. Rows are either inflated from contact_result_item or wrapped from a given view, and
 * bindItem fills them from the user at that position. A click passes that user to the
 * OnItemClickListener registered with setClickListener.
 */
package com.garvomex.mengqu.adapter.social.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchContactsResultAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Kept by reference; it must be non-null because getAdapterItemCount reads its size without a
     * check.
     */
    private List<UgcUser> users;

    /**
     * Optional; rows bound while this is null get no click handler.
     */
    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast is valid since both factories below create SearchContactResultViewHolder.
        bindItem((SearchContactResultViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Reuses an existing view instead of inflating, producing the holder type bindItem
        // expects.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnItemClickListener {
        public void onUserClick(UgcUser ugcUser);
    }

    class SearchContactResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView nameView;

        SearchContactResultViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.contact_item_root);
            nameView = itemView.findViewById(R.id.contact_item_name);
        }
    }

    public SearchContactsResultAdapter(Context context, List<UgcUser> users) {
        this.context = context;
        this.users = users;
    }

    public SearchContactResultViewHolder wrapView(View itemView) {
        return new SearchContactResultViewHolder(itemView);
    }

    public SearchContactResultViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.contact_result_item, parent, false);

        return new SearchContactResultViewHolder(itemView);
    }

    public void bindItem(SearchContactResultViewHolder holder, int position, boolean isItem) {
        // A null or empty list leaves the row untouched.
        if (users == null || users.size() == 0) {
            return;
        }

        // Set on every bind, so a recycled row is white regardless of any background set on it
        // before.
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));

        final UgcUser user = users.get(position);
        holder.nameView.setText(user.getNickname());

        // The handler is attached only when a listener exists at bind time, and it keeps a
        // reference to this user rather than to the position.
        if (clickListener != null) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onUserClick(user);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // One row per user, with no upper limit.
        return users.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
