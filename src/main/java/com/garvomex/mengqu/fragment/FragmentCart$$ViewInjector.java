/*
 * Binds the view fields of a FragmentCart to views found by resource id, and clears them again.
 * inject looks up each of ten views through the ButterKnife finder, casts it to the field's type
 * and stores it on the fragment. It also attaches a debouncing click listener to the no-network
 * layout that calls onViewClicked. reset sets the same ten fields back to null. FragmentCart calls
 * ButterKnife.inject from onCreateView, onSuccess and onCartUpdated, and calls ButterKnife.reset
 * from onDestroyView. Fragment code that runs later must therefore null-check these fields, as it
 * does for the refresh view.
 */
package com.garvomex.mengqu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class FragmentCart$$ViewInjector<T extends FragmentCart> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails if its id is absent from the layout being searched, so
     * every one of these ids must exist in the fragment's inflated view. The quoted text names the
     * field in that failure message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_imageview, "field 'titlebarImageview'");
        target.titlebarImageview = finder.castView(view, R.id.titlebar_imageview, "field 'titlebarImageview'");
        view = finder.findRequiredView(source, R.id.titlebar_center_text, "field 'titlebarCenterText'");
        target.titlebarCenterText = finder.castView(view, R.id.titlebar_center_text, "field 'titlebarCenterText'");
        view = finder.findRequiredView(source, R.id.titlebar_right_text, "field 'titlebarRightText'");
        target.titlebarRightText = finder.castView(view, R.id.titlebar_right_text, "field 'titlebarRightText'");
        view = finder.findRequiredView(source, R.id.linearLayout_cart_notnull, "field 'linearLayoutCartNotnull'");
        target.linearLayoutCartNotnull = finder.castView(view, R.id.linearLayout_cart_notnull, "field 'linearLayoutCartNotnull'");
        view = finder.findRequiredView(source, R.id.titlebar_red, "field 'titlebarRed'");
        target.titlebarRed = finder.castView(view, R.id.titlebar_red, "field 'titlebarRed'");
        view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'llNoNetworkLayout' and method 'onViewClicked'");
        target.llNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'llNoNetworkLayout'");
        // DebouncingOnClickListener drops a repeated tap that arrives before the previous click
        // has been handled, so the retry in onViewClicked runs once per tap. Injecting again
        // replaces this listener rather than adding a second one.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.shopping_car1_bottom_linearLayout_settlement, "field 'shoppingCar1BottomLinearLayoutSettlement'");
        target.shoppingCar1BottomLinearLayoutSettlement = finder.castView(view, R.id.shopping_car1_bottom_linearLayout_settlement, "field 'shoppingCar1BottomLinearLayoutSettlement'");
        view = finder.findRequiredView(source, R.id.shopping_car1_bottom_linearLayout_delete, "field 'shoppingCar1BottomLinearLayoutDelete'");
        target.shoppingCar1BottomLinearLayoutDelete = finder.castView(view, R.id.shopping_car1_bottom_linearLayout_delete, "field 'shoppingCar1BottomLinearLayoutDelete'");
        view = finder.findRequiredView(source, R.id.shopping_car1_guess_you_like_recyclerView, "field 'shoppingCar1GuessYouLikeRecyclerView'");
        target.shoppingCar1GuessYouLikeRecyclerView = finder.castView(view, R.id.shopping_car1_guess_you_like_recyclerView, "field 'shoppingCar1GuessYouLikeRecyclerView'");
        view = finder.findRequiredView(source, R.id.shopping_car_guess_you_like_xrv, "field 'shoppingCarGuessYouLikeXRv'");
        target.shoppingCarGuessYouLikeXRv = finder.castView(view, R.id.shopping_car_guess_you_like_xrv, "field 'shoppingCarGuessYouLikeXRv'");
    }

    /**
     * Nulls every field set in inject. Callbacks that arrive after onDestroyView then see null in
     * these fields.
     */
    @Override public void reset(T target) {
        target.titlebarImageview = null;
        target.titlebarCenterText = null;
        target.titlebarRightText = null;
        target.linearLayoutCartNotnull = null;
        target.titlebarRed = null;
        target.llNoNetworkLayout = null;
        target.shoppingCar1BottomLinearLayoutSettlement = null;
        target.shoppingCar1BottomLinearLayoutDelete = null;
        target.shoppingCar1GuessYouLikeRecyclerView = null;
        target.shoppingCarGuessYouLikeXRv = null;
    }
}
