/*
 * Binds the login screen's views to LoginNewActivity fields and routes their clicks. inject looks
 * up nine views by layout id, stores each in the matching field, and attaches a debounced click
 * listener to seven of them: the back arrow, the three third-party icons, the next button and the
 * two text links. All seven listeners forward to the same onViewClicked, which tells them apart by
 * view id. reset nulls the same nine fields, so the two methods must list identical fields.
 */
package com.garvomex.mengqu.activity.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * Generic over T so the injector also serves subclasses of LoginNewActivity; it writes fields
 * directly, so those fields must not be private.
 */
public class LoginNewActivity$$ViewInjector<T extends LoginNewActivity> implements ButterKnife.Injector<T> {
    /**
     * The one local view is reused for every lookup, so each listener goes on the view found just
     * before it. findRequiredView fails with the quoted description when an id is missing from the
     * inflated layout, so the layout must contain all nine ids before this runs.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'llNoNetworkLayout'");
        target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.ll_no_network_layout, "field 'llNoNetworkLayout'");
        view = finder.findRequiredView(source, R.id.login_new_activity_iv_back, "field 'loginNewActivityIvBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.login_new_activity_iv_back, "field 'loginNewActivityIvBack'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on an icon
        // starts its login flow once instead of twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_new_activity_img_wei_bo, "field 'loginNewActivityImgWeibo' and method 'onViewClicked'");
        target.imgWeibo = (ImageView) finder.castView(view, R.id.login_new_activity_img_wei_bo, "field 'loginNewActivityImgWeibo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_new_activity_img_qq, "field 'loginNewActivityImgQQ' and method 'onViewClicked'");
        target.imgQQ = (ImageView) finder.castView(view, R.id.login_new_activity_img_qq, "field 'loginNewActivityImgQQ'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_new_activity_img_wei_chat, "field 'loginNewActivityImgWeChat' and method 'onViewClicked'");
        target.imgWeChat = (ImageView) finder.castView(view, R.id.login_new_activity_img_wei_chat, "field 'loginNewActivityImgWeChat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The phone field gets no listener here; the activity attaches its own text watcher after
        // injection.
        view = finder.findRequiredView(source, R.id.login_new_activity_edit_text, "field 'loginNewActivityEditText'");
        target.phoneEditText = (AutoCompleteTextView) finder.castView(view, R.id.login_new_activity_edit_text, "field 'loginNewActivityEditText'");
        view = finder.findRequiredView(source, R.id.login_new_activity_next, "field 'loginNewActivityNext' and method 'onViewClicked'");
        target.nextButton = (Button) finder.castView(view, R.id.login_new_activity_next, "field 'loginNewActivityNext'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_new_activity_fast_register, "field 'loginNewActivityFastRegister' and method 'onViewClicked'");
        target.fastRegisterText = (TextView) finder.castView(view, R.id.login_new_activity_fast_register, "field 'loginNewActivityFastRegister'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_new_activity_use_password_login, "field 'loginNewActivityUsePassWordLogin' and method 'onViewClicked'");
        target.passwordLoginText = (TextView) finder.castView(view, R.id.login_new_activity_use_password_login, "field 'loginNewActivityUsePassWordLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears every field set in inject so the activity no longer holds the views; a field added to
     * inject needs a matching null assignment here.
     */
    @Override public void reset(T target) {
        target.noNetworkLayout = null;
        target.ivBack = null;
        target.imgWeibo = null;
        target.imgQQ = null;
        target.imgWeChat = null;
        target.phoneEditText = null;
        target.nextButton = null;
        target.fastRegisterText = null;
        target.passwordLoginText = null;
    }
}
