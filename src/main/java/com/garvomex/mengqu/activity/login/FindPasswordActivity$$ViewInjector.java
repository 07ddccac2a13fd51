/*
 * Binds the views of FindPasswordActivity's layout to its fields and routes clicks on four of them
 * to onViewClicked; inject sets everything up and reset clears the fields again.
 */
package com.garvomex.mengqu.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class FindPasswordActivity$$ViewInjector<T extends FindPasswordActivity> implements ButterKnife.Injector<T> {

	/**
	 * Each lookup uses findRequiredView, so a missing id fails with the quoted description, and
	 * castView reports the same description if the view has another type. The back button, code
	 * text, complete button and eye image each get a DebouncingOnClickListener, which ignores
	 * repeat clicks in quick succession, before calling target.onViewClicked.
	 */
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.backButton, "field 'findPasswordActivityIvBack' and method 'onViewClicked'");
		target.backButton = (ImageView) finder.castView(view, R.id.backButton, "field 'findPasswordActivityIvBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The phone text and the two edit fields are bound without click listeners.
		view = (View) finder.findRequiredView(source, R.id.phoneText, "field 'findPasswordActivityTextViewPhoneNumber'");
		target.phoneText = (TextView) finder.castView(view, R.id.phoneText, "field 'findPasswordActivityTextViewPhoneNumber'");
		view = (View) finder.findRequiredView(source, R.id.messageEdit, "field 'findPasswordActivityEditTextMessage'");
		target.messageEdit = (EditText) finder.castView(view, R.id.messageEdit, "field 'findPasswordActivityEditTextMessage'");
		view = (View) finder.findRequiredView(source, R.id.getCodeText, "field 'findPasswordActivityTextViewGetMessage' and method 'onViewClicked'");
		target.getCodeText = (TextView) finder.castView(view, R.id.getCodeText, "field 'findPasswordActivityTextViewGetMessage'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.passwordEdit, "field 'findPasswordActivityEditTextPassword'");
		target.passwordEdit = (EditText) finder.castView(view, R.id.passwordEdit, "field 'findPasswordActivityEditTextPassword'");
		view = (View) finder.findRequiredView(source, R.id.completeButton, "field 'findPasswordActivityButtonComplete' and method 'onViewClicked'");
		target.completeButton = (Button) finder.castView(view, R.id.completeButton, "field 'findPasswordActivityButtonComplete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.eyeImage, "field 'findPasswordActivityImageViewEye' and method 'onViewClicked'");
		target.eyeImage = (ImageView) finder.castView(view, R.id.eyeImage, "field 'findPasswordActivityImageViewEye'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	/**
	 * Only nulls the fields; the click listeners set in inject stay on the views.
	 */
	@Override public void reset(T target) {
		target.backButton = null;
		target.phoneText = null;
		target.messageEdit = null;
		target.getCodeText = null;
		target.passwordEdit = null;
		target.completeButton = null;
		target.eyeImage = null;
	}
}
