/*
 * Lists ShopCenterData circles, each row showing avatar, nickname, name, member count and a join
 * button styled from the item's joined flag. A tap on the button opens login when no one is signed
 * in. Otherwise it asks LeanCloudApi.joinCircle to join or leave based on the flag at tap time. On
 * success it flips the flag in the shared list and redraws every row. Each bind also sets the
 * row's margins, giving the first and last rows 10dp outer spacing and a 10dp gap between
 * neighbours (5dp bottom plus 5dp top).
 */
package com.garvomex.mengqu.adapter.shopcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.List;

public class RelationCircleActivityAdapter extends RecyclerView.Adapter<RelationCircleActivityAdapter.MyViewHolder> {
    private Context context;
    private List<ShopCenterData> data;

    public RelationCircleActivityAdapter (Context context, List<ShopCenterData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.relation_circle_activity_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        // Same image for placeholder and error, so a missing or failed avatar shows the default
        // picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.fragment_my_13)
                .error(R.mipmap.fragment_my_13);

        Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
        holder.nameText.setText(data.get(position).getNickname());
        holder.descriptionText.setText(data.get(position).getName());
        holder.memberCountText.setText("成员:" + String.valueOf(data.get(position).getNumberOfPeople()));

        // Both branches set background, colour and text, so a recycled row never keeps the other
        // state's style.
        if (data.get(position).isJoined()) {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_c6));
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.follow_button_cb));
            holder.joinButton.setText("已加入");
        }  else {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_d6));
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.follow_button_cd));
            holder.joinButton.setText("加入");
        }

        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(AVUser.getCurrentUser() == null) {
                        LoginNewActivity.start(context);
                    } else {
                    // Captured at tap time, not at bind time, so a row rebound after a change
                    // sends the current id and state.
                    final String id = data.get(position).getId();
                    // Decides both the request, -1 to leave and 1 to join, and which toast and
                    // flag value the callback uses. Joined true sends -1 and stores false on
                    // success.
                    final boolean joined = data.get(position).isJoined();

                    // -1 leaves the circle, 1 joins it
                    LeanCloudApi.joinCircle(id, joined ? -1 : 1 , new LeanCloudApi.OnJoinCircleListener() {
                        @Override
                        public void onSuccess() {
                            if (!joined) {
                                ToastUtil.showMessage("已加入圈子");
                                data.get(position).setJoined(true);
                            } else {
                                ToastUtil.showMessage("已退出圈子");
                                data.get(position).setJoined(false);
                            }
                            // Redraws all rows so this row's button is restyled from the flipped
                            // flag on the next bind.
                            notifyDataSetChanged();
                        }

                        // On failure only a toast appears; the flag and button stay as they were.
                        @Override
                        public void onError(AVException e) {
                            if (!joined) {
                                ToastUtil.showMessage("加入圈子失败");
                            } else {
                                ToastUtil.showMessage("成功退出失败");
                            }

                        }
                    });
                }
            }
        });
        // A new params object on each bind, full width with wrapped height, so margins from an
        // earlier position never carry over to a recycled view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Position 0 is tested first, so a one-item list gets 10dp on top, left and right and 5dp
        // below.
        if (position == 0) {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5));

        }else if (position == getItemCount() - 1) {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10));
        } else {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5));
        }
        // Replacing the params on each bind is what makes the margins follow the position rather
        // than the recycled view.
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once; description2_tv carries the member count.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView descriptionText;
        TextView memberCountText;
        TextView joinButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.avatarView_2);
            nameText = (TextView) itemView.findViewById(R.id.nameText_2);
            descriptionText = (TextView) itemView.findViewById(R.id.description1_tv);
            memberCountText = (TextView) itemView.findViewById(R.id.description2_tv);
            joinButton = (TextView) itemView.findViewById(R.id.join_bt);
        }
    }
}
