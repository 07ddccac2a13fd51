/*
 * A search screen with two states. Before a search it shows locally stored history and popular
 * searches fetched from LeanCloud. After a search it shows result sections for products, moments,
 * circles and users, each shown only when its list is non-empty. Taps on history entries, popular
 * terms, popular products and the search box's search action all reach search() or open a product
 * page. Each of them, through saveSearchRecord, stores the item in a history list of at most 8
 * entries under the key "popular_search_record". onViewClicked, onBackPressed and the cancel
 * button switch between the two states, and loadSearchRecords redraws the history after each
 * return to the pre-search state.
 */
package com.garvomex.mengqu.activity.social.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.social.search.PopularProductAdapter;
import com.garvomex.mengqu.adapter.social.search.PopularSearchAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchCircleResultAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchMomentResultAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchProductResultAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchRecordAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchUserResultAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.search.PopularSearch;
import com.garvomex.mengqu.model.search.SearchAllData;
import com.garvomex.mengqu.model.search.SearchItem;
import com.garvomex.mengqu.model.search.SearchUgc;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.ReboundScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchAllFieldActivity extends AppCompatActivity implements
        PopularProductAdapter.OnPopularProductItemClickListener, // 热门商品点击事件监听
        PopularSearchAdapter.OnPopularSearchItemClickListener, // 热门搜索词点击事件监听
        SearchRecordAdapter.OnSearchRecordItemClickListener { // 搜索历史记录点击事件监听
    /**
     * Used as the page name in the paired MobclickAgent page start and end calls in onResume and
     * onPause, so both sides always report the same string.
     */
    private final String pageName = getClass().getSimpleName();

    /**
     * Left package-private because the generated view injector assigns these fields directly in
     * onCreate. Before ButterKnife.inject runs, they are all null.
     */
    ClearEditText mCetSearchBox; // 搜索框
    TextView mTvCancelSearch; // 取消搜索

    LinearLayout mLlPreSearchLayout; // 尚未搜索时呈现的界面
    ImageView mIvCleanHistory; // 删除搜索历史

    LinearLayout mLlSearchRecordLayout; // 搜索历史布局
    RecyclerView mSearchRecordRv; // 搜索历史记录

    LinearLayout mLlPopularSearchLayout; // 热门搜索布局
    RecyclerView mPopularSearchRv; // 热门搜索

    LinearLayout mLlPopularProductLayout; // 热门搜索商品布局
    RecyclerView mPopularProductRv; // 热门搜索商品

    RelativeLayout mRlSearchProductResultTitleLayout; // 商品搜索结果标题布局
    TextView mTvCheckMoreProduct; // 更多相关商品

    LinearLayout mLlSearchProductLayout; // 商品搜索结果布局
    RecyclerView mSearchProductResultRv;

    RelativeLayout mRlSearchMomentResultTitleLayout;
    TextView mTvCheckMoreMoment; // 更多相关内容

    LinearLayout mLlSearchMomentLayout; // 动态搜索结果布局
    RecyclerView mSearchMomentResultRv;

    RelativeLayout mRlSearchTopicResultTitleLayout;
    TextView mTvCheckMoreTopic; // 更多圈子部落

    LinearLayout mLlSearchCircleLayout; // 圈子搜索结果布局
    RecyclerView mSearchCircleResultRv;

    RelativeLayout mRlSearchUserResultTitleLayout;
    TextView mTvCheckMoreUser; // 更多相关用户

    LinearLayout mLlSearchUserLayout; // 用户搜索结果布局
    RecyclerView mSearchUserResultRv;

    LinearLayout mLlSearchResultLayout; // 搜索结果布局
    ReboundScrollView mRoundScrollView; // 回弹的ScrollView

    LinearLayout mLlNoSearchResultLayout; // 无搜索结果布局
    TextView mTvNoSearchResultTips; // 无搜索结果提示

    LinearLayout mLlNoNetworkLayout; // 无网络布局
    TextView mTvReload; // 重新加载

    LinearLayout mLlErrorLayout; // 错误布局
    TextView mTvRetry; // 重试

    /**
     * Set only by search() when it gets a non-empty keyword, and read by the "check more" buttons
     * and the error layout's retry. Those buttons sit in the result layout, shown only after a
     * search succeeds, and in the error layout, shown only after one fails, so by then this is not
     * null.
     */
    private String lastKeyword; // 上一次搜索的内容

    /**
     * Builds an explicit intent with no extras, so the screen always opens in the empty pre-search
     * state.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchAllFieldActivity.class);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.inject. The injector looks every view up in this content
        // view and throws if any id is missing.
        setContentView(R.layout.activity_search_all_field);

        // Fills every view field and wires the click listeners to onViewClicked, so no field may
        // be used above this line.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        initStatusBar();
        initSearchBox();
        loadSearchRecords();

        initStatusBar();
        initSearchBox();
        loadSearchRecords();
        // The history sections are filled from local storage at once, while the popular sections
        // stay hidden until this asynchronous request succeeds.
        requestPopularSearch();
    }

    /**
     * 设置状态栏颜色
     */
    private void initStatusBar() {
        OSUtils.ROM_TYPE rom = OSUtils.getRomType();
        // Devices below API 23 that report neither MIUI nor Flyme get the color_f6f6f6 resource
        // for the status bar; all others get white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !rom.equals(OSUtils.ROM_TYPE.MIUI) && !rom.equals(OSUtils.ROM_TYPE.FLYME)) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_f6f6f6));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }
    }

    /**
     * 初始化搜索框
     */
    private void initSearchBox() {
        mLlSearchRecordLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mLlPopularSearchLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mLlPopularProductLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mLlSearchRecordLayout.setVisibility(View.GONE);
        mLlPopularSearchLayout.setVisibility(View.GONE);
        mLlPopularProductLayout.setVisibility(View.GONE);

        mLlSearchProductLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mLlSearchMomentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mLlSearchCircleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mLlSearchUserLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mCetSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true only for the search action consumes that key, and any other IME
                // action falls through to default handling.
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed before searching, so a box holding only spaces reaches search() as
                    // an empty string and shows the empty-keyword toast.
                    String keyword = mCetSearchBox.getText().toString().trim();
                    KeyboardUtil.hideKeyboard(mCetSearchBox);
                    search(keyword);
                    ret = true;
                }
                return ret;
            }
        });

        /** 搜索框获取焦点，弹起键盘 */
        mCetSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Keyboard visibility follows focus. The search box's click handler requests focus and
            // the cancel handler clears it, and this listener then shows or hides the keyboard.
            @Override public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(mCetSearchBox);
                } else {
                    KeyboardUtil.hideKeyboard(mCetSearchBox);
                }
            }
        });
    }

    /**
     * 加载搜索历史记录
     */
    private void loadSearchRecords() {
        // This key is shared with saveSearchRecord and the clean-history button, so all three read
        // or write the same stored list.
        List<SearchItem> records = SPUtils.getPopularSearchHistory(this, "popular_search_record");
        if (records != null && records.size() != 0) {
            mLlSearchRecordLayout.setVisibility(View.VISIBLE);
            // saveSearchRecord appends the newest entry at the end, so reversing puts the most
            // recent search first in the four-column grid.
            Collections.reverse(records); // 反转列表，让最近搜索的记录排在前面
            SearchRecordAdapter adapter = new SearchRecordAdapter(this, records);
            adapter.setClickListener(this);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            mSearchRecordRv.setLayoutManager(layoutManager);
            mSearchRecordRv.setAdapter(adapter);
        } else {
            mLlSearchRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求热门搜索内容
     */
    private void requestPopularSearch() {
        // With no connection, no request is made, and the popular sections stay hidden as
        // initSearchBox left them.
        if (NetworkUtil.isNetworkConnected(this)) {
            LeanCloudApi.getPopularSearchData(new LeanCloudApi.OnGetPopularSearchDataListener() {
                @Override public void onSuccess(PopularSearch popularSearch) { onGetPopularSearchDataSuccess(popularSearch); }
                @Override public void onError(AVException e) { onGetPopularSearchDataFailed(e); }
            });
        }
    }

    /**
     * 请求热门搜索内容成功回调
     */
    public void onGetPopularSearchDataSuccess(PopularSearch popularSearch) {
        // Both lists are read with size() below, so the PopularSearch passed in must return
        // non-null lists; an empty list just hides its section.
        List<String> titleList = popularSearch.getPopularSearchTitleList();
        List<SpuBrief> spuList = popularSearch.getPopularSearchSpuList();

        /* 初始化热门搜索词列表 */
        if (titleList.size() == 0) {
            mLlPopularSearchLayout.setVisibility(View.GONE);
        } else {
            List<SearchItem> searchList = new ArrayList<>();
            for (String title : titleList) {
                SearchItem item = new SearchItem();
                item.setValue(title);
                // Popular terms are given type 0 and no id. Once saved to history, onItemClick
                // treats such an entry as a keyword search rather than a product link.
                item.setType(0);
                searchList.add(item);
            }

            mLlPopularSearchLayout.setVisibility(View.VISIBLE);
            PopularSearchAdapter popularSearchAdapter = new PopularSearchAdapter(this, searchList);
            popularSearchAdapter.setItemClickListener(this);

            GridLayoutManager popularSearchLayoutManager = new GridLayoutManager(this, 4);
            mPopularSearchRv.setLayoutManager(popularSearchLayoutManager);
            mPopularSearchRv.setAdapter(popularSearchAdapter);
        }

        /* 初始化热门搜索商品列表 */
        if (spuList.size() == 0) {
            mLlPopularProductLayout.setVisibility(View.GONE);
        } else {
            mLlPopularProductLayout.setVisibility(View.VISIBLE);
            PopularProductAdapter popularProductAdapter = new PopularProductAdapter(this, spuList);
            popularProductAdapter.setItemClickListener(this);

            // Vertical scrolling is turned off for this list, so it never scrolls by itself and
            // drags are left to the views around it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override public boolean canScrollVertically() {
                    return false;
                }
            };
            mPopularProductRv.setLayoutManager(linearLayoutManager);
            mPopularProductRv.setAdapter(popularProductAdapter);
        }
    }

    /**
     * 请求热门搜索内容失败回调
     */
    public void onGetPopularSearchDataFailed(AVException e) {
    }

    /**
     * 搜索历史条目点击事件监听
     */
    @Override public void onItemClick(SearchItem item) {
        // History entries come in two kinds. Type 0 opens a product when it has an id and
        // otherwise searches its value, type 1 always searches, and any other type is ignored. The
        // box text is set first in every case, even the ignored one.
        int type = item.getType();
        String value = item.getValue();
        mCetSearchBox.setText(value);
        switch (type) {
            case 0:
                if (item.getId() == null) {
                    search(value);
                } else {
                    ProductActivity.start(this, item.getId());
                }
                // When search() ran just above, it already saved a plain keyword entry. This
                // second save removes that entry by matching value and appends the clicked item,
                // so the clicked item is the one kept.
                saveSearchRecord(item);
                break;
            case 1:
                search(item.getValue());
                saveSearchRecord(item);
                break;
            default:
                break;
        }
    }

    /**
     * 热门搜索词事件监听
     */
    @Override public void onPopularSearchClick(SearchItem item) {
        mCetSearchBox.setText(item.getValue());
        search(item.getValue());
        saveSearchRecord(item);
    }

    /**
     * 点击热门商品条目
     */
    @Override public void onPopularProductClick(SearchItem item) {
        // Opens the product directly without running a search, but still records the item so it
        // shows up in the history.
        mCetSearchBox.setText(item.getValue());
        ProductActivity.start(this, item.getId());
        saveSearchRecord(item);
    }

    /**
     * 将搜索记录保存到本地，最多保留 8 条
     */
    private void saveSearchRecord(SearchItem item) {
        // Rebuilt from the stored list on every call and written back as a whole, so the stored
        // order is oldest first and newest last.
        List<SearchItem> searchRecordList = new ArrayList<>();
        List<SearchItem> localSearchList = SPUtils.getPopularSearchHistory(this, "popular_search_record");
        if (localSearchList == null) {
            searchRecordList.add(item);
        } else {
            searchRecordList.addAll(localSearchList);
            int size = localSearchList.size(); // 搜索记录长度
            // Under the cap, every stored entry whose value equals the new one is removed before
            // the append, so a value never appears twice. For example, stored [a, b, c] plus b
            // becomes [a, c, b].
            if (size < 8) {
                // The loop reads localSearchList while removing from the separate copy
                // searchRecordList, so removing inside the loop does not disturb the iteration.
                for (SearchItem temp : localSearchList) {
                    if (TextUtils.equals(temp.getValue(), item.getValue())) {
                        searchRecordList.remove(temp);
                    }
                }
            } else if (size == 8) {
                SearchItem removeItem = null;
                for (SearchItem temp : localSearchList) {
                    if (TextUtils.equals(temp.getValue(), item.getValue())) {
                        removeItem = temp;
                        break;
                    }
                }

                if (removeItem == null) {
                    searchRecordList.remove(0);
                } else {
                    searchRecordList.remove(removeItem);
                }
            }

            searchRecordList.add(item);
        }

        SPUtils.putPopularSearchHistory(this, "popular_search_record", searchRecordList);
    }

    /**
     * 搜索指定的关键字
     */
    private void search(String keyword) {
        // TextUtils.isEmpty is true for both null and "", so a retry with no earlier keyword also
        // ends here, with a toast and no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("请输入搜索关键字");
        } else {
            // Saved before the request is made, so the check-more buttons and retry reuse this
            // keyword whether the search succeeds or fails.
            lastKeyword = keyword;
            SearchItem item = new SearchItem();
            item.setValue(keyword);
            // A new item with only a value set, so the keyword is recorded even if the request
            // later fails.
            saveSearchRecord(item);
            LeanCloudApi.searchAllFieldData(keyword, new LeanCloudApi.OnSearchAllFieldDataListener() {
                @Override public void onSuccess(SearchAllData searchAllData) { onSearchAllFieldDataSuccess(searchAllData); }
                @Override public void onError(AVException e) { onSearchAllFieldDataFailed(e); }
            });
        }
    }

    /**
     * 搜索所有结果成功回调
     */
    public void onSearchAllFieldDataSuccess(SearchAllData searchAllData) {
        // The result layout is shown even when every list is empty; the no-result panel inside it
        // handles that case.
        mLlPreSearchLayout.setVisibility(View.GONE);
        mLlSearchResultLayout.setVisibility(View.VISIBLE);
        mLlErrorLayout.setVisibility(View.GONE);

        List<SpuBrief> spuList = searchAllData.getSpuBriefList();
        List<SearchUgc> momentList = searchAllData.getUgcList();
        List<UgcUser> userList = searchAllData.getUserList();
        List<Circle> circleList = searchAllData.getCircleList();

        // All four lists must be non-null, since size() is called on each without a check.
        int spuSize = spuList.size();
        int momentSize = momentList.size();
        int userSize = userList.size();
        int circleSize = circleList.size();

        /** 商品、内容、圈子、用户搜索结果均无 */
        if ((spuSize == 0) && (momentSize == 0) && (userSize == 0) && (circleSize == 0)) {
            mRoundScrollView.setVisibility(View.GONE);
            mLlNoSearchResultLayout.setVisibility(View.VISIBLE);
            mTvNoSearchResultTips.setText(getResources().getString(R.string.no_search_result));
        } else {
            mRoundScrollView.setVisibility(View.VISIBLE);
            mLlNoSearchResultLayout.setVisibility(View.GONE);
        }

        /** 商品搜索结果 */
        if (spuSize == 0) {
            mLlSearchProductLayout.setVisibility(View.GONE);
        } else {
            mLlSearchProductLayout.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are set on every successful search, so results from
            // the previous keyword are fully replaced.
            SearchProductResultAdapter searchProductResultAdapter = new SearchProductResultAdapter(this, spuList);
            mSearchProductResultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mSearchProductResultRv.setAdapter(searchProductResultAdapter);

            searchProductResultAdapter.setClickListener(new SearchProductResultAdapter.OnSearchProductItemClickListener() {
                @Override public void onItemClick(SearchItem searchItem) {
                    ProductActivity.start(SearchAllFieldActivity.this, searchItem.getId());
                }
            });
        }

        /** 动态搜索结果 */
        if (momentSize == 0) {
            mLlSearchMomentLayout.setVisibility(View.GONE);
        } else {
            mLlSearchMomentLayout.setVisibility(View.VISIBLE);

            SearchMomentResultAdapter searchMomentResultAdapter = new SearchMomentResultAdapter(this, momentList);
            mSearchMomentResultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mSearchMomentResultRv.setAdapter(searchMomentResultAdapter);

            searchMomentResultAdapter.setClickListener(new SearchMomentResultAdapter.OnSearchMomentItemClickListener() {
                @Override public void onItemClick(SearchUgc moment) {
                    MomentDetailActivity.start(SearchAllFieldActivity.this, moment.getId());
                }
            });
        }

        /** 圈子搜索结果 */
        mLlSearchCircleLayout.setVisibility(View.GONE);
        // Circle results are paired with the check-more-topic button, and that button sends
        // category 2 to SearchMoreResultActivity.
        if (circleSize == 0) {
            mLlSearchCircleLayout.setVisibility(View.GONE);
        } else {
            mLlSearchCircleLayout.setVisibility(View.VISIBLE);

            SearchCircleResultAdapter searchCircleResultAdapter = new SearchCircleResultAdapter(this, circleList);
            mSearchCircleResultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mSearchCircleResultRv.setAdapter(searchCircleResultAdapter);

            searchCircleResultAdapter.setClickListener(new SearchCircleResultAdapter.OnSearchCircleItemClickListener() {
                @Override public void onItemClick(Circle circle) {
                    CircleDetailActivity.start(SearchAllFieldActivity.this, circle.getId());
                }
            });
        }

        /** 用户搜索结果 */
        if (userSize == 0) {
            mLlSearchUserLayout.setVisibility(View.GONE);
        } else {
            mLlSearchUserLayout.setVisibility(View.VISIBLE);

            SearchUserResultAdapter searchUserResultAdapter = new SearchUserResultAdapter(this, userList);
            mSearchUserResultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mSearchUserResultRv.setAdapter(searchUserResultAdapter);

            searchUserResultAdapter.setClickListener(new SearchUserResultAdapter.OnSearchUserItemClickListener() {
                @Override public void onItemClick(UgcUser ugcUser) {
                    NewUserCenterActivity.start(SearchAllFieldActivity.this, ugcUser.getId());
                }
            });
        }
    }

    /**
     * 搜索所有结果失败回调
     */
    public void onSearchAllFieldDataFailed(AVException e) {
        // Only the error layout is shown. The pre-search or result layout underneath keeps
        // whatever visibility it had before.
        mLlErrorLayout.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // Handles every click wired by the view injector and tells the sources apart by view id.
        switch (view.getId()) {
            case R.id.mTvCheckMoreProduct:
                // The numbers 0 to 3 choose the category in SearchMoreResultActivity: products,
                // moments, circles and users, in that order.
                SearchMoreResultActivity.start(this, lastKeyword, 0);
                break;
            case R.id.mTvCheckMoreMoment:
                SearchMoreResultActivity.start(this, lastKeyword, 1);
                break;
            case R.id.mTvCheckMoreTopic:
                SearchMoreResultActivity.start(this, lastKeyword, 2);
                break;
            case R.id.mTvCheckMoreUser:
                SearchMoreResultActivity.start(this, lastKeyword, 3);
                break;
            case R.id.mTvRetry:
                search(lastKeyword);
                break;

            // Requesting focus fires the search box's focus listener, which shows the keyboard.
            case R.id.mCetSearchBox:
                mCetSearchBox.setFocusable(true);
                mCetSearchBox.setFocusableInTouchMode(true);
                mCetSearchBox.requestFocus();
                break;

            case R.id.mTvCancelSearch:
                KeyboardUtil.hideKeyboard(mCetSearchBox);
                mCetSearchBox.setText("");
                mCetSearchBox.clearFocus();

                // From the pre-search state, cancel closes the screen. From the result state it
                // goes back to pre-search and reloads the history, which now includes the keywords
                // just searched.
                if (mLlPreSearchLayout.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    mLlSearchResultLayout.setVisibility(View.GONE);
                    mLlPreSearchLayout.setVisibility(View.VISIBLE);

                    loadSearchRecords();
                }
                break;
            case R.id.mIvCleanHistory:
                // Removes the whole stored list, so the next saveSearchRecord starts a new list
                // from its null branch.
                SPUtils.removePopularSearchHistory(this, "popular_search_record");
                mLlSearchRecordLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        // Reloaded on each resume so that history saved by searches, or changed while another
        // screen was on top, is shown when the user returns.
        loadSearchRecords();
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Works like the cancel button without clearing the search box. It leaves the screen only from
     * the pre-search state and otherwise returns from results to pre-search.
     */
    @Override public void onBackPressed() {
        KeyboardUtil.hideKeyboard(mCetSearchBox);
        if (mLlPreSearchLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            mLlSearchResultLayout.setVisibility(View.GONE);
            mLlPreSearchLayout.setVisibility(View.VISIBLE);

            loadSearchRecords();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
