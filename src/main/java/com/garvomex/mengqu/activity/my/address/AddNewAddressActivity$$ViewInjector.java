/*
 * Binds the views of AddNewAddressActivity: inject looks up each required id in source, casts it
 * and assigns the matching field on target, while reset nulls the same nine fields. The back icon,
 * the right-hand title text and the region text each get a debouncing click listener that forwards
 * to target.onViewClicked, which switches on the clicked view's id. A missing id or a view of the
 * wrong type fails during inject.
 */
package com.garvomex.mengqu.activity.my.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * Restricting T to AddNewAddressActivity gives direct access to its package-visible fields from
 * this same package.
 */
public class AddNewAddressActivity$$ViewInjector<T extends AddNewAddressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Looked up once and kept in view so the cast field and the click listener refer to the
        // same View.
        view = (View) finder.findRequiredView(source, R.id.titleBarImageView, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarImageView = (ImageView) finder.castView(view, R.id.titleBarImageView, "field 'titleBarImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });
        // The right-hand title text is the save action; its clicks reach the titleBarRightText
        // case of onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.titleBarRightText, "field 'titleBarRightText' and method 'onViewClicked'");
        target.titleBarRightText = (TextView) finder.castView(view, R.id.titleBarRightText, "field 'titleBarRightText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleBarCenterText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.titleBarCenterText, "field 'titleBarCenterText'"),
                R.id.titleBarCenterText, "field 'titleBarCenterText'");
        target.rlTitleLayout = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"),
                R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.addNewAddressEdName = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.add_new_address_ed_name, "field 'addNewAddressEdName'"),
                R.id.add_new_address_ed_name, "field 'addNewAddressEdName'");
        target.addNewAddressEdPhoneNumber = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.add_new_address_ed_phone_number, "field 'addNewAddressEdPhoneNumber'"),
                R.id.add_new_address_ed_phone_number, "field 'addNewAddressEdPhoneNumber'");
        // add_new_address is a TextView holding the chosen region; clicking it opens the region
        // dialog in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.add_new_address, "field 'addNewAddress' and method 'onViewClicked'");
        target.addNewAddress = (TextView) finder.castView(view, R.id.add_new_address, "field 'addNewAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });
        target.addNewAddressEdMorAddress = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.add_new_address_ed_mor_address, "field 'addNewAddressEdMorAddress'"),
                R.id.add_new_address_ed_mor_address, "field 'addNewAddressEdMorAddress'");
        target.addNewAddressAllActivity = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.add_new_address_all_activity, "field 'addNewAddressAllActivity'"),
                R.id.add_new_address_all_activity, "field 'addNewAddressAllActivity'");
    }

    /**
     * Nulls every field that inject assigned, so the activity no longer references its views after
     * reset.
     */
    @Override
    public void reset(T object) {
        object.titleBarImageView = null;
        object.titleBarRightText = null;
        object.titleBarCenterText = null;
        object.rlTitleLayout = null;
        object.addNewAddressEdName = null;
        object.addNewAddressEdPhoneNumber = null;
        object.addNewAddress = null;
        object.addNewAddressEdMorAddress = null;
        object.addNewAddressAllActivity = null;
    }

}
