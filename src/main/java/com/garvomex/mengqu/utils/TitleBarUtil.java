package com.garvomex.mengqu.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;

public class TitleBarUtil {
    /**
     * 设置标题
     *
     * @param activity  活动上下文
     * @param imageview 背景图片
     * @param textView  标题
     * @param title     标题内容
     */
    public static void setTitleBar(Activity activity, ImageView imageview, TextView textView, String title) {
        //设置状态栏颜色
        setStatusBarColor(activity);
        // This variant keeps the TextView's existing text color and uses bg_shape_title. The
        // two-text variants switch to the white background and black text.
        imageview.setBackgroundResource(R.drawable.bg_shape_title);
        textView.setText(title);
    }

    /**
     * 设置标题栏背景，标题文字由调用者自己设置
     *
     * @param activity  活动上下文
     * @param imageview 背景图片
     * @param textView  标题
     */
    public static void initTitleBar(Activity activity, ImageView imageview, TextView textView) {
        setStatusBarColor(activity);
        imageview.setBackgroundResource(R.drawable.bg_shape_title);
    }

    /**
     * 设置带有两个TextView的标题
     *
     * @param activity  活动上下文
     * @param imageview 背景图片
     * @param title     第一个Text标题
     * @param subTitle  第二个Text标题
     */
    public static void setTitleBarWithTwoTexts(Activity activity, ImageView imageview, TextView title, TextView subTitle, String titleName, String subTitleName) {

        setStatusBarColor(activity);
        imageview.setBackgroundResource(R.drawable.bg_shape_title_white);
        title.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
        subTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
        title.setText(titleName);
        subTitle.setText(subTitleName);
    }

    /**
     * 设置标题头部
     *
     * @param activity     活动上下文
     * @param layout       外部布局
     * @param headLayout   头部布局
     * @param title        标题
     * @param subTitle     二级标题
     * @param titleName    第一个Text标题
     * @param subTitleName 第二个Text标题
     */
    public static void setTitleBarLayoutWithTwoTexts(Activity activity, RelativeLayout layout, ImageView headLayout, TextView title, TextView subTitle, String titleName, String subTitleName) {

        setStatusBarColor(activity);
        layout.setBackgroundColor(Color.WHITE);
        headLayout.setBackgroundResource(R.drawable.bg_shape_title_white);
        title.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
        title.setText(titleName);
        subTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
        subTitle.setText(subTitleName);
    }

    /**
     * 设置标题头部
     *
     * @param activity   活动上下文
     * @param layout     外部布局
     * @param headLayout 头部布局
     * @param title      标题
     * @param htmlData   标题内容
     */
    public static void setTitleBarLayout(Activity activity, RelativeLayout layout, ImageView headLayout, TextView title, String htmlData) {
        setStatusBarColor(activity);
        layout.setBackgroundColor(Color.WHITE);
        headLayout.setBackgroundResource(R.drawable.bg_shape_title_white);
        title.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack));
        // htmlData is set as a plain String, so no markup in it is interpreted here.
        title.setText(htmlData);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 活动上下文
     */
    public static void setStatusBarColor(Activity activity) {
        // Any one of the three conditions gives a white status bar: API 23 or higher, MIUI, or
        // Flyme. Every other device falls back to colorStatus.
        OSUtils.ROM_TYPE romType = OSUtils.getRomType();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || romType.equals(OSUtils.ROM_TYPE.MIUI) || romType.equals(OSUtils.ROM_TYPE.FLYME)) {
            StatusBarCompat.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorWhite));
        } else {
            StatusBarCompat.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorStatus));
        }
    }


    /**
     * 设置沉浸式状态栏
     *
     * @param activity                 活动上下文
     * @param transparentNavigationBar true 时导航栏也设为透明，布局延伸到导航栏下
     */
    public static void setTransparentStatusBar(Activity activity, boolean transparentNavigationBar) {
        // From API 21 the window draws its own bar backgrounds, so the status bar color can be set
        // to transparent directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (transparentNavigationBar) {
                // These layout flags only let content draw behind the bars; they do not hide them.
                // LAYOUT_STABLE keeps the reported insets fixed while bars change visibility.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Below API 21 only the translucent flags exist. The navigation bar follows the same
            // transparentNavigationBar switch as the path above.
            if (transparentNavigationBar)
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
