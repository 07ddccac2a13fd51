/*
 * Lets the user pick a product: each resume checks connectivity and loads the order product list,
 * and a search box can replace it with keyword results from LeanCloudApi. Both result paths refill
 * the single spuList given to the adapter and then notify it, while request failures and missing
 * network swap the list area for an error or no-network panel whose buttons re-run the same check.
 * Tapping a result broadcasts the chosen SpuBrief and closes the screen. onCreate must bind views
 * before setupViews, which uses the bound fields.
 */
package com.garvomex.mengqu.activity.social.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.search.SearchSpuResultAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends AppCompatActivity implements SearchSpuResultAdapter.OnItemClickListener {
    /**
     * Used as the analytics page name, so the page start and end calls pair up on the same value.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * Package-private so the view binder can assign them; they are null before inject and after
     * reset.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    TextView titleBarRight;
    RelativeLayout titleLayout;
    ImageView searchIcon;
    RelativeLayout searchPreviewLayout;
    ClearEditText searchInputBox;
    TextView cancelSearch;
    LinearLayout searchBoxLayout;
    TextView searchProductsTitle;
    RecyclerView searchProductRecycler;
    LinearLayout searchProductsLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView retryText;
    LinearLayout errorLayout;
    LinearLayout noSearchResultLayout;

    private SearchSpuResultAdapter adapter;
    /**
     * Handed to the adapter at creation; the success handlers refill it in place with clear and
     * addAll instead of reassigning it, then notify the adapter.
     */
    private List<SpuBrief> spuList = new ArrayList<>();
    /**
     * Reset to 0 before every order request and not advanced anywhere in this class, so only the
     * first page is asked for.
     */
    private int page = 0;

    /**
     * Starts the screen with no extras; the chosen product leaves through a broadcast, not
     * setResult.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        // Must follow setContentView, because the binder searches the layout just set, and precede
        // setupViews, which dereferences the bound fields.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        // No data is requested here; the first load happens in onResume.
        setupViews();
    }

    private void setupViews() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "推荐商品");
        searchProductsTitle.setBackgroundColor(getResources().getColor(R.color.pinkish_grey));

        adapter = new SearchSpuResultAdapter(this, spuList);
        adapter.setClickListener(this);
        searchProductRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchProductRecycler.setAdapter(adapter);
        // Only the keyboard's search action runs a query and returns true to mark it consumed; any
        // other action returns false so default handling still applies.
        searchInputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(searchInputBox);
                    // Trimmed so a keyword of only spaces counts as empty and is rejected by
                    // searchProducts.
                    String keyword = searchInputBox.getText().toString().trim();
                    searchProducts(keyword);
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Runs on every resume and from the reload and retry buttons; on success it hides both panels
     * before requesting, so a previously shown error panel goes away.
     */
    private void checkNetworkAndLoad() {
        if (NetworkUtil.isNetworkAvailable(SearchProductActivity.this)) {
            searchProductsLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadOrderProducts();
        } else {
            // Offline: no request is made, only the no-network panel is shown.
            searchProductsLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadOrderProducts() {
        page = 0;
        LeanCloudApi.getOrderProductList(page, new LeanCloudApi.OnGetOrderProductListListener() {
            @Override public void onSuccess(List<SpuBrief> products) { onGetOrderProductListSuccess(products); }
            @Override public void onError(AVException e) { onGetOrderProductListFailed(e); }
        });
    }

    public void onGetOrderProductListSuccess(List<SpuBrief> spuBriefList) {
        // An empty reply hides the header and list without clearing spuList, so earlier items stay
        // in the adapter but are not shown.
        if (spuBriefList.size() == 0) {
            searchProductsTitle.setVisibility(View.GONE);
            searchProductRecycler.setVisibility(View.GONE);
        } else {
            searchProductsTitle.setVisibility(View.VISIBLE);
            searchProductsTitle.setText("最近订单");
            searchProductRecycler.setVisibility(View.VISIBLE);
            spuList.clear();
            spuList.addAll(spuBriefList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same panel swap as a failed search; the reload and retry buttons lead back to
     * checkNetworkAndLoad.
     */
    public void onGetOrderProductListFailed(AVException e) {
        searchProductsLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(SpuBrief spuBrief) {
        broadcastSpuSelection(spuBrief);
    }

    private void broadcastSpuSelection(SpuBrief spuBrief) {
        // The action string and both extra keys must match what the receiving side reads; the
        // SpuBrief travels as a Serializable inside a nested Bundle, then finish closes this
        // screen.
        Intent intent = new Intent("receiver_new_moment_select_spu");
        Bundle bundle = new Bundle();
        bundle.putSerializable("ugc_new_moment_spu", spuBrief);
        intent.putExtra("ugc_new_moment_bundle_spu", bundle);
        sendBroadcast(intent);
        finish();
    }

    private void searchProducts(String keyword) {
        // An empty keyword shows a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入搜索关键字");
        } else {
            LeanCloudApi.searchProduct(keyword, new LeanCloudApi.OnSearchProductListener() {
                @Override public void onSuccess(List<SpuBrief> products) { onSearchProductSuccess(products); }
                @Override public void onError(AVException e) { onSearchProductFailed(e); }
            });
        }
    }

    public void onSearchProductSuccess(List<SpuBrief> spuBriefList) {
        // The header is shown for every search reply; an empty reply swaps the list for the
        // no-result panel and, as with orders, leaves spuList as it was.
        searchProductsTitle.setVisibility(View.VISIBLE);
        searchProductsTitle.setText("搜索结果");
        if (spuBriefList.size() == 0) {
            searchProductRecycler.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.VISIBLE);
        } else {
            noSearchResultLayout.setVisibility(View.GONE);
            searchProductRecycler.setVisibility(View.VISIBLE);
            spuList.clear();
            spuList.addAll(spuBriefList);
            adapter.notifyDataSetChanged();
        }

    }

    public void onSearchProductFailed(AVException e) {
        searchProductsLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches by view id; clicks from bound views with no matching case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mTvReload:
                checkNetworkAndLoad();
                break;
            case R.id.mTvRetry:
                checkNetworkAndLoad();
                break;
            // Back to preview state: hides the keyboard and search widgets, shows the preview bar
            // and reloads orders, which re-shows header and list only when that list is non-empty.
            case R.id.mTvCancelSearch:
                KeyboardUtil.hideKeyboard(cancelSearch);
                searchProductRecycler.setVisibility(View.GONE);
                searchBoxLayout.setVisibility(View.GONE);
                searchProductsTitle.setVisibility(View.GONE);
                noSearchResultLayout.setVisibility(View.GONE);
                searchPreviewLayout.setVisibility(View.VISIBLE);
                loadOrderProducts();
                break;
            case R.id.searchPreviewLayout:
                searchProductRecycler.setVisibility(View.GONE);
                searchProductsTitle.setVisibility(View.GONE);
                searchPreviewLayout.setVisibility(View.GONE);
                searchBoxLayout.setVisibility(View.VISIBLE);
                // The focus and keyboard request is posted 400 ms later instead of run at once,
                // after searchBoxLayout has been made visible.
                searchInputBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //启用控件自身获取焦点的功能
                        searchInputBox.setFocusable(true);
                        //启用控件在触屏模式下也可以获得焦点
                        searchInputBox.setFocusableInTouchMode(true);
                        //获取edittext控件焦点   取决于上面两个属性
                        searchInputBox.requestFocus();
                        KeyboardUtil.toggleKeyboard(searchInputBox);
                    }
                }, 400);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        // Loading on every resume means that when the order list is non-empty it replaces any
        // search results that were on screen.
        checkNetworkAndLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
