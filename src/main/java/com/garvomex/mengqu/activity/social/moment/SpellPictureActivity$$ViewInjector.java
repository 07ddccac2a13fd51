/*
 * Binds the views of SpellPictureActivity's layout to its fields, and sends clicks on the back
 * icon, the add-picture layout and the compose button to the activity's single onViewClicked
 * handler. inject must run before the activity touches any of these fields. reset nulls the same
 * fields again so the activity stops holding the view references.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SpellPictureActivity$$ViewInjector<T extends SpellPictureActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the given description if the id
   * is absent, and then cast to the field's type. The same local variable is used to attach a
   * listener where one is needed before it is reassigned to the next lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // All three listeners forward to the same onViewClicked, which tells the sources apart by
    // switching on the view id. The debouncing base class filters taps that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    target.titleBarRight = finder.castView(view, R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    // The id and the description name differ from the field name. Only the id decides which view
    // is found; the description is used only in the failure message.
    view = finder.findRequiredView(source, R.id.recyclerView_3, "field 'spellPictureActivityRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_3, "field 'spellPictureActivityRecyclerView'");
    view = finder.findRequiredView(source, R.id.leftImageView, "field 'spellPictureActivityLeftIv'");
    target.leftImageView = finder.castView(view, R.id.leftImageView, "field 'spellPictureActivityLeftIv'");
    view = finder.findRequiredView(source, R.id.rightImageView, "field 'spellPictureActivityRightIv'");
    target.rightImageView = finder.castView(view, R.id.rightImageView, "field 'spellPictureActivityRightIv'");
    view = finder.findRequiredView(source, R.id.addPictureLayout, "field 'spellPictureActivityAddPicture' and method 'onViewClicked'");
    target.addPictureLayout = finder.castView(view, R.id.addPictureLayout, "field 'spellPictureActivityAddPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.composeButton, "field 'spellPictureActivityHecheng' and method 'onViewClicked'");
    target.composeButton = finder.castView(view, R.id.composeButton, "field 'spellPictureActivityHecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears exactly the nine fields that inject assigns. The click listeners stay attached to the
   * views, because nothing here removes them.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarCenter = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.leftImageView = null;
    target.rightImageView = null;
    target.addPictureLayout = null;
    target.composeButton = null;
  }
}
