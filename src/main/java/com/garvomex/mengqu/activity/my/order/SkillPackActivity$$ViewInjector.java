/*
 * Binds the skill-pack screen's four title-bar views into the activity's fields. No click listener
 * is installed here, and reset nulls the same four fields.
 */
package com.garvomex.mengqu.activity.my.order;

import butterknife.ButterKnife;
import com.garvomex.mengqu.R;

public class SkillPackActivity$$ViewInjector<T extends SkillPackActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the view by id, failing if the layout lacks it, then casts it to the
        // field's type; the quoted text only labels the field in that failure message.
        target.titleBarBack = finder.castView(finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack'"), R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
        target.titleBarRight = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'"), R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    }

    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
    }
}
