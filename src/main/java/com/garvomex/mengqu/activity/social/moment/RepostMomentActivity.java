/*
 * Lets the user repost an existing moment with their own comment and @-mentions, then submits it
 * through LeanCloudApi.releaseUgc. onCreate binds views, registers a receiver for picked contacts,
 * sets up the editor and fills a preview of the original moment from the launching intent. A
 * contact picked in SearchContactActivity comes back as a broadcast, is appended to atUsers and
 * inserted as " @name " at the cursor; backspace at the end of such a token removes the whole
 * token and its atUsers entry. Publishing disables the right title text until onSuccess or onError
 * answers. finish is overridden so a non-empty draft asks for confirmation before closing.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.search.SearchContactActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.LinkCircle;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.NewMomentResult;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnReleaseUgcListener so this activity receives the releaseUgc result in onSuccess or
 * onError.
 */
public class RepostMomentActivity extends AppCompatActivity implements LeanCloudApi.OnReleaseUgcListener {

	private final String TAG = getClass().getSimpleName();
	ImageView backIcon;
	TextView titleCenterText;
	TextView rightActionText;
	RelativeLayout titleLayout;
	EditText contentEdit;
	ImageView ugcImage;
	TextView ugcUserNameText;
	TextView ugcContentText;
	LinearLayout rootLayout;
	ImageView atContactIcon;
	ImageView circleIcon;
	TextView contentCountText;
	RelativeLayout contentLayout;

	/**
	 * Set only by the discard dialog's positive button; once true, finish closes without asking
	 * again.
	 */
	private boolean discardConfirmed;
	private String momentId;
	private String ugcUserId;
	/**
	 * Mentions added in this session; each atWho is "@" plus the nickname with no spaces, the
	 * exact text removeMentionAt compares against.
	 */
	private List<AtUgcUser> atUsers = new ArrayList<>();
	/**
	 * Nothing in this class adds to this list, so the '#' branch of removeMentionAt finds nothing
	 * to match.
	 */
	private List<LinkCircle> linkCircles = new ArrayList<>();

	/**
	 * The moment travels as a Serializable under "repost_ugc_moment", the key loadIntentData reads
	 * back.
	 */
	public static void start(Context context, Moment momentDetail) {
		Intent intent = new Intent(context, RepostMomentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("repost_ugc_moment", momentDetail);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_repost_moment);
		AppApplication.getInstance().addActivity(this);
		ButterKnife.inject(this);
		// Registered before the editor exists so no broadcast is missed; only senders holding
		// AppApplication.BROADCAST_PERMISSION are accepted, and onDestroy unregisters it.
		registerUgcUserReceiver();
		initEditor();
		initTitleBar();
		loadIntentData();
	}

	private void registerUgcUserReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("receiver_new_moment_select_ugc_user");
		registerReceiver(ugcUserReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
	}

	private void initEditor() {
		// Focus is requested 200 ms later on the editor's message queue rather than at once.
		contentEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
			}
		}, 200);
		// Returns true only for Enter key events, marking them handled; a null event maps to
		// KEYCODE_UNKNOWN and is left to the default handling.
		contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				int keyCode = event != null ? event.getKeyCode() : KeyEvent.KEYCODE_UNKNOWN;
				if (keyCode == KeyEvent.KEYCODE_ENTER)
					return true;
				return false;
			}
		});
		// Filters run in order: the first only shows a warning toast and returns null, which keeps
		// the input; LengthFilter then trims it. Example: 230 characters present and 5 pasted
		// gives 235 > 233, so the toast appears and only 3 are kept.
		contentEdit.setFilters(new InputFilter[]{
			new InputFilter(){
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					int length = source.length() + dest.length();
					if (length > 233) {
						ToastUtil.showToast("\u52a8\u6001\u5185\u5bb9\u5b57\u6570\u4e0d\u80fd\u8d85\u8fc7233\u4e2a\u5b57");
					}
					return null;
				}
			},
			new InputFilter.LengthFilter(233)
		});
		// The title bar's publish text turns to the enabled colour for any non-empty text and back
		// to the disabled colour when the editor is emptied; the counter shows the length out of
		// 233.
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				int length = s.length();
				if (length > 0) {
					rightActionText.setTextColor(getResources().getColor(R.color.color_toolbar_right_text_enable));
				} else {
					rightActionText.setTextColor(getResources().getColor(R.color.color_toolbar_right_text_no_enable));
				}
				if (length > 233) {
					return;
				}
				contentCountText.setText(String.valueOf(length+"/233"));
			}
		});
		// On backspace, remove a whole mention or circle tag ending at the cursor
		contentEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// True is returned only when removeMentionAt actually shortened the text;
				// otherwise false lets the normal one-character backspace run.
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
					int position = contentEdit.getSelectionStart();
					if (position > 0) {
						Editable editable = contentEdit.getText();
						int lengthBefore = editable.length();
						removeMentionAt(editable, position-1);
						if (editable.length() != lengthBefore) {
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	private void initTitleBar() {
		TitleBarUtil.setTitleBarWithTwoTexts(RepostMomentActivity.this, backIcon, titleCenterText,
			rightActionText, "\u8f6c\u53d1\u52a8\u6001", "\u53d1\u5e03");
		rootLayout.setBackgroundResource(R.color.common_white_color);
		contentCountText.setText(String.valueOf("0/233"));
	}

	private void removeMentionAt(Editable editable, int position) {
		String content = contentEdit.getText().toString();
		int atPos = content.lastIndexOf("@", position);
		int tagPos = content.lastIndexOf("#", position);
		if (atPos != -1) {
			String substring = content.substring(atPos, position+1);
			// The loop breaks right after removing, because continuing the for-each over a list
			// just changed would throw ConcurrentModificationException.
			for (AtUgcUser atUgcUser : atUsers) {
				if (TextUtils.equals(substring, atUgcUser.getAtWho())) {
					atUsers.remove(atUgcUser);
					editable.delete(atPos, position+1);
					break;
				}
			}
		}
		if (tagPos != -1) {
			String substring = content.substring(tagPos, position+1);
			for (LinkCircle linkCircle : linkCircles) {
				if (TextUtils.equals(substring, linkCircle.getName())) {
					linkCircles.remove(linkCircle);
					editable.delete(tagPos, position+1);
					break;
				}
			}
		}
	}

	/**
	 * Rebuilds the editor text with colour and clickable spans from every '@' up to the next space
	 * or the end, then moves the cursor to the end. Styling follows the text, not atUsers, so any
	 * '@' is highlighted.
	 */
	private void highlightMentions() {
		final String content = contentEdit.getText().toString();
		int start = content.indexOf("@");
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		while (start != -1) {
			int end = content.indexOf(" ", start);
			if (end == -1) {
				end = content.length();
			}
			ForegroundColorSpan span = new ForegroundColorSpan(
				this.getResources().getColor(R.color.color_toolbar_right_text_enable));
			builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(RepostMomentActivity.this.
						getResources().getColor(R.color.color_toolbar_right_text_enable));
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Searching again from start+1 moves past the current '@'; without it indexOf would
			// return the same index and the loop would never end.
			start++;
			start = content.indexOf("@", start);
		}
		contentEdit.setMovementMethod(LinkMovementMethod.getInstance());
		contentEdit.setText(builder);
		contentEdit.setSelection(content.length());
	}

	/**
	 * Reads the moment passed to start and fills the preview with its author, first image and
	 * content; ugcUserId and momentId are kept for the author link and for releaseUgc.
	 */
	@SuppressLint("SetTextI18n")
	private void loadIntentData() {
		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		Moment moment = (Moment) bundle.getSerializable("repost_ugc_moment");
		assert moment != null;
		UgcUser ugcUser = moment.getUgcUser();
		ugcUserId = ugcUser.getId();
		String nickname = ugcUser.getNickname();
		momentId = moment.getId();
		List<String> imageUrlList = moment.getImageUrlList();
		RequestOptions options = new RequestOptions()
			.placeholder(R.mipmap.img_place_holder_square)
			.error(R.mipmap.img_place_holder_square)
			.transform(new RoundedCorners(10));
		// A null or empty image list throws on get(0); the exception is caught here so the rest of
		// the preview still loads, and ugcImage is left as it is.
		try {
			Glide.with(this)
				.load(imageUrlList.get(0))
				.apply(options)
				.into(ugcImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ugcUserNameText.setText("@"+nickname);
		showContent(moment);
	}

	/**
	 * Shows the original moment's text, linking each mention to its user page. With no mention
	 * list the plain text is shown and no spans are built.
	 */
	private void showContent(final Moment moment) {
		String content = moment.getContent();
		final List<AtUgcUser> atUgcUserList = moment.getAtUgcUserList();
		if (atUgcUserList == null || atUgcUserList.size() == 0) {
			ugcContentText.setText(content);
			return;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		int start = content.indexOf("@");
		int position = 0;
		// Mentions are matched in order: a token from '@' to the next space is compared only with
		// the next unmatched entry, and position advances only on a match. Example: "hi @Ann @Bob"
		// with [@Ann, @Bob] matches "@Ann" at 3 to 7, then "@Bob" at 8 to 12. The loop stops when
		// either the '@'s or the list run out.
		while (start != -1 && position < atUgcUserList.size()) {
			int end = content.indexOf(" ", start);
			if (end == -1) {
				end = content.length();
			}
			final AtUgcUser atUgcUser = atUgcUserList.get(position);
			String substring = content.substring(start, end);
			if (TextUtils.equals(substring, atUgcUser.getAtWho())) {
				position++;
				ForegroundColorSpan span = new ForegroundColorSpan(
					this.getResources().getColor(R.color.color_toolbar_right_text_enable));
				builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						String objectId = atUgcUser.getId();
						NewUserCenterActivity.start(RepostMomentActivity.this, objectId);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(RepostMomentActivity.this.
							getResources().getColor(R.color.color_toolbar_right_text_enable));
					}
				}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			start = content.indexOf("@", start+1);
		}
		// LinkMovementMethod is needed for the ClickableSpans to receive taps.
		ugcContentText.setMovementMethod(LinkMovementMethod.getInstance());
		ugcContentText.setText(builder);
	}

	/**
	 * Shared by the five bound views. The back icon goes through the overridden finish, so a draft
	 * may prompt. The circle icon has no case here and falls to default.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_title_bar_back:
				finish();
				break;
			case R.id.tv_ugc_user_name:
				NewUserCenterActivity.start(this, ugcUserId);
				break;
			case R.id.iv_at_contract:
				SearchContactActivity.start(this);
				break;
			case R.id.tv_title_bar_right:
				String content = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtil.showToast("\u8f93\u5165\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				} else {
					// Disabling the publish text blocks a second submit while one is pending; it
					// is re-enabled when there is no network, on onSuccess and on onError.
					rightActionText.setClickable(false);
					if (NetworkUtil.isNetworkAvailable(RepostMomentActivity.this)) {
						// Posts the trimmed content, the reposted momentId and the collected
						// atUsers, with this activity receiving the result callback.
						LeanCloudApi.releaseUgc(
							"", momentId, content,
							null, null, atUsers, null,
							RepostMomentActivity.this);
					} else {
						rightActionText.setClickable(true);
						ToastUtil.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff01");
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the new moment, closes this screen and broadcasts "receiver_of_new_moment_success".
	 */
	@Override
	public void onSuccess(NewMomentResult newMomentResult) {
		rightActionText.setClickable(true);
		ToastUtil.showToast("\u8f6c\u53d1\u6210\u529f");
		KeyboardUtil.hideKeyboard(contentEdit);
		MomentDetailActivity.start(RepostMomentActivity.this, newMomentResult.getUgcId());
		// Calls super.finish directly, since the editor still holds text and the overridden finish
		// would otherwise show the discard dialog.
		super.finish();
		sendBroadcast(new Intent("receiver_of_new_moment_success"));
	}

	@Override
	public void onError(AVException e) {
		rightActionText.setClickable(true);
		// Code 600 shows the exception's own message; any other code shows a fixed failure toast.
		if (e.getCode() == 600) {
			ToastUtil.showToast(e.getMessage());
		} else {
			ToastUtil.showToast("\u8f6c\u53d1\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
		}
	}

	/**
	 * A draft that is empty after trimming closes at once. Otherwise the discard dialog is shown,
	 * unless the activity is already finishing. The dialog's positive button sets discardConfirmed
	 * and calls back into this method, which then reaches super.finish.
	 */
	@Override
	public void finish() {
		KeyboardUtil.hideKeyboard(contentEdit);
		if (discardConfirmed) {
			super.finish();
		} else {
			String content = contentEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				if (!isFinishing())
					showDiscardDialog();
			} else {
				super.finish();
			}
		}
	}

	private void showDiscardDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u662f\u5426\u653e\u5f03\u7f16\u8f91\u5185\u5bb9?");
		builder.setCancelable(true);
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The positive button sets the flag before calling finish, so the second pass through
		// finish closes instead of showing the dialog again.
		builder.setPositiveButton("\u653e\u5f03", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				discardConfirmed = true;
				finish();
			}
		});
		builder.create().show();
	}

	/**
	 * Receives the user chosen in SearchContactActivity. A missing bundle or user is ignored;
	 * otherwise the user is recorded as a mention and inserted into the text.
	 */
	private BroadcastReceiver ugcUserReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.equals(action, "receiver_new_moment_select_ugc_user")) {
				Bundle bundle = intent.getBundleExtra("ugc_new_moment_bundle_ugc_user");
				if (bundle == null) {
					return;
				}
				UgcUser ugcUser = (UgcUser) bundle.getSerializable("ugc_new_moment_ugc_user");
				if (ugcUser == null) {
					return;
				}
				AtUgcUser atUgcUser = new AtUgcUser();
				atUgcUser.setId(ugcUser.getId());
				// atWho has no surrounding spaces, so it equals the substring from '@' to the
				// name's last character that removeMentionAt compares.
				atUgcUser.setAtWho("@"+ugcUser.getNickname());
				atUsers.add(atUgcUser);
				String content = contentEdit.getText().toString();
				int position = contentEdit.getSelectionStart();
				contentEdit.setSelection(position);
				StringBuilder builder = new StringBuilder();
				// Example: "hi|" with the cursor at 2 and nickname "Ann" becomes "hi @Ann " plus
				// the rest of the text after the cursor.
				builder.append(content, 0, position).append(" @").append(ugcUser.getNickname()).append(" ")
					.append(content.substring(position));
				contentEdit.setText(builder);
				// Rebuilding the spans also moves the cursor to the end of the text.
				highlightMentions();
			}
		}
	};

	/**
	 * Analytics page tracking starts here and stops in onPause; the keyboard is toggled for the
	 * editor each time the screen resumes and hidden in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		KeyboardUtil.toggleKeyboard(contentEdit);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		KeyboardUtil.hideKeyboard(contentEdit);
	}

	/**
	 * Pairs with registerUgcUserReceiver in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(ugcUserReceiver);
	}
}
