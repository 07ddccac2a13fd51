/*
 * Binds a list of ShopCenterData people into rows that show an avatar, a nickname, follower and
 * post counts, and a follow toggle. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to inflateViewHolder and bindItem. bindItem styles the button from the item's
 * isFollowed flag. It also wires a click that, for a logged-in user, calls
 * LeanCloudApi.followUser, then flips that flag and redraws the list on success. The list given to
 * the constructor is stored as is, so the caller and the follow callbacks read and change the same
 * ShopCenterData objects.
 */
package com.garvomex.mengqu.adapter.shopcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class SpokePeopleActivityAdapter extends RecyclerView.Adapter<SpokePeopleActivityAdapter.MyViewHolder>{
    private Context context;
    /**
     * Stored as given, without a copy; getItemCount reads its size directly, so the caller's later
     * changes only show after a notify call.
     */
    private List<ShopCenterData> items;

    @Override
    public SpokePeopleActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SpokePeopleActivityAdapter.MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public SpokePeopleActivityAdapter(Context context, List<ShopCenterData> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
     * parent.
     */
    public SpokePeopleActivityAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.spoke_people_activity_adapter_item_view, parent,
                false);

        return new SpokePeopleActivityAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(final SpokePeopleActivityAdapter.MyViewHolder holder, final int position) {
        // The same mipmap is shown while the avatar loads and when the load fails, so a missing or
        // broken avatar URL still leaves an image in the row.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.fragment_my_13)
                .error(R.mipmap.fragment_my_13);

        Glide.with(context).load(items.get(position).getAvatar()).apply(options).into(holder.avatarView);
        holder.nicknameView.setText(items.get(position).getNickname());

        // Counts follow fixed labels; for example, a follower count of 12 shows as 粉丝:12.
        holder.fansView.setText("粉丝:"+String.valueOf(items.get(position).getFollower()));

        holder.postsView.setText("发帖:"+String.valueOf(items.get(position).getNumberOfUgc()));
        //如果订阅的id与自己id相同
        if(AVUser.getCurrentUser() != null && items.get(position).getId().equals(AVUser.getCurrentUser().getObjectId())){
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // Both branches set the background, text colour and text, so a recycled holder never keeps
        // the style of the row it showed before.
        if (items.get(position).isFollowed()) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_c6));
            holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_cb));
            holder.followButton.setText("已关注");

        } else {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_d6));
            holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_cd));
            holder.followButton.setText("关注");
        }

        // The listener captures this bind's position and reads items.get(position) at click time,
        // so it acts on whatever item is at that index when tapped.
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果已经关注就取消关注
                if (items.get(position).isFollowed()) {
                    //直接调用接口
                    if (AVUser.getCurrentUser() == null) {
                        // With no logged-in user, either branch only opens the login screen: no
                        // request is sent and the flag is not changed.
                        LoginNewActivity.start(context);
                    } else {
                        // The unfollow path passes -1 and the follow path passes 1 to followUser,
                        // with the same user id.
                        LeanCloudApi.followUser(items.get(position).getId(), -1,new LeanCloudApi.OnFollowUserListener() {

                            @Override
                            public void onSuccess(boolean isSuccess) {
                                ToastUtil.showToast("取消关注");
                                // The local flag is cleared only on success; notifyDataSetChanged
                                // then rebinds every row, so this button restyles to 关注. On error
                                // the flag stays as it was and the exception's localized message
                                // is shown.
                                items.get(position).setFollowed(false);
                                SpokePeopleActivityAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(AVException avException) {
                                ToastUtil.showErrorToast(avException.getLocalizedMessage());
                            }
                        });
                    }

                } else {
                    // Mirrors the unfollow branch: on success the flag becomes true and the list
                    // rebinds, turning the button to 已关注.
                    if (AVUser.getCurrentUser() == null) {
                        LoginNewActivity.start(context);
                    } else {
                        //直接调用接口
                        LeanCloudApi.followUser(items.get(position).getId(), 1, new LeanCloudApi.OnFollowUserListener() {
                            @Override
                            public void onSuccess(boolean isSuccess) {
                                ToastUtil.showToast("已关注");
                                items.get(position).setFollowed(true);
                                SpokePeopleActivityAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(AVException avException) {
                                ToastUtil.showErrorToast(avException.getLocalizedMessage());
                            }
                        });
                    }
                }
            }
        });
        // Margins are given in dp and converted through DensityUtil.dp2px. With 3 items (left,
        // top, right, bottom), row 0 gets 10/10/10/5, row 2 gets 10/5/10/10 and row 1 gets
        // 10/5/10/5. Neighbouring rows are therefore 5+5 apart, with 10 at each end of the list.
        // With a single item the position 0 branch wins, so its bottom margin is 5.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if(position==0){
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),10f),DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),5f));
        }else  if(position==getItemCount()-1){
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),10f),DensityUtil.dp2px(AppApplication.getContext(),5f), DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),10f));
        }else{
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),10f),DensityUtil.dp2px(AppApplication.getContext(),5f), DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),5f));
        }
        holder.itemView.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the five row views once, when the holder is created, so bindItem only has to set
     * content on them.
     */
    public  class  MyViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatarView;
        TextView  nicknameView;
        TextView  fansView;
        TextView  postsView;
        TextView  followButton;


        public MyViewHolder(View view) {
            super(view);
            avatarView= (CircleImageView) view.findViewById(R.id.avatarView_5);
            nicknameView= (TextView) view.findViewById(R.id.nicknameView);
            fansView= (TextView) view.findViewById(R.id.fansView);
            postsView= (TextView) view.findViewById(R.id.postsView);
            followButton= (TextView) view.findViewById(R.id.followButton);
        }
    }
}
