/*
 * Binds private-message summaries to rows of a swipe list, showing each sender's Glide-loaded
 * avatar, nickname, message text and a relative age such as minutes or days ago. getView reuses
 * convertView when it is given one and reaches the row's views through a ViewHolder that stores
 * itself as the view's tag, so holder creation and the tag lookup must stay paired. Tapping the
 * share text opens HelpInfoActivity on a share page whose address is built from the signed-in
 * user's id, the other user's id and the message's secrets token. Tapping the avatar opens that
 * user's NewUserCenterActivity. Row ids are plain positions.
 */
package com.garvomex.mengqu.adapter.my.usercenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.my.help.HelpInfoActivity;
import com.garvomex.mengqu.model.message.MessageChat;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

/**
 * 类说明  适配器
 */
public class SwipeListViewAdapter extends BaseSwipListAdapter {

	private Context context;
	private List<MessageChat> messages;

	public SwipeListViewAdapter(Context context, List<MessageChat> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public MessageChat getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when messages are inserted or removed ahead of
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = View.inflate(context, R.layout.item_recyclerview_messagelist, null);
			// The new object is dropped on purpose: its constructor attaches itself to convertView
			// as the tag, which the next line reads back.
			new ViewHolder(convertView);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// 设置头像
		RequestOptions mRequestOptions = new RequestOptions()
				.placeholder(R.mipmap.fragment_my_13)
				.error(R.mipmap.fragment_my_13);

		//使用Glide加载图片
		Glide.with(context)
				.load(messages.get(position).getUserDto().getAvatar())
				.apply(mRequestOptions)
				.into(holder.avatar);

		//设置昵称
		holder.nicknameText.setText(messages.get(position).getUserDto().getNickname());
		//设置消息内容
		holder.contentText.setText(messages.get(position).getText());

		//根据时间显示描述
		long second = (System.currentTimeMillis() - messages.get(position).getCreatedTime() * 1000L) / 1000L;
		// createdTime is taken as seconds and scaled to milliseconds before subtracting, then the
		// age is turned back into whole seconds. Each bucket divides with truncation: 5400 s is
		// below 86400, so it shows 1小时前. Twenty days (1728000 s) divided by 604800 gives 2周前.
		String result;
		if (second < 60) {
			result = "刚刚";
		} else if (second < 3600) {
			long minute = second / 60;
			result = minute + "分钟前";
		} else if (second < 86400) {
			long hour = second / 3600;
			result = hour + "小时前";
		} else if (second < 604800) {
			long day = second / 86400;
			result = day + "天前";
		} else if (second < 2592000) {
			long week = second / 604800;
			result = week + "周前";
		} else if (second < 31536000) {
			// Months here are 30-day blocks (2592000 s) and years are 365-day blocks (31536000 s),
			// so an age of 40 days shows 1月前.
			long month = second / 2592000;
			result = month + "月前";
		} else {
			long year = second / 31536000;
			result = year + "年前";
		}

		holder.timeText.setText(result);

		/**
		 * 查看私信详情
		 */
		holder.shareText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// getCurrentUser is read when the tap happens, so the page address uses whoever is
				// signed in at that moment.
				HelpInfoActivity.start(context,
						messages.get(position).getUserDto().getNickname(),
						"https://pages.example/Admin/Share/Private/Msg/" +
								AVUser.getCurrentUser().getObjectId() + "/" +
								messages.get(position).getUserDto().getId() + "/" +
								messages.get(position).getSecretsToken());
			}
		});

		//头像单击事件
		holder.avatar.setOnClickListener(new View.OnClickListener() {

			// context is cast to Activity, so this adapter must be built with an Activity for
			// avatar taps to open the user center.
			@Override
			public void onClick(View view) {
				/**
				 * 查看个人中心
				 */
				NewUserCenterActivity.start((Activity) context, messages.get(position).getUserDto().getId());
			}
		});

		// Both listeners are replaced on every getView call, so a reused row always acts on its
		// current position.
		return convertView;
	}

	class ViewHolder {

		LinearLayout row;
		CircleImageView avatar;
		TextView nicknameText;
		TextView contentText;
		TextView timeText;
		TextView shareText;

		/**
		 * Calling setTag here is what lets getView fetch the holder from a recycled convertView,
		 * so the lookup must stay in this constructor.
		 */
		public ViewHolder(View convertView) {

			row = convertView.findViewById(R.id.item_recyclerview_messagelist_row);
			avatar = convertView.findViewById(R.id.item_recyclerview_messagelist_avatar);
			nicknameText = convertView.findViewById(R.id.item_recyclerview_messagelist_nickname);
			contentText = convertView.findViewById(R.id.item_recyclerview_messagelist_content);
			timeText = convertView.findViewById(R.id.item_recyclerview_messagelist_time);
			shareText = convertView.findViewById(R.id.item_recyclerview_messagelist_share);

			// 为view设置标签
			convertView.setTag(this);
		}
	}
}
