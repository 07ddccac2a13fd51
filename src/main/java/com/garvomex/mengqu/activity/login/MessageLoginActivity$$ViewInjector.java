/*
 * Binds MessageLoginActivity's five view fields to layout views by id through a ButterKnife
 * Finder, and sends clicks on the back icon, the send-code text and the complete button to the
 * activity's one onViewClicked handler. inject must run after the activity's content view is set,
 * or the lookups find nothing. reset clears the same five fields.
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

public class MessageLoginActivity$$ViewInjector<T extends MessageLoginActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws with the given description when the id is not in the layout.
        // Inject therefore stops at a missing view rather than leaving a field null.
        View view = (View) finder.findRequiredView(source, R.id.inputMessageActivityIvBack,
                "field 'inputMessageActivityIvBack' and method 'onViewClicked'");
        target.backIcon = (ImageView) finder.castView(view, R.id.inputMessageActivityIvBack,
                "field 'inputMessageActivityIvBack'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The phone-number text and the code field are only bound, with no listener. Only three of
        // the five views report clicks.
        target.phoneNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, R
                        .id.inputMessageActivityTextViewPhoneNumber,
                "field 'inputMessageActivityTextViewPhoneNumber'"), R.id
                .inputMessageActivityTextViewPhoneNumber,
                "field 'inputMessageActivityTextViewPhoneNumber'");
        target.messageEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R
                        .id.inputMessageActivityEditTextMessage,
                "field 'inputMessageActivityEditTextMessage'"), R.id
                .inputMessageActivityEditTextMessage,
                "field 'inputMessageActivityEditTextMessage'");
        // The view local is reused for each clickable view, so each listener is set on the view
        // found just above it.
        view = (View) finder.findRequiredView(source, R.id.inputMessageActivityTextViewGetMessage,
                "field 'inputMessageActivityTextViewGetMessage' and method 'onViewClicked'");
        target.sendCodeText = (TextView) finder.castView(view, R.id
                .inputMessageActivityTextViewGetMessage,
                "field 'inputMessageActivityTextViewGetMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.inputMessageActivityButtonComplete,
                "field 'inputMessageActivityButtonComplete' and method 'onViewClicked'");
        target.completeButton = (Button) finder.castView(view, R.id
                .inputMessageActivityButtonComplete,
                "field 'inputMessageActivityButtonComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views
        // themselves.
        target.backIcon = null;
        target.phoneNumberText = null;
        target.messageEdit = null;
        target.sendCodeText = null;
        target.completeButton = null;
    }
}
