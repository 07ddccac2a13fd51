/*
 * Binds the VIP page's views into RechageVipActivity's fields and wires its two clickable views,
 * as the ButterKnife injector for that class. inject finds each required id in the source and
 * casts it to the declared widget type, including the custom round-rect and circle image views.
 * The back arrow and the get-VIP text get a debouncing listener that forwards to onViewClicked,
 * where the view id decides between finishing the page and opening the purchase dialog. reset
 * nulls the same ten fields.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.MyCircleImageView;
import com.garvomex.mengqu.view.XCRoundRectImageView;

public class RechageVipActivity$$ViewInjector<T extends RechageVipActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing, or the view is not of the cast type, the finder throws with the
        // quoted description instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = (ImageView) finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.tvTitleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'"),
                R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        // The right-hand title text is bound without a listener.
        target.tvTitleBarRight = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'"),
                R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.rl_title_layout, "field 'rlTitleLayout'"),
                R.id.rl_title_layout, "field 'rlTitleLayout'");

        // This view is both a field and the trigger for the purchase dialog, so the found view is
        // kept for setOnClickListener.
        view = (View) finder.findRequiredView(source, R.id.rechargeVip_getVipTv, "field 'rechargeVipGetVipTv' and method 'onViewClicked'");
        target.getVipTextView = (TextView) finder.castView(view, R.id.rechargeVip_getVipTv, "field 'rechargeVipGetVipTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The recycler view receives its layout manager and adapter in initView, after injection.
        target.getVipRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeVip_getVip_rv, "field 'rechargeVipGetVipRv'"), R.id.rechargeVip_getVip_rv, "field 'rechargeVipGetVipRv'");
        // These four views are filled by onSuccess from VipHomeData. Their classes in the layout
        // must match these types, or the casts fail.
        target.backgroundImage = (XCRoundRectImageView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeVip_getVipBackGround, "field 'rechargeVipGetVipBackGround'"), R.id.rechargeVip_getVipBackGround, "field 'rechargeVipGetVipBackGround'");
        target.avatarImage = (MyCircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeVip_getVipImageView, "field 'rechargeVipGetVipImageView'"), R.id.rechargeVip_getVipImageView, "field 'rechargeVipGetVipImageView'");
        target.vipNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeVip_getVipName, "field 'rechargeVipGetVipName'"), R.id.rechargeVip_getVipName, "field 'rechargeVipGetVipName'");
        target.vipRankImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeVip_getVipViprank, "field 'rechargeVipGetVipViprank'"), R.id.rechargeVip_getVipViprank, "field 'rechargeVipGetVipViprank'");
    }

    /**
     * Nulls each field that inject set. Listeners attached in inject stay on their views.
     */
    @Override
    public void reset(T target) {
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.tvTitleBarRight = null;
        target.titleLayout = null;
        target.getVipTextView = null;
        target.getVipRecyclerView = null;
        target.backgroundImage = null;
        target.avatarImage = null;
        target.vipNameText = null;
        target.vipRankImage = null;
    }
}
