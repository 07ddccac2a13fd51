/*
 * Lets the user pick a product, either from recommended and collected lists loaded when the screen
 * opens or from a keyword search, and hands the choice back by broadcast. onCreate binds views,
 * configures the lists and then requests the recommendation data; LeanCloudApi reports back to
 * this activity, with the two onSuccess overloads told apart by argument type. A search hides the
 * recommended and collected sections and shows either the result list or a no-result message.
 * Tapping a product in any list goes through selectSpu, which broadcasts it and closes the screen.
 */
package com.garvomex.mengqu.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.usercenter.SearchWishGiftAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.usercenter.WishGiftRecommendData;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing both LeanCloudApi listener interfaces lets one instance receive recommendation
 * data, search results and their error callbacks.
 */
public class SearchWishGiftActivity extends AppCompatActivity implements LeanCloudApi.OnGetWishGiftRecommendDataListener, LeanCloudApi.OnSearchProductListener {

    /**
     * Assigned by SearchWishGiftActivity$$ViewInjector, so these stay package-visible and are null
     * until ButterKnife.inject runs.
     */
    ClearEditText cetSearchBox;
    TextView tvCancelSearch;
    RecyclerView searchWishGiftActivityRecommendRecyclerView;
    LinearLayout searchWishGiftActivityRecommendLl;
    RecyclerView searchWishGiftActivityCollectionRecyclerView;
    LinearLayout searchWishGiftActivityCollectionLl;
    TextView tvCheckMoreProduct;
    RelativeLayout rlSearchProductResultTitleLayout;
    RecyclerView searchProductResultRecyclerView;
    LinearLayout searchProductResultLinearLayout;
    ReboundScrollView searchWishGiftActivityScrollView;
    TextView tvNoSearchResultTips;
    LinearLayout llNoSearchResultLayout;
    TextView tvReload;
    LinearLayout llNoNetworkLayout;
    TextView tvTips;
    TextView tvRetry;
    LinearLayout llErrorLayout;

    /**
     * Both start empty, so the two lists render no rows until the recommendation callback appends
     * to them.
     */
    private List<SpuBrief> recommendSpuList = new ArrayList<>();
    private List<SpuBrief> collectionSpuList = new ArrayList<>();

    private SearchWishGiftAdapter recommendAdapter;
    private SearchWishGiftAdapter collectionAdapter;

    /**
     * The order matters: inject fills the view fields that initRecyclerViews uses, and the
     * adapters it creates must exist before the recommendation result calls notifyDataSetChanged
     * on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wish_gift);
        ButterKnife.inject(this);

        initStatusBar();
        initRecyclerViews();
        loadRecommendData();
    }

    /**
     * Opens the screen with no extras; the chosen product comes back through the broadcast sent in
     * selectSpu, not as an activity result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchWishGiftActivity.class));
    }


    private void initStatusBar() {
        OSUtils.ROM_TYPE romType = OSUtils.getRomType();
        // White status bar on API 23 and later, or on MIUI and Flyme at any version; for example
        // an API 21 device on any other ROM gets half_transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || romType.equals(OSUtils.ROM_TYPE.MIUI) || romType.equals(OSUtils.ROM_TYPE.FLYME)) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.half_transparent));
        }
    }

    private void initRecyclerViews() {
        // This list cannot scroll vertically on its own, leaving vertical drags to whatever
        // container holds it.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchWishGiftActivityRecommendRecyclerView.setLayoutManager(layoutManager1);
        // The adapter holds this same list, so onSuccess(WishGiftRecommendData) can fill it in
        // place and then only call notifyDataSetChanged.
        recommendAdapter = new SearchWishGiftAdapter(this, recommendSpuList);
        searchWishGiftActivityRecommendRecyclerView.setAdapter(recommendAdapter);


        // Same setup as the recommended list, applied to the collected products.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchWishGiftActivityCollectionRecyclerView.setLayoutManager(layoutManager2);
        collectionAdapter = new SearchWishGiftAdapter(this, collectionSpuList);
        searchWishGiftActivityCollectionRecyclerView.setAdapter(collectionAdapter);

        // Positions index the activity's own lists, which these adapters render, so a position
        // maps to the item shown.
        recommendAdapter.setOnProductItemClickListener(new SearchWishGiftAdapter.OnProductItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectSpu(recommendSpuList.get(position));
            }
        });

        collectionAdapter.setOnProductItemClickListener(new SearchWishGiftAdapter.OnProductItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectSpu(collectionSpuList.get(position));
            }
        });

        // Only the keyboard's search action starts a search and returns true to consume it; any
        // other action returns false and gets default handling. The keyword is trimmed, so
        // whitespace-only input is sent as an empty string.
        cetSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = cetSearchBox.getText().toString().trim();
                    KeyboardUtil.hideKeyboard(cetSearchBox);

                    // search request
                    searchProduct(keyword);

                    isHandled = true;
                }
                return isHandled;
            }
        });

        // The keyboard follows focus; a tap on the box in onViewClicked requests focus, which
        // leads here.
        cetSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.toggleKeyboard(cetSearchBox);
                } else {
                    KeyboardUtil.hideKeyboard(cetSearchBox);
                }
            }
        });
    }


    private void loadRecommendData() {
        // Passes 0 as the first argument; the result arrives in onSuccess(WishGiftRecommendData)
        // or an onError overload.
        LeanCloudApi.getWishGiftRecommend(0, this);
    }

    // Sends the chosen product back to the wish gift page and closes the search
    private void selectSpu(SpuBrief spuBrief) {
        // The action and both extra keys are the contract with the receiver, which must register
        // for this action and read the SpuBrief under the inner key of the bundle stored under the
        // outer key; renaming any of them breaks delivery.
        Intent intent = new Intent("wish_gift_select_spu");
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_new_moment_spu", spuBrief);
        intent.putExtra("ugc_new_moment_bundle_spu", bundle);
        // finish follows the broadcast, so the screen closes whether or not any receiver is
        // registered.
        sendBroadcast(intent);
        finish();
    }

    private void searchProduct(String keyword) {
        // Results come back in onSuccess(List) and failures in an onError overload.
        LeanCloudApi.searchProduct(keyword, this);
    }

    @Override
    public void onSuccess(final List<SpuBrief> spuBriefList) {
        // Both sections are hidden for every search outcome, and nothing in this class shows them
        // again.
        searchWishGiftActivityRecommendLl.setVisibility(View.GONE);
        searchWishGiftActivityCollectionLl.setVisibility(View.GONE);


        // response
        if (spuBriefList.size() == 0) {
            // Zero results: the scroll view and the result list are hidden and the no-result
            // layout shows the no_search_result text.
            searchWishGiftActivityScrollView.setVisibility(View.GONE);
            searchProductResultLinearLayout.setVisibility(View.GONE);
            llNoSearchResultLayout.setVisibility(View.VISIBLE);
            tvNoSearchResultTips.setText(getResources().getString(R.string.no_search_result));
        } else {
            // One or more results reverse those three visibilities, so a later non-empty search
            // undoes an earlier empty one.
            searchWishGiftActivityScrollView.setVisibility(View.VISIBLE);
            searchProductResultLinearLayout.setVisibility(View.VISIBLE);
            llNoSearchResultLayout.setVisibility(View.GONE);

            // A fresh layout manager and adapter are created on each successful search, replacing
            // the previous ones instead of updating a shared list.
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            searchProductResultRecyclerView.setLayoutManager(layoutManager3);
            SearchWishGiftAdapter searchAdapter = new SearchWishGiftAdapter(this, spuBriefList);
            searchProductResultRecyclerView.setAdapter(searchAdapter);
            // The listener captures this search's list, so positions map into the same results the
            // adapter was given.
            searchAdapter.setOnProductItemClickListener(new SearchWishGiftAdapter.OnProductItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectSpu(spuBriefList.get(position));
                }
            });
        }
    }

    @Override
    public void onError(AVException e) {
        // Both error callbacks only show a toast; the visible sections stay as they were.
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(WishGiftRecommendData wishGiftRecommendData) {
        // addAll appends to the lists the adapters already hold; the data is requested once, from
        // onCreate.
        recommendSpuList.addAll(wishGiftRecommendData.getRecommendDtoList());
        collectionSpuList.addAll(wishGiftRecommendData.getSpuDtoList());

        // notifyDataSetChanged redraws each list from its now-filled backing list.
        recommendAdapter.notifyDataSetChanged();
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Receives clicks from the two views the injector wires; any other id falls through the switch
     * with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                // Clears the text and hides the keyboard before finishing, without broadcasting a
                // selection.
                cetSearchBox.setText("");
                KeyboardUtil.hideKeyboard(cetSearchBox);
                finish();
                break;
            case R.id.cet_search_box:
                // Making the box focusable and requesting focus fires the focus listener, which
                // toggles the keyboard.
                cetSearchBox.setFocusable(true);
                cetSearchBox.setFocusableInTouchMode(true);
                cetSearchBox.requestFocus();
                break;
        }
    }
}
