package com.garvomex.mengqu.activity.social.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.social.message.FragmentDynamicGift;
import com.garvomex.mengqu.fragment.social.message.FragmentWishGift;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Holds two tabs, wish gifts and dynamic gifts, each shown as its own fragment in framelayout. It
 * also receives the unread count for the dynamic tab from FragmentWishGift.
 */
public class NewMessageGiftActivity extends AppCompatActivity implements FragmentWishGift.OnCallBackListener {
    private final String tag = this.getClass().getSimpleName();

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    TextView tvWishGift;
    TextView tvDynamicGift;
    FrameLayout framelayout;
    TextView tvTitleBarRight;
    ImageView ivWishGift;
    ImageView ivDynamicGift;
    TextView tvDynamicGiftCount;
    /**
     * The fragment now on screen. switchFragment compares against it to skip a repeat switch and
     * uses it as the one to move away from.
     */
    private Fragment currentFragment;

    private FragmentTransaction transaction;

    private FragmentWishGift wishGiftFragment;
    private FragmentDynamicGift dynamicGiftFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored after a rotation: initFragments puts the default tab in
        // place again, and would stack it over the restored ones.
        super.onCreate(null);
        setContentView(R.layout.new_message_gift_activity);
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        initFragments();
        initListeners();
    }

    /**
     * 启动
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewMessageGiftActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化碎片
     */
    private void initFragments() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "礼物");
        // create fragment
        wishGiftFragment = new FragmentWishGift();
        // Both fragments are created once and reused for the life of the activity. Only
        // wishGiftFragment is placed here; the dynamic one is first placed on its first switch.
        dynamicGiftFragment = new FragmentDynamicGift();
        // show default fragment
        showDefaultFragment();
    }

    private void initListeners() {


    }

    /**
     * 显示默认的碎片
     */
    private void showDefaultFragment() {
        transaction = getSupportFragmentManager().beginTransaction();

        // The wish tab is the default. The highlight set below must agree with it.
        transaction.add(R.id.framelayout, wishGiftFragment)
                .commit();
        currentFragment = wishGiftFragment;
        // A selected tab is marked by 16sp text and its visible indicator image. resetTabColors
        // returns both labels to 14sp.
        tvWishGift.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
        tvWishGift.setTextSize(16.0f);
        ivWishGift.setVisibility(View.VISIBLE);
        ivDynamicGift.setVisibility(View.GONE);
    }

    public void goBack() {
        finish();
    }

    public void onViewClicked(View view) {
        // Both tabs are reset first, so only the clicked one ends up enlarged.
        resetTabColors();
        // Only the two tab IDs are handled. The injector wires onViewClicked only to those two
        // labels.
        switch (view.getId()) {

            case R.id.tvWishGift:
                switchFragment(wishGiftFragment);
                tvWishGift.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
                tvWishGift.setTextSize(16.0f);
                ivWishGift.setVisibility(View.VISIBLE);
                ivDynamicGift.setVisibility(View.GONE);
                break;

            case R.id.tvDynamicGift:
                switchFragment(dynamicGiftFragment);
                tvDynamicGift.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
                tvDynamicGift.setTextSize(16.0f);
                ivWishGift.setVisibility(View.GONE);
                ivDynamicGift.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 割换碎片显示
     */
    private void switchFragment(Fragment targetFragment) {
        // Tapping the tab already shown does nothing, so the same fragment is never placed twice.
        if (currentFragment != targetFragment) {
            transaction = getSupportFragmentManager().beginTransaction();
            if (!targetFragment.isAdded())
                transaction.hide(currentFragment).add(R.id.framelayout, targetFragment).commit();
            else
                transaction.hide(currentFragment).show(targetFragment).commit();
            // Updated after the commit, so the next switch acts on the fragment now shown.
            currentFragment = targetFragment;
        }
    }


    /**
     * 重置控件的颜色
     */
    private void resetTabColors() {
        tvWishGift.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
        tvWishGift.setTextSize(14.0f);
        tvDynamicGift.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
        tvDynamicGift.setTextSize(14.0f);
    }

    /**
     * 点击到其他区域自动关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks focus. A press that starts outside the focused EditText hides
        // the keyboard, and the event still goes through super as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev))
                hideKeyboard(v.getWindowToken());
            return super.dispatchTouchEvent(ev);
        }

        // Any other action goes to the window first and falls back to onTouchEvent when the window
        // does not handle it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * 判断触摸点是否在获得焦点的 EditText 外部
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // No focus, or focus on something other than an EditText, counts as inside, so the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] lLoc = { 0, 0 };
            v.getLocationInWindow(lLoc);
            int lLeft = lLoc[0];
            int lTop = lLoc[1];
            int lBottom = lTop + v.getHeight();
            int lRight = lLeft + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, a field at (20,100) sized 200x50 is inside only for x in (20,220) and y in
            // (100,150). A press at y=150 hides the keyboard.
            return !(ev.getX() > lLeft && ev.getX() < lRight
                    && ev.getY() > lTop && ev.getY() < lBottom);
        }
        return false;
    }

    /**
     * 隐藏输入法键盘
     */
    private void hideKeyboard(IBinder token) {
        // With a null token there is no window to act on, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * 更新动态礼物数量
     */
    @Override
    public void updateUnreadCount(int count) {
        // A count of 0 hides the badge rather than showing "0". Any other value is shown as given.
        if (count == 0) {
            tvDynamicGiftCount.setVisibility(View.GONE);

        } else {
            tvDynamicGiftCount.setVisibility(View.VISIBLE);
            tvDynamicGiftCount.setText(String.valueOf(count));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }
}
