/*
 * Binds the account settings screen's views into AccountSettingActivity's fields and wires its
 * clicks, as the ButterKnife injector that ButterKnife.inject(this) uses for that activity class.
 * inject finds each id in the source and casts it to the field's widget type. The back arrow and
 * the four row layouts also get a debouncing click listener. The arrow's listener calls exit,
 * while the password row and the three binding rows all forward to onViewClicked, which chooses
 * the action by view id. reset nulls the same ten fields that inject sets.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class AccountSettingActivity$$ViewInjector<T extends AccountSettingActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field and method, if the id is absent from
        // the inflated layout, so every id here must exist in activity_account_setting. The found
        // view is reused for both the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarImageView = (ImageView) finder.castView(view, R.id.iv_title_bar_back, "field 'titleBarImageView'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap on the arrow calls exit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });

        // The title text and the title layout get no listener; they are only passed to
        // TitleBarUtil in initView.
        target.titleBarCenterText = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_title_bar_center, "field 'titleBarCenterText'"),
                R.id.tv_title_bar_center, "field 'titleBarCenterText'");
        target.titleLayout = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"),
                R.id.rl_title_layout, "field 'rlTitleLayout'");

        view = (View) finder.findRequiredView(source, R.id.UpdateGuangoAccount_mima, "field 'UpdateGerenAccountMima' and method 'onViewClicked'");
        target.changePasswordLayout = (RelativeLayout) finder.castView(view, R.id.UpdateGuangoAccount_mima, "field 'UpdateGerenAccountMima'");
        // The password row and the three binding rows share onViewClicked. Only the password id
        // has a case there, so taps on the binding rows reach its default branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.UpdateGuangoAccount_Bangding_weixin, "field 'UpdateGerenAccountBangdingWeixin' and method 'onViewClicked'");
        target.bindWeixinLayout = (RelativeLayout) finder.castView(view, R.id.UpdateGuangoAccount_Bangding_weixin, "field 'UpdateGerenAccountBangdingWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });

        view = (View) finder.findRequiredView(source, R.id.UpdateGuangoAccount_Bangding_weibo, "field 'UpdateGerenAccountBangdingWeibo' and method 'onViewClicked'");
        target.bindWeiboLayout = (RelativeLayout) finder.castView(view, R.id.UpdateGuangoAccount_Bangding_weibo, "field 'UpdateGerenAccountBangdingWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.UpdateGuangoAccount_Bangding_qq, "field 'UpdateGerenAccountBangdingQQ' and method 'onViewClicked'");
        target.bindQqLayout = (RelativeLayout) finder.castView(view, R.id.UpdateGuangoAccount_Bangding_qq, "field 'UpdateGerenAccountBangdingQQ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These three status labels stay unset until onSuccess fills them from the user info
        // result.
        target.weixinBindingText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_binding_weixin, "field 'tvBindingWeixin'"),
                R.id.tv_binding_weixin, "field 'tvBindingWeixin'");
        target.weiboBindingText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_binding_weibo, "field 'tvBindingWeibo'"),
                R.id.tv_binding_weibo, "field 'tvBindingWeibo'");
        target.qqBindingText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_binding_qq, "field 'tvBindingQq'"),
                R.id.tv_binding_qq, "field 'tvBindingQq'");
    }

    /**
     * Clears every field that inject assigned, so the activity no longer refers to the views. The
     * click listeners set in inject are not removed from the views themselves.
     */
    @Override
    public void reset(T target) {
        target.titleBarImageView = null;
        target.titleBarCenterText = null;
        target.titleLayout = null;
        target.changePasswordLayout = null;
        target.bindWeixinLayout = null;
        target.bindWeiboLayout = null;
        target.bindQqLayout = null;
        target.weixinBindingText = null;
        target.weiboBindingText = null;
        target.qqBindingText = null;
    }
}
