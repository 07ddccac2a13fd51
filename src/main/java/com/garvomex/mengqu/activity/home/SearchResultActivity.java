/*
 * Shows paged product results for a keyword taken from the intent, loaded through
 * LeanCloudApi.searchSpuListByKeyword with this activity as the callback listener. Requests come
 * from loadFirstPage, from the pull-to-refresh and load-more listener, and from switchSortTab.
 * Each maps sortMode to a sort code and a boolean flag, and onSuccess appends the results to
 * spuList, the list the adapter was built with. All of these paths share pageIndex and spuList: a
 * fresh query resets pageIndex to 0 and clears the list before requesting, load-more increments
 * pageIndex, and onError rolls it back. Tapping a result broadcasts it and finishes the screen,
 * while tapping the input reopens SearchActivity.
 */
package com.garvomex.mengqu.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.adapter.category.SpuBriefListRecycleViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, SpuBriefListRecycleViewAdapter.OnItemClickListener, LeanCloudApi.OnGetSpuListBySearchListener {

    private final String TAG = getClass().getName();

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static SearchResultActivity instance;

    private RelativeLayout btnLayoutMode;
    private RelativeLayout btnDefault;
    private RelativeLayout btnSales;
    private RelativeLayout btnPrice;
    private TextView defaultTabText;
    private TextView salesTabText;
    private TextView priceTabText;
    private ImageView layoutModeIcon;
    private ImageView tabIcon;
    private XRefreshView refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    private TextView retryText;
    private LinearLayout emptyLayout;
    private TextView refreshButton;

    private SpuBriefListRecycleViewAdapter adapter;
    private String searchValue;
    private String searchSource;

    /**
     * Holds all loaded pages in order; the adapter is constructed with this list, and onSuccess
     * appends to it and then notifies the adapter.
     */
    private List<SpuBrief> spuList = new ArrayList<>();
    // mode of layout(list/grid)
    private boolean listMode = false;
    // mode of sort(init/sales/lowPrice/highPrice)
    private int sortMode = 0;
    /**
     * Zero-based page of the most recent request. Load-more increments it before the call and
     * onError undoes that: after pages 0 and 1 are loaded, a failed load-more moves it from 2 back
     * to 1, so the next attempt asks for page 2 again.
     */
    private int pageIndex = 0;
    /**
     * Page size sent with every request.
     */
    private int pageSize = 10;

    /**
     * Both extras are forwarded; searchSource is later passed to each adapter built in
     * setupRecyclerView.
     */
    public static void start(Activity activity, String searchValue, String searchSource) {
        activity.startActivity(buildIntent(activity, searchValue, searchSource));
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    private static Intent buildIntent(Context context, String searchValue, String searchSource) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("searchValue", searchValue);
        intent.putExtra("searchSource", searchSource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        AppApplication.getInstance().addActivity(this);
        instance = this;

        applyStatusBar();
        readIntent(getIntent());
        // bindViews must come before initTabs, because updateTabColors sets tabIcon. initRefresh
        // must come before loadFirstPage, because the callbacks use the adapter and refreshLayout
        // created there.
        bindViews();
        initTabs();
        initRefresh();
        loadFirstPage();
    }

    private void applyStatusBar() {
        OSUtils.ROM_TYPE rom = OSUtils.getRomType();
        // Below Android M the feed background is used unless the ROM is MIUI or Flyme; otherwise
        // the body background is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !rom.equals(OSUtils.ROM_TYPE.MIUI) && !rom.equals(OSUtils.ROM_TYPE.FLYME)) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.feed_background));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.body_background));
        }
    }

    private void readIntent(Intent intent) {
        searchValue = intent.getStringExtra("searchValue");
        searchSource = intent.getStringExtra("searchSource");
    }

    private void bindViews() {
        // content, loading and retry views
        contentLayout = (LinearLayout) this.findViewById(R.id.search_content_layout);
        loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
        retryText = (TextView) this.findViewById(R.id.retry_text);
        retryText.setOnClickListener(this);
        // something went wrong
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        refreshButton = (TextView) this.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(this);

        LinearLayout statusBar = (LinearLayout) findViewById(R.id.search_status_bar);
        statusBar.setBackgroundColor(getResources().getColor(R.color.body_background));
        LinearLayout searchBar = (LinearLayout) findViewById(R.id.search_bar);
        searchBar.setBackgroundColor(getResources().getColor(R.color.body_background));
        //cancel search action
        TextView cancelBtn = (TextView) findViewById(R.id.btn_cancel);
        cancelBtn.setClickable(true);
        cancelBtn.setOnClickListener(this);
        //search input box(init search value and move cursor to the end)
        ClearEditText searchEditText = (ClearEditText) this.findViewById(R.id.et_search_result);
        searchEditText.setClickable(true);
        searchEditText.setOnClickListener(this);
        // The input is not focusable, so a tap reaches onClick instead of opening the keyboard.
        // onClick then starts a new SearchActivity through startFromNewMoment, which does not
        // carry the current keyword.
        searchEditText.setFocusable(false);
        searchEditText.setText(searchValue);
        searchEditText.setSelection(searchEditText.getText().length());
        //result query config section
        layoutModeIcon = (ImageView) this.findViewById(R.id.iv_mode);
        tabIcon = (ImageView) this.findViewById(R.id.iv_direction);
        btnLayoutMode = (RelativeLayout) this.findViewById(R.id.rl_mode);
        btnLayoutMode.setClickable(true);
        btnLayoutMode.setOnClickListener(this);
        btnDefault = (RelativeLayout) this.findViewById(R.id.rl_default);
        btnDefault.setClickable(true);
        btnDefault.setOnClickListener(this);
        btnSales = (RelativeLayout) this.findViewById(R.id.rl_sales);
        btnSales.setClickable(true);
        btnSales.setOnClickListener(this);
        btnPrice = (RelativeLayout) this.findViewById(R.id.rl_price);
        btnPrice.setClickable(true);
        btnPrice.setOnClickListener(this);
    }

    private void initTabs() {
        sortMode = 0;
        defaultTabText = (TextView) this.findViewById(R.id.tv_default);
        salesTabText = (TextView) this.findViewById(R.id.tv_sales);
        priceTabText = (TextView) this.findViewById(R.id.tv_price);
        updateTabColors();
    }

    /**
     * Highlights one tab text for each sortMode from 0 to 3 and sets the arrow: up for mode 2, the
     * selected down arrow for mode 3, and the plain down arrow otherwise. Any other value changes
     * nothing.
     */
    private void updateTabColors() {
        switch (sortMode) {
            case 0:
                defaultTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.colorPrimary));
                salesTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                priceTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                tabIcon.setImageResource(R.mipmap.arrow_down);
                break;
            case 1:
                defaultTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                salesTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.colorPrimary));
                priceTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                tabIcon.setImageResource(R.mipmap.arrow_down);
                break;
            case 2:
                defaultTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                salesTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                priceTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.colorPrimary));
                tabIcon.setImageResource(R.mipmap.arrow_up);
                break;
            case 3:
                defaultTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                salesTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.gray_698696));
                priceTabText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.colorPrimary));
                tabIcon.setImageResource(R.mipmap.arrow_down_selected);
                break;
            default:
                break;
        }
    }

    /**
     * setupRecyclerView needs both refreshLayout and recyclerView bound, which is why it runs
     * after both lookups and before the listener is attached.
     */
    private void initRefresh() {
        refreshLayout = (XRefreshView) this.findViewById(R.id.xRefreshView);
        refreshLayout.setPullLoadEnable(true);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // 初始化recycleview和adapter数据
        setupRecyclerView();
        refreshLayout.initRefreshState();
        refreshLayout.setPinnedTime(0);
        refreshLayout.setMoveForHorizontal(true);

        refreshLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts from page 0 with an empty list, so onSuccess fills
                // the list with only the fresh first page.
                pageIndex  = 0;
                spuList.clear();

                // Sort code mapping: mode 0 sends 0, sales mode 1 sends 2, and price modes 2 and 3
                // send 1; only mode 3 sets the flag to true.
                switch (sortMode) {
                    case 0:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,0 ,false, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 1:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,2 ,false, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 2:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,false, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 3:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,true, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onLoadMore(boolean isSlience) {
                switch (sortMode) {
                    case 0:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,0 ,false, ++pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 1:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,2 ,false, ++pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 2:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,false, ++pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 3:
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,true, ++pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 首次加载，判断网络情况
    private void loadFirstPage() {
        // 网络正常，拉取第一页信息
        if (NetworkUtil.isNetworkAvailable(this)) {
            // When online, all panels stay hidden until the callback shows content or the empty
            // layout. The request starts again from page 0 with the current sort.
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            pageIndex = 0;
            spuList.clear();
            // Same mapping as the refresh listener, written as one expression: mode 3 gives 1 and
            // true, mode 2 gives 1 and false, mode 1 gives 2 and false, and mode 0 gives 0 and
            // false.
            LeanCloudApi.searchSpuListByKeyword(searchValue, sortMode == 1 ? 2 : (sortMode >= 2 ? 1 : 0), sortMode == 3, pageIndex, pageSize, this);
        } else {
            // Offline, this hides the content and empty layouts and shows the retry text; tapping
            // that text calls this method again.
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            retryText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(AVException avException) {
        // A failed request shows the empty layout, whose refresh button reloads the first page. It
        // also stops both refresh indicators so the list can be pulled again.
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
        // Undoes the increment made by a failed load-more; a failed page 0 request leaves the
        // index at 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        // Only errors with code 600 show the exception message; other codes show no toast.
        if (avException.getCode() == 600) {
            ToastUtil.showErrorToast(avException.getMessage());
        }
    }

    @Override
    public void onSuccess(List<SpuBrief> spuBriefs) {
        // Showing the content hides the empty layout and retry text left by an earlier failure or
        // offline attempt.
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        retryText.setVisibility(View.GONE);

        // Results are appended, so a fresh query relies on its caller having cleared spuList
        // first.
        this.spuList.addAll(spuBriefs);
        adapter.notifyDataSetChanged();
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
    }

    /**
     * The adapter receives listMode when it is constructed, so a switch needs a new adapter and
     * layout manager. The null check skips that step before initRefresh has bound refreshLayout.
     */
    public void toggleLayoutMode() {
        listMode = !listMode;
        if (listMode) {
            // list mode
            layoutModeIcon.setImageResource(R.mipmap.btn_load_more_normal);
        } else {
            // grid mode
            layoutModeIcon.setImageResource(R.mipmap.btn_load_more_25percent_normal);
        }
        if (refreshLayout != null) {
            setupRecyclerView();
        }
    }

    /**
     * Builds a new adapter over the same spuList on each call, so items already loaded are handed
     * to it. List mode uses one column and grid mode two, and notifyLayoutManagerChanged tells the
     * refresh view that the manager changed.
     */
    private void setupRecyclerView() {
        // 初始化recycleView
        adapter = new SpuBriefListRecycleViewAdapter(this.spuList, this, listMode, searchSource);
        adapter.setItemClickListener(this);
        if (listMode) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        refreshLayout.notifyLayoutManagerChanged();
    }

    private void switchSortTab(int tabIndex) {
        // Tapping the active default or sales tab again does nothing and keeps the current
        // results; the price tab never returns here, because a repeat tap flips its direction.
        if ((tabIndex == 0 && sortMode == 0) || (tabIndex == 1 && sortMode == 1)) {
            return;
        }
        // Any accepted switch starts over from page 0 with an empty list before the new request.
        pageIndex = 0;
        this.spuList.clear();

        switch (tabIndex) {
            case 0: // defaultTabs
                if (sortMode != 0) {
                    sortMode = 0;
                    updateTabColors();
                    LeanCloudApi.searchSpuListByKeyword(searchValue,0 ,false, pageIndex, pageSize, SearchResultActivity.this);
                }
                break;
            case 1: // sales
                if (sortMode != 1){
                    sortMode = 1;
                    updateTabColors();
                    LeanCloudApi.searchSpuListByKeyword(searchValue,2 ,false, pageIndex, pageSize, SearchResultActivity.this);
                }
                break;
            case 2: // price
                // The price tab goes to mode 2 from default or sales, then alternates between
                // modes 2 and 3 on each further tap.
                switch (sortMode) {
                    case 0:
                    case 1:
                        sortMode = 2;
                        //price low to high
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,false, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 2:
                        sortMode = 3;
                        //price high to low
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,true, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                    case 3:
                        sortMode = 2;
                        //price low to high
                        LeanCloudApi.searchSpuListByKeyword(searchValue,1 ,false, pageIndex, pageSize, SearchResultActivity.this);
                        break;
                }
                // Colors are updated after the inner switch so that the arrow reflects the new
                // mode.
                updateTabColors();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mode:
                toggleLayoutMode();
                break;
            case R.id.rl_default:
                switchSortTab(0);
                break;
            case R.id.rl_sales:
                switchSortTab(1);
                break;
            case R.id.rl_price:
                switchSortTab(2);
                break;
            case R.id.et_search_result:
                // Opens a new search screen with the "search_from_new_moment" source and finishes
                // this one, so the results page is replaced rather than stacked.
                SearchActivity.startFromNewMoment(this);
                this.finish();
                break;
            case R.id.btn_cancel:
                this.finish();
                break;
            // Both the offline retry text and the empty layout's refresh button restart from the
            // first page.
            case R.id.retry_text:
                loadFirstPage();
                break;
            case R.id.refresh_button:
                loadFirstPage();
                break;
            default:
                break;
        }
    }

    /**
     * 选择商品作为新时刻的素材
     * */
    @Override
    public void onItemClick(SpuBrief spuBrief) {
        // The selected SpuBrief travels inside a Bundle under "ugc_new_moment_spu", and that
        // Bundle is stored under "ugc_new_moment_bundle_spu". Receivers registered for the
        // "receiver_new_moment_select_spu" action get it, and no activity result is set.
        Intent intent = new Intent();
        intent.setAction("receiver_new_moment_select_spu");
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_new_moment_spu", spuBrief);
        intent.putExtra("ugc_new_moment_bundle_spu", bundle);
        sendBroadcast(intent);

        this.finish();
    }

    /**
     * Every exit, including after a selection or a new search, plays the bottom slide animations.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the class name and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Glide's memory cache is cleared only on the main thread and only when the activity is
        // destroyed without finishing.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}
