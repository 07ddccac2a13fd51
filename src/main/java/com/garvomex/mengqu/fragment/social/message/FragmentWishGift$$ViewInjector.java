/*
 * Binds FragmentWishGift's message list, reply input, send button, reply container and refresh
 * layout into its package-private fields, and nulls all five in reset. ButterKnife.inject runs it
 * from onCreateView, and ButterKnife.reset runs it from onDestroyView. The input, button and
 * container ids are the same ones FragmentDynamicGift binds.
 */
package com.garvomex.mengqu.fragment.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentWishGift$$ViewInjector<T extends com.garvomex.mengqu.fragment.social.message.FragmentWishGift> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, naming the field from the quoted
    // text; castView then casts the view to the assigned field's type.
    view = finder.findRequiredView(source, R.id.fragment_wish_gift_recycler_view, "field 'fragmentWishGiftRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_wish_gift_recycler_view, "field 'fragmentWishGiftRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment'");
    target.btnSendComment = finder.castView(view, R.id.btn_send_comment, "field 'btnSendComment'");
    view = finder.findRequiredView(source, R.id.rl_comment_layout, "field 'rlCommentLayout'");
    target.rlCommentLayout = finder.castView(view, R.id.rl_comment_layout, "field 'rlCommentLayout'");
    view = finder.findRequiredView(source, R.id.fragment_wish_gift_smart_refresh_layout, "field 'fragmentWishGiftSmartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.fragment_wish_gift_smart_refresh_layout, "field 'fragmentWishGiftSmartRefreshLayout'");
  }

  /**
   * Clearing every field bound in inject lets the fragment's callbacks detect a destroyed view
   * through a null smartRefreshLayout.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.etComment = null;
    target.btnSendComment = null;
    target.rlCommentLayout = null;
    target.smartRefreshLayout = null;
  }
}
