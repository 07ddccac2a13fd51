package com.garvomex.mengqu.activity.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds every view field of NewMessageFollowActivity from the layout and wires the back arrow.
 * reset clears the same fields.
 */
public class NewMessageFollowActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageFollowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is not in the inflated layout, so every ID here must
    // exist in the layout given to setContentView. The back arrow calls goBack, and
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    // castView checks the found view against the field's type. A view of another class fails
    // binding, and the error names the field.
    target.tvTitleBarCenter = finder.castView(finder.<View>findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = finder.castView(finder.<View>findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
    target.newMessageFollowActivityRecyclerView = finder.castView(finder.<View>findRequiredView(source, 2131689867, "field 'newMessageFollowActivityRecyclerView'"), 2131689867, "field 'newMessageFollowActivityRecyclerView'");
    target.newMessageFollowActivitySmartRefreshLayout = finder.castView(finder.<View>findRequiredView(source, 2131689866, "field 'newMessageFollowActivitySmartRefreshLayout'"), 2131689866, "field 'newMessageFollowActivitySmartRefreshLayout'");
    target.newMessageFollowActivitySortText = finder.castView(finder.<View>findRequiredView(source, 2131689865, "field 'newMessageFollowActivitySortText'"), 2131689865, "field 'newMessageFollowActivitySortText'");
    target.newMessageFollowActivitySort = finder.castView(finder.<View>findRequiredView(source, 2131689864, "field 'newMessageFollowActivitySort'"), 2131689864, "field 'newMessageFollowActivitySort'");
    target.newMessageFollowActivityLinearLayout = finder.castView(finder.<View>findRequiredView(source, 2131689863, "field 'newMessageFollowActivityLinearLayout'"), 2131689863, "field 'newMessageFollowActivityLinearLayout'");
    target.newMessageFansActivityNoFollow = finder.castView(finder.<View>findRequiredView(source, 2131689868, "field 'newMessageFansActivityNoFollow'"), 2131689868, "field 'newMessageFansActivityNoFollow'");
  }

  /**
   * Nulls every field that inject set. A field added to inject must be added here too.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.newMessageFollowActivityRecyclerView = null;
    target.newMessageFollowActivitySmartRefreshLayout = null;
    target.newMessageFollowActivitySortText = null;
    target.newMessageFollowActivitySort = null;
    target.newMessageFollowActivityLinearLayout = null;
    target.newMessageFansActivityNoFollow = null;
  }
}
