/*
 * Binds NewSocialComment items into a RecyclerView, one item_message_comment_activity row each,
 * showing the commenter's avatar and nickname, the comment text, an attached image and a relative
 * time label in Chinese. onBindViewHolder does all the work on every bind. It loads both images
 * with Glide using the same request options. It builds the time label by comparing calendar fields
 * of the current time with those of the comment's creation time. It also installs a new click
 * listener that reports the bound position. The item click listener must be set before any row is
 * tapped.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 评论通知 Adapter
 */

public class MessageCommentActivityAdapter extends RecyclerView.Adapter<MessageCommentActivityAdapter.MyViewHolder> {

    private Context context;
    private List<NewSocialComment> comments;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MessageCommentActivityAdapter(Context context, List<NewSocialComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_comment_activity, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.T2_color));

        // The options built here, which reference default_avatar, are applied to both the avatar
        // load and the comment image load.
        RequestOptions options = RequestOptions.b().b(R.mipmap.default_avatar).a(R.mipmap.default_avatar);
        Glide
                .with(context)
                .load(comments.get(position).getUserDto().getAvatar())
                .apply(options)
                .into(holder.avatarView);
        holder.nicknameView.setText(comments.get(position).getUserDto().getNickname());
        holder.contentView.setText(comments.get(position).getText());
        Glide
                .with(context)
                .load(comments.get(position).getImage())
                .apply(options)
                .into(holder.imageView);

        // MONTH is zero-based in Calendar, so 1 is added to match the 1–12 value parsed from the
        // "MM" pattern below.
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);
        int currentSecond = cal.get(Calendar.SECOND);


        // createdAt is in seconds; casting to long before multiplying keeps a value like
        // 1,700,000,000 × 1000 from overflowing int.
        long time = ((long) comments.get(position).getCreatedAt() * 1000);
        // Each field is formatted and parsed back separately in the default time zone, the same
        // zone Calendar.getInstance uses above.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
        int miYear = Integer.parseInt(yearFormat.format(new Date(time)));

        SimpleDateFormat monthFormat = new SimpleDateFormat("MM",Locale.CHINA);
        int miMonth = Integer.parseInt(monthFormat.format(new Date(time)));

        SimpleDateFormat dayFormat = new SimpleDateFormat("dd",Locale.CHINA);
        int miDay = Integer.parseInt(dayFormat.format(new Date(time)));

        SimpleDateFormat hourFormat = new SimpleDateFormat("HH",Locale.CHINA);
        int miHour = Integer.parseInt(hourFormat.format(new Date(time)));

        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm",Locale.CHINA);
        int miMinute = Integer.parseInt(minuteFormat.format(new Date(time)));

        SimpleDateFormat secondFormat = new SimpleDateFormat("ss",Locale.CHINA);
        int miSecond = Integer.parseInt(secondFormat.format(new Date(time)));

        // Stays empty when no branch matches; if every field equals the current time, including
        // the second, no label is shown.
        String showTime = "";

        // The branches test fields from coarsest to finest and pick the first field that differs,
        // with the finest case ("刚刚") needing only a different second.
        if(currentYear == miYear && currentMonth == miMonth && currentDay == miDay && currentHour == miHour && currentMinute == miMinute && currentSecond != miSecond){
            showTime ="刚刚";
        }else if(currentYear == miYear && currentMonth == miMonth && currentDay == miDay && currentHour == miHour && currentMinute != miMinute){
            // Example: at 14:05 a comment from 14:02 in the same hour gives 5 − 2 = 3, "3分钟前";
            // 13:59 against 14:00 differs in the hour, so it reads "1小时前".
            int change = currentMinute - miMinute;
            showTime = String.valueOf(change) + "分钟前";
        }else if(currentYear == miYear && currentMonth == miMonth && currentDay == miDay && currentHour != miHour){
            int change = currentHour - miHour;
            showTime = String.valueOf(change) + "小时前";
        }else if(currentYear == miYear && currentMonth == miMonth && currentDay != miDay){
            int change = currentDay - miDay;
            showTime = String.valueOf(change) + "天前" ;
        }else if(currentYear == miYear && currentMonth != miMonth ){
            // Example: now in month 5, created in month 2 of the same year, gives "3月前".
            int change = currentMonth - miMonth;
            showTime = String.valueOf(change)  + "月前";
        }else if(currentYear != miYear){
            // Only the year fields are compared here, so one created in the previous calendar year
            // gives "1年前" whatever the month.
            int change = currentYear - miYear;
            showTime = String.valueOf(change) + "年前";
        }

        holder.timeView.setText(showTime);

        // A new listener is set on every bind and captures this bind's position argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is dereferenced directly, so it must not be null.
        return comments.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        CircleImageView avatarView;
        TextView nicknameView;
        TextView contentView;
        ImageView imageView;
        TextView timeView;

        public MyViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            avatarView = (CircleImageView) view.findViewById(R.id.avatarView);
            nicknameView = (TextView) view.findViewById(R.id.commentNicknameView);
            contentView = (TextView) view.findViewById(R.id.contentView);
            imageView = (ImageView) view.findViewById(R.id.commentImageView);
            timeView = (TextView) view.findViewById(R.id.timeView);
        }
    }
}
