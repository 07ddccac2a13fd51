/*
 * Shows a recharge screen where the user picks a qubi package and a payment method, and agrees to
 * the recharge terms. start passes the user's name and balance as extras. onCreate binds the
 * views, reads those extras, attaches a three-column grid of packages and then starts loading.
 * loadQubiList shows either the no-network layout or a loading animation with a 30 second timeout,
 * and LeanCloudApi answers through onSuccess or onError, which reveal the content or the error
 * layout. The selection callbacks and onViewClicked share selectedQubi, paymentType and
 * agreedProtocol.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.QubiListAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.QuBi;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the adapter's package-selection listener and as the package request's result
 * listener, so both callbacks run on this instance and update the same fields.
 */
public class VoucherCenterActivity extends AppCompatActivity
		implements QubiListAdapter.OnItemSelectedListener, LeanCloudApi.OnGetQubiListListener {
	/**
	 * 当前页面名称
	 */
	private final String pageName = getClass().getSimpleName();
	/**
	 * 页面小标题栏返回按钮
	 */
	ImageView titleBarBackImage;
	/**
	 * 充值中心布局
	 */
	LinearLayout voucherCenterLayout;
	/**
	 * 页面小标题栏中间位置文本框
	 */
	TextView titleBarCenterText;
	/**
	 * 页面小标题栏最右边文本框
	 */
	TextView titleBarRightText;
	/**
	 * 页面小标题栏布局
	 */
	RelativeLayout titleLayout;
	/**
	 * 无网络提示
	 */
	LinearLayout noNetworkLayout;

	/**
	 * 用户昵称文本
	 */
	TextView userNameText;
	/**
	 * 用户余额文本
	 */
	TextView userBalanceText;
	/**
	 * 用户信息布局
	 */
	LinearLayout userInfoLayout;

	/**
	 * 充值项目列表
	 */
	RecyclerView rechargeVoucherList;

	/**
	 * 微信支付图片
	 */
	ImageView wechatImage;
	/**
	 * 选择微信支付图片
	 */
	ImageView selectWechatImage;
	/**
	 * 支付宝图片
	 */
	ImageView aliPayImage;
	/**
	 * 选择支付宝图片
	 */
	ImageView selectAliImage;
	/**
	 * 同意充值协议图片
	 */
	ImageView agreeProtocolImage;
	/**
	 * 查看相关协议文本
	 */
	TextView checkProtocolsText;
	/**
	 * 充值按钮
	 */
	Button rechargeButton;

	/**
	 * 充值支付布局
	 */
	LinearLayout paymentLayout;
	/**
	 * 充值协议布局
	 */
	LinearLayout rechargeLayout;
	/**
	 * 加载圆圈
	 */
	LottieAnimationView loadingView;
	TextView agreeText;

	/**
	 * 充值中心加载页面错误布局
	 */
	LinearLayout errorLayout;

	/**
	 * 充值用户的昵称
	 */
	private String rechargeUserName;

	/**
	 * 充值用户的余额
	 */
	private double userBalance;

	/**
	 * 选中的充值项目
	 */
	private QuBi selectedQubi;

	/**
	 * 充值中心，充值项目列表适配器
	 */
	private QubiListAdapter qubiListAdapter;

	/**
	 * 充值项目列表
	 */
	private List<QuBi> qubiList = new ArrayList<>();

	/**
	 * 支付选项:0：微信支付    1：支付宝支付
	 */
	private int paymentType = 0;

	/**
	 * 是否同意充值协议
	 */
	private boolean agreedProtocol;

	/**
	 * 加载超时计时器
	 */
	private final Handler loadingTimeoutHandler = new Handler();


	private void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * The extra keys must match the ones read in initData. The balance travels as a double, and
	 * initData falls back to 0.0 if it is absent.
	 */
	public static void start(Context context, String rechargeUserName, double userBalance) {
		Intent starter = new Intent(context, VoucherCenterActivity.class);
		starter.putExtra("recharge_user_name", rechargeUserName);
		starter.putExtra("recharge_user_balance", userBalance);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_center_activity);

		AppApplication.getInstance().addActivity(this);
		// Views must be bound before initData and initViews touch them. initData must run before
		// initViews because it reads the name and balance that initViews displays. loadQubiList
		// comes last so the adapter is attached before any result arrives.
		ButterKnife.inject(this);
		initData();
		initViews();
		loadQubiList();
	}

	private void initData() {
		rechargeUserName = getIntent().getStringExtra("recharge_user_name");
		userBalance = getIntent().getDoubleExtra("recharge_user_balance", 0.0);

		voucherCenterLayout.setBackgroundColor(getResources().getColor(R.color.container_c6));
		// Stays hidden until a result arrives; loadQubiList then sets it to GONE and onSuccess
		// sets it to VISIBLE.
		voucherCenterLayout.setVisibility(View.INVISIBLE);

		// 设置充值项目列表样式
		GridLayoutManager layoutManager = new GridLayoutManager(VoucherCenterActivity.this, 3);
		// Shows three packages per row. The adapter is built over the still-empty qubiList field,
		// and later results reach it through replaceItems.
		rechargeVoucherList.setLayoutManager(layoutManager);
		qubiListAdapter = new QubiListAdapter(this, qubiList);
		qubiListAdapter.setOnItemSelectedListener(this);
		rechargeVoucherList.setAdapter(qubiListAdapter);
	}

	@SuppressLint ("SetTextI18n")
	private void initViews() {
		// 页面标题栏布局
		TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBackImage, titleBarCenterText, "充值中心");
		// 默认选中微信支付方式
		selectWechatImage.setBackground(getResources().getDrawable(R.mipmap.select_wechat_image_dc));
		// WeChat starts selected, matching paymentType's default of 0. Switching methods swaps
		// these two drawables between the selector images, so the same pair marks the selected and
		// unselected method.
		selectAliImage.setBackground(getResources().getDrawable(R.mipmap.select_ali_image_a2));

		// 设置用户昵称
		userNameText.setText(rechargeUserName);
		// 设置用户余额
		userBalanceText.setText("余额：" + ValueFormatUtil.formatDecimal(userBalance) + "趣币");
	}


	/**
	 * 加载充值项目列表
	 */
	private void loadQubiList() {
		// 判断网络是否已连接
		if (NetworkUtil.isNetworkAvailable(VoucherCenterActivity.this)) {
			// Only the loading animation is left visible. The content is shown by onSuccess,
			// and the error layout by onError.
			loadingView.setVisibility(View.VISIBLE);
			loadingView.playAnimation();
			voucherCenterLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);

			// Started before the request so the animation is hidden after 30 seconds even if
			// neither callback arrives.
			startLoadingTimeout();
			// 获取充值项目列表
			LeanCloudApi.getQubiList(this);
		} else {
			// Without a connection no request is made, and this layout stays until loadQubiList
			// runs again from a reload or retry tap.
			noNetworkLayout.setVisibility(View.VISIBLE);
			voucherCenterLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
		}
	}

	private void startLoadingTimeout() {
		// Clearing first keeps at most one pending timeout when loading is retried, so an earlier
		// timer cannot hide the animation of a later attempt.
		loadingTimeoutHandler.removeCallbacksAndMessages(null);
		loadingTimeoutHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only the animation is hidden; a callback arriving after the timeout still shows
				// its content or error layout.
				if (loadingView != null) {
					loadingView.cancelAnimation();
					loadingView.setVisibility(View.GONE);
				}
			}
		}, 30000);
	}


	/**
	 * The content is shown even for an empty list. Only a non-empty list replaces the adapter
	 * items and preselects its first package, so an empty result leaves selectedQubi as it was.
	 */
	@Override
	public void onSuccess(List<QuBi> qubiList) {
		if (loadingView != null) {
			loadingView.cancelAnimation();
			loadingView.setVisibility(View.GONE);
		}
		voucherCenterLayout.setVisibility(View.VISIBLE);

		if (qubiList.size() != 0) {
			qubiListAdapter.replaceItems(qubiList);
			selectedQubi = qubiList.get(0);
		}
	}

	@Override
	public void onError(AVException avException) {
		if (loadingView != null) {
			loadingView.cancelAnimation();
			loadingView.setVisibility(View.GONE);
		}
		// The error layout is shown whatever the code. Codes 999 and 600 get their own toasts,
		// with 600 showing the exception's own message, and any other code gets a generic
		// load-failure toast.
		errorLayout.setVisibility(View.VISIBLE);

		if (avException.getCode() == 999) {
			ToastUtil.showToast(getString(R.string.report_moment_activity_100));
		} else if (avException.getCode() == 600) {
			ToastUtil.showToast(avException.getMessage());
		} else {
			ToastUtil.showToast("获取充值趣币列表失败");
		}
	}

	@SuppressLint ("SetTextI18n")
	@Override
	public void onItemSelected(QuBi qubi) {
		// Called by the adapter when a package is tapped. The button label is rebuilt from the new
		// package's price through ValueFormatUtil.
		selectedQubi = qubi;
		rechargeButton.setText("立即支付  " + ValueFormatUtil.formatDecimal(selectedQubi.getPrice()) + "元");
	}

	@SuppressLint ("SetTextI18n")
	public void onViewClicked(View view) {
		// The single handler for every tap bound by the injector, told apart by view id. Ids not
		// listed here match no case and do nothing.
		switch (view.getId()) {
			// 点击返回
			case R.id.ivTitleBarBack:
				finish();
				break;
			// 充值
			case R.id.rechargeButton:
				if (!agreedProtocol) {
					ToastUtil.showToast("请先勾选同意充值协议");
				}
				break;
			// 查看相关协议
			case R.id.checkProtocolsText:
				// 充值中心 -> 充值协议
				RechargeProtocolActivity.start(this);
				break;
			// 选择微信支付
			case R.id.selectWechatImage:
				// Swaps the selector drawables and refreshes the label. The null check matters
				// because no package is selected until a non-empty list loads or an item is
				// tapped.
				setPaymentType(0);
				selectWechatImage.setBackground(getResources().getDrawable(R.mipmap.select_wechat_image_dc));
				selectAliImage.setBackground(getResources().getDrawable(R.mipmap.select_ali_image_a2));
				if (selectedQubi != null) {
					rechargeButton.setText("立即支付  " + ValueFormatUtil.formatDecimal(selectedQubi.getPrice()) + "元");
				}
				break;
			// 选择支付宝支付
			case R.id.selectAliImage:
				setPaymentType(1);
				selectWechatImage.setBackground(getResources().getDrawable(R.mipmap.select_ali_image_a2));
				selectAliImage.setBackground(getResources().getDrawable(R.mipmap.select_wechat_image_dc));
				if (selectedQubi != null) {
					rechargeButton.setText("立即支付  " + ValueFormatUtil.formatDecimal(selectedQubi.getPrice()) + "元");
				}
				break;
			// 是否同意充值协议
			case R.id.agreeProtocolImage:
				// Each tap flips the flag and sets the matching image, so after any tap the image
				// reflects agreedProtocol.
				agreedProtocol = !agreedProtocol;
				if (agreedProtocol) {
					agreeProtocolImage.setImageResource(R.mipmap.agree_protocol_image_f7);
				} else {
					agreeProtocolImage.setImageResource(R.mipmap.agree_protocol_image_10e);
				}
				break;
			// 重新加载
			case R.id.mTvRetry:
				// Both reload views rerun the whole load, which checks the network again before
				// requesting.
				loadQubiList();
				break;
			case R.id.mTvReload:
				loadQubiList();
				break;
		}
	}


	public void onRechargeSuccess(Object object) {
	}

	/**
	 * Maps the exception code to a toast as onError does: code 999 and code 600 are handled first,
	 * and any other code gets a generic payment-failure message.
	 */
	public void showRechargeError(AVException avException) {
		if (avException.getCode() == 999) {            // 重复登录退出
			ToastUtil.showToast("无效操作，该账号已在另一台设备登录");
		} else if (avException.getCode() == 600) {
			ToastUtil.showToast(avException.getMessage());
		} else {
			ToastUtil.showToast("请求支付失败");
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, keyed by pageName.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		// Resumes an animation that onPause paused while loading was in progress.
		loadingView.resumeAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
		if (loadingView.isAnimating()) {
			loadingView.pauseAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		// The pending timeout is dropped before teardown so its runnable never runs after the
		// activity is destroyed.
		loadingTimeoutHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
