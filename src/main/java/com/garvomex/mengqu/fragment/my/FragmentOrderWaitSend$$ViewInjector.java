/*
 * Binds the views of the awaiting-shipment order fragment's layout to that fragment's fields and
 * sends clicks on the no-network layout to onViewClicked. For each id, inject finds the required
 * view in source, casts it to the field's type and assigns it. The quoted field name appears in
 * ButterKnife's error if the view is absent or has the wrong type. reset clears the bindings
 * again.
 */
package com.garvomex.mengqu.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentOrderWaitSend$$ViewInjector<T extends FragmentOrderWaitSend> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_wait_send_Rv, "field 'fragmentWaitSendRv'");
    target.fragmentWaitSendRv = (RecyclerView) finder.castView(view, R.id.fragment_wait_send_Rv, "field 'fragmentWaitSendRv'");
    view = finder.findRequiredView(source, R.id.fragment_wait_send_Xrv, "field 'fragmentWaitSendXrv'");
    target.fragmentWaitSendXrv = (XRefreshView) finder.castView(view, R.id.fragment_wait_send_Xrv, "field 'fragmentWaitSendXrv'");
    view = finder.findRequiredView(source, R.id.fragment_wait_send_null, "field 'fragmentWaitSendNull'");
    target.fragmentWaitSendNull = (LinearLayout) finder.castView(view, R.id.fragment_wait_send_null, "field 'fragmentWaitSendNull'");
    // This view gets both a field and a DebouncingOnClickListener, so quick repeated taps on the
    // retry layout do not queue several reloads.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.mLlNoNetworkLayout = (LinearLayout) finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_wait_send_imageView_loadIng, "field 'fragmentWaitSendImageViewLoadIng'");
    target.fragmentWaitSendImageViewLoadIng = (ImageView) finder.castView(view, R.id.fragment_wait_send_imageView_loadIng, "field 'fragmentWaitSendImageViewLoadIng'");
  }

  /**
   * Only the five fields are nulled. The listener attached in inject remains on the view itself.
   */
  @Override public void reset(T target) {
    target.fragmentWaitSendRv = null;
    target.fragmentWaitSendXrv = null;
    target.fragmentWaitSendNull = null;
    target.mLlNoNetworkLayout = null;
    target.fragmentWaitSendImageViewLoadIng = null;
  }
}
