/*
 * Hosts the shopping cart screen. It sets a white status bar with dark icons, fills the shared
 * title bar with the cart title, and puts a FragmentCart into fl_cart_layout with an argument
 * marking that it runs inside this activity. The view fields are filled by
 * CartActivity$$ViewInjector during ButterKnife.inject, which also routes the back image to
 * finishActivity. Each resume and pause is reported to MobclickAgent under the class name.
 */
package com.garvomex.mengqu.activity.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.FragmentCart;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class CartActivity extends AppCompatActivity {
    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    private final String className = getClass().getName();

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, CartActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // inject must follow setContentView, because it looks the views up in the content.
        // setupTitleBar must follow inject, or its three fields are still null.
        ButterKnife.inject(this);

        AppApplication.getInstance().addActivity(this);
        setupStatusBar();
        setupTitleBar();
        addCartFragment();
    }

    private void addCartFragment() {
        FragmentCart fragmentCart = new FragmentCart();

        Bundle bundle = new Bundle();
        // Marks the fragment as hosted here. The key spelling "isCartActivty" must match whatever
        // reads it.
        bundle.putBoolean("isCartActivty", true);
        fragmentCart.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace, not add, so any fragment already in the container is removed first.
        ft.replace(R.id.fl_cart_layout, fragmentCart);
        ft.commit();
    }

    private void setupTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, titleBarImageView, titleBarCenterText, "购物车");
    }

    /**
     * 状态栏沉浸式
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LIGHT_STATUS_BAR asks for dark status icons, which stay readable on the white colour set
        // below.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Called by the injector's debounced listener on the title-bar image.
     */
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }
}
