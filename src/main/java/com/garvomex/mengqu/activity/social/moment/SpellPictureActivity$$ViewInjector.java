package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SpellPictureActivity$$ViewInjector<T extends SpellPictureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The title centre and right views are bound but get no click listener.
    view = finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, 2131689734, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131690271, "field 'tvTitleBarRight'");
    target.titleBarRight = finder.castView(view, 2131690271, "field 'tvTitleBarRight'");
    view = finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, 2131690041, "field 'spellPictureActivityRecyclerView'");
    target.recyclerView = finder.castView(view, 2131690041, "field 'spellPictureActivityRecyclerView'");
    view = finder.findRequiredView(source, 2131690042, "field 'spellPictureActivityLeftIv'");
    target.leftImageView = finder.castView(view, 2131690042, "field 'spellPictureActivityLeftIv'");
    view = finder.findRequiredView(source, 2131690044, "field 'spellPictureActivityRightIv'");
    target.rightImageView = finder.castView(view, 2131690044, "field 'spellPictureActivityRightIv'");
    // The add-picture and compose views share onViewClicked, which branches on the view id.
    view = finder.findRequiredView(source, 2131690043, "field 'spellPictureActivityAddPicture' and method 'onViewClicked'");
    target.addPictureLayout = finder.castView(view, 2131690043, "field 'spellPictureActivityAddPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131690045, "field 'spellPictureActivityHecheng' and method 'onViewClicked'");
    target.composeButton = finder.castView(view, 2131690045, "field 'spellPictureActivityHecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Every field bound in inject is nulled here, so a new binding must be added to both methods.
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
