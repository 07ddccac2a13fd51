/*
 * Binds the account settings activity's views by resource id and wires its click handlers for
 * ButterKnife's inject and reset calls. inject looks up each view in the given source, casts it to
 * the type of the matching target field and stores it there. The title bar back icon goes to the
 * no-argument onViewClicked. The five setting rows all go to onViewClicked(View), which tells them
 * apart by the clicked view's id. reset clears the same twelve fields at the end of the view's
 * life.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class UpdateAccountInformationActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.setting.UpdateAccountInformationActivity> implements ButterKnife.Injector<T> {
    /**
     * One local view slot is reused for every lookup. findRequiredView throws an exception naming
     * the field from its description string when the id is missing, so each id here must exist in
     * the layout the activity sets before calling inject.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_titlebar_back, "field 'titlebarImageview' and method 'onViewClicked'");
        target.titlebarImageview = finder.castView(view, R.id.iv_titlebar_back, "field 'titlebarImageview'");
        // The listener goes on the looked-up view itself, so taps on the back icon reach the
        // no-argument overload. DebouncingOnClickListener filters out rapid repeated taps before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_center, "field 'titlebarCenterText'");
        target.titlebarCenterText = finder.castView(view, R.id.tv_titlebar_center, "field 'titlebarCenterText'");
        view = finder.findRequiredView(source, R.id.rl_titile_layout, "field 'rlTitileLayout'");
        target.rlTitileLayout = finder.castView(view, R.id.rl_titile_layout, "field 'rlTitileLayout'");
        // From here on, each row's listener passes the clicked view p0 through, so a single
        // handler on the activity can branch on view.getId().
        view = finder.findRequiredView(source, R.id.Update_Geren_Account_phone, "field 'UpdateGerenAccountPhone' and method 'onViewClicked'");
        target.UpdateGerenAccountPhone = finder.castView(view, R.id.Update_Geren_Account_phone, "field 'UpdateGerenAccountPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Update_Geren_Account_mima, "field 'UpdateGerenAccountMima' and method 'onViewClicked'");
        target.UpdateGerenAccountMima = finder.castView(view, R.id.Update_Geren_Account_mima, "field 'UpdateGerenAccountMima'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Update_Geren_Account_bangding_weixin, "field 'UpdateGerenAccountBangdingWeixin' and method 'onViewClicked'");
        target.UpdateGerenAccountBangdingWeixin = finder.castView(view, R.id.Update_Geren_Account_bangding_weixin, "field 'UpdateGerenAccountBangdingWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Update_Geren_Account_bangding_weibo, "field 'UpdateGerenAccountBangdingWeibo' and method 'onViewClicked'");
        target.UpdateGerenAccountBangdingWeibo = finder.castView(view, R.id.Update_Geren_Account_bangding_weibo, "field 'UpdateGerenAccountBangdingWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Update_Geren_Account_bangding_QQ, "field 'UpdateGerenAccountBangdingQQ' and method 'onViewClicked'");
        target.UpdateGerenAccountBangdingQQ = finder.castView(view, R.id.Update_Geren_Account_bangding_QQ, "field 'UpdateGerenAccountBangdingQQ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The binding labels and the phone number view are plain fields. The activity's onSuccess
        // writes the three binding labels.
        view = finder.findRequiredView(source, R.id.tv_binding_weixin, "field 'tvBindingWeixin'");
        target.tvBindingWeixin = finder.castView(view, R.id.tv_binding_weixin, "field 'tvBindingWeixin'");
        view = finder.findRequiredView(source, R.id.tv_binding_weibo, "field 'tvBindingWeibo'");
        target.tvBindingWeibo = finder.castView(view, R.id.tv_binding_weibo, "field 'tvBindingWeibo'");
        view = finder.findRequiredView(source, R.id.tv_binding_qq, "field 'tvBindingQq'");
        target.tvBindingQq = finder.castView(view, R.id.tv_binding_qq, "field 'tvBindingQq'");
        view = finder.findRequiredView(source, R.id.tv_userPhoneNumber, "field 'tvUserPhoneNumber'");
        target.tvUserPhoneNumber = finder.castView(view, R.id.tv_userPhoneNumber, "field 'tvUserPhoneNumber'");
    }

    /**
     * Undoes inject by setting all twelve view fields to null. It leaves the click listeners
     * attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.titlebarImageview = null;
        target.titlebarCenterText = null;
        target.rlTitileLayout = null;
        target.UpdateGerenAccountPhone = null;
        target.UpdateGerenAccountMima = null;
        target.UpdateGerenAccountBangdingWeixin = null;
        target.UpdateGerenAccountBangdingWeibo = null;
        target.UpdateGerenAccountBangdingQQ = null;
        target.tvBindingWeixin = null;
        target.tvBindingWeibo = null;
        target.tvBindingQq = null;
        target.tvUserPhoneNumber = null;
    }
}
