package com.garvomex.mengqu.activity.my.order;

import butterknife.ButterKnife;

/**
 * Binds four required views by id. The bind fails if the layout lacks any one of them. No click
 * handler is attached here.
 */
public class SkillPackActivity$$ViewInjector<T extends SkillPackActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.titleBarBack = finder.castView(finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack'"), 2131689733, "field 'ivTitleBarBack'");
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        target.titleBarRight = finder.castView(finder.findRequiredView(source, 2131690271, "field 'tvTitleBarRight'"), 2131690271, "field 'tvTitleBarRight'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
    }

    /**
     * Drops the bound view references.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
    }
}
