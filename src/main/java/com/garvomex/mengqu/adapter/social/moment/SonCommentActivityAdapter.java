/*
 * Lists replies to a comment, each row showing the author's avatar, the author's and the addressed
 * user's nicknames, a formatted time and the text. Tapping the avatar or the author's nickname
 * opens the author's user center, and tapping the target nickname opens the addressed user's. A
 * tap elsewhere on the row reports its position to the listener. The context must be an Activity,
 * and the listener must be set before rows are tapped.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.model.SonCommentSon;
import com.garvomex.mengqu.utils.ConversionTimeUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class SonCommentActivityAdapter extends RecyclerView.Adapter<SonCommentActivityAdapter.MyViewHolder>{

    private Context context;
    /**
     * Read directly on each bind and count, so changes to this list show up once the adapter is
     * notified.
     */
    private List<SonCommentSon> comments;

    private OnRecyclerViewClickListener listener;

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        CircleImageView avatar;
        TextView nickname;
        TextView targetNickname;
        TextView time;
        TextView content;

        public MyViewHolder(View view) {
            super(view);
            avatar=view.findViewById(R.id.sonavatar);
            nickname=view.findViewById(R.id.sonnickname);
            targetNickname=view.findViewById(R.id.sontargetnickname);
            time=view.findViewById(R.id.sontime);
            content=view.findViewById(R.id.soncontent);
        }
    }

    public SonCommentActivityAdapter(Context context, List<SonCommentSon> comments){
        this.context=context;
        this.comments=comments;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_sonoftotalcomment,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The same head image serves as placeholder and error drawable.
        RequestOptions requestOptions=new RequestOptions()
                .error(R.drawable.head_img1)
                .placeholder(R.drawable.head_img1);

        Glide.with(context)
                .load(comments.get(position).getUserDto().getAvatar())
                .apply(requestOptions)
                .into(holder.avatar);
        holder.nickname.setText(comments.get(position).getUserDto().getNickname());
        holder.targetNickname.setText(comments.get(position).getUseeDto().getNickname());
        // The created time is multiplied by 1000, turning a seconds value into milliseconds for
        // the formatter. If getCreatedTime returns an int, the long literal keeps values above
        // about 2,147,483 from overflowing int.
        holder.time.setText(ConversionTimeUtil.formatTime(comments.get(position).getCreatedTime()*1000L));
        holder.content.setText(comments.get(position).getText());

        //跳转用户详情
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here, so a non-Activity context would throw a
                // ClassCastException on tap.
                NewUserCenterActivity.start((Activity) context,comments.get(position).getUserDto().getId());
            }
        });
        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserCenterActivity.start((Activity) context,comments.get(position).getUserDto().getId());
            }
        });

        //跳转用户详情
        holder.targetNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserCenterActivity.start((Activity) context,comments.get(position).getUseeDto().getId());
            }
        });

        //点击单个二级评论
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bind-time position.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(int position);
    }

}
