/*
 * Binds the views of a CreateCircleActivity layout to the activity's fields and routes their
 * clicks to it. ButterKnife's Finder looks up each view by resource id in `source` and casts it to
 * the field's type. Seven of the views also get a debouncing click listener, and every one of
 * those listeners forwards to the single `onViewClicked` handler. `inject` must run before any
 * code touches these fields, and `reset` clears them all afterwards.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.MyCircleImageView;

/**
 * Typed on T so the same injector serves CreateCircleActivity and any subclass of it.
 */
public class CreateCircleActivity$$ViewInjector<T extends CreateCircleActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // `findRequiredView` fails with the quoted description when the id is absent. `castView` fails
    // the same way when the view is not the field's type, so a layout mismatch shows up at
    // injection and not later.
    target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    // The description names both the field and the click method because this one lookup feeds both
    // the field assignment and the listener below.
    View view = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled. This keeps a double tap from reaching `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.titleCenterText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.circleBgImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.circleBackground, "field 'mIvCircleBg'"), R.id.circleBackground, "field 'mIvCircleBg'");
    // `view` is reused for each view that needs both a field and a listener, so each assignment
    // must come before its `setOnClickListener` call.
    view = (View) finder.findRequiredView(source, R.id.addBgText, "field 'mTvAddCircleBg' and method 'onViewClicked'");
    target.addBgText = (TextView) finder.castView(view, R.id.addBgText, "field 'mTvAddCircleBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.circleAvatarImage, "field 'mIvCircleAvatar' and method 'onViewClicked'");
    target.circleAvatarImage = (MyCircleImageView) finder.castView(view, R.id.circleAvatarImage, "field 'mIvCircleAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // The three text inputs are wired to `onViewClicked` too, but that method has no case for
    // their ids, so their clicks fall through without effect.
    view = (View) finder.findRequiredView(source, R.id.circleNameInput, "field 'mEtCircleName' and method 'onViewClicked'");
    target.circleNameInput = (EditText) finder.castView(view, R.id.circleNameInput, "field 'mEtCircleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.circleNicknameInput, "field 'mEtCircleNickname' and method 'onViewClicked'");
    target.circleNicknameInput = (EditText) finder.castView(view, R.id.circleNicknameInput, "field 'mEtCircleNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.circleDescriptionInput, "field 'mEtCircleDescription' and method 'onViewClicked'");
    target.circleDescriptionInput = (EditText) finder.castView(view, R.id.circleDescriptionInput, "field 'mEtCircleDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // The create button's clicks drive submission, and the activity also toggles its clickable
    // flag to block repeat submits.
    view = (View) finder.findRequiredView(source, R.id.createButton, "field 'mBtnCreateCircle' and method 'onViewClicked'");
    target.createButton = (Button) finder.castView(view, R.id.createButton, "field 'mBtnCreateCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Nulls every field that `inject` set, so the activity no longer holds the view tree once it
    // is unbound.
    target.titleLayout = null;
    target.backButton = null;
    target.titleCenterText = null;
    target.circleBgImage = null;
    target.addBgText = null;
    target.circleAvatarImage = null;
    target.circleNameInput = null;
    target.circleNicknameInput = null;
    target.circleDescriptionInput = null;
    target.createButton = null;
  }
}
