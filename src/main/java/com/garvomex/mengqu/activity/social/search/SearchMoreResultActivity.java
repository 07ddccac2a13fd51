/*
 * Shows the full result list for one search term in one category, picked by the searchType extra:
 * 0 products, 1 moments, 2 circles, 3 users. onCreate reads the extras, sets the title and
 * pull-to-refresh, then loadData either shows the no-network panel or hides every panel and calls
 * search, which sends that category's LeanCloudApi query. The matching found or error callback
 * then reveals the list with a new adapter, the no-result panel or the error panel; the non-empty
 * and error paths also finish the pull-to-refresh. Reload and retry rerun loadData, while a
 * pull-down reruns search directly.
 */
package com.garvomex.mengqu.activity.social.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.social.search.SearchCircleResultAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchMomentResultAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchProductResultAdapter;
import com.garvomex.mengqu.adapter.social.search.SearchUserResultAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.search.SearchItem;
import com.garvomex.mengqu.model.search.SearchUgc;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchMoreResultActivity extends AppCompatActivity {

    /**
     * The two extra keys must match the ones read in readIntentExtras; searchType should be 0 to
     * 3, since any other value gets no title and no query.
     */
    public static void start(Context context, String searchValue, int searchType) {
        Intent intent = new Intent(context, SearchMoreResultActivity.class);
        intent.putExtra("ugc_search_more_result_value", searchValue);
        intent.putExtra("ugc_search_more_result_type", searchType);
        context.startActivity(intent);
    }

    /**
     * Package-private, not private, because the view injector assigns these from outside the
     * class; they are null until ButterKnife.inject runs.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    TextView titleBarRight;
    RelativeLayout titleLayout;
    ClassicsHeader headerLayout;
    RecyclerView resultRecyclerView;
    ClassicsFooter footerLayout;
    SmartRefreshLayout refreshLayout;
    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView retryText;
    LinearLayout errorLayout;
    TextView noSearchResultTips;
    LinearLayout noSearchResultLayout;

    /**
     * Both are set once from the launching intent and reused by every later search, so a refresh
     * or retry repeats the same query.
     */
    private String searchValue;
    private int searchType;

    /**
     * The simple class name serves as the page name for the analytics page start and end calls.
     */
    private final String tag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_result);

        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // come before setupViews, which uses the fields.
        ButterKnife.inject(this);

        AppApplication.getInstance().addActivity(this);

        // Extras are read before setupViews because the title depends on searchType, and the
        // refresh listener is set before loadData starts the first request.
        readIntentExtras();

        setupViews();

        loadData();
    }

    private void readIntentExtras() {
        searchValue = getIntent().getStringExtra("ugc_search_more_result_value");
        // Without the extra the type falls back to 0, so the screen searches products.
        searchType = getIntent().getIntExtra("ugc_search_more_result_type", 0);
    }

    /**
     * The title text is picked by searchType; for a value outside 0 to 3 the switch matches
     * nothing and the title bar is left as the layout defines it.
     */
    private void setupViews() {
        // 设置标题
        switch (searchType) {
            case 0:
                TitleBarUtil.setTitleBarLayout(this, titleLayout,
                        titleBarBack, titleBarCenter, "商品");
                break;
            case 1:
                TitleBarUtil.setTitleBarLayout(this, titleLayout,
                        titleBarBack, titleBarCenter, "动态");
                break;
            case 2:
                TitleBarUtil.setTitleBarLayout(this, titleLayout,
                        titleBarBack, titleBarCenter, "圈子");
                break;
            case 3:
                TitleBarUtil.setTitleBarLayout(this, titleLayout,
                        titleBarBack, titleBarCenter, "用户");
                break;
        }

        resultRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultRecyclerView.setBackgroundColor(getResources().getColor(R.color.ugc_background));

        // 下拉刷新控件
        refreshLayout.setRefreshHeader(new MyRefreshHeader(this));
        // Only pull-down refresh does anything; the load-more callback is empty, so each query
        // fetches its whole result set in one call.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) { }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // On a refresh with no network the spinner is ended at once as failed instead of
                // waiting for a callback that will never come.
                if (NetworkUtil.isNetworkConnected(SearchMoreResultActivity.this)) {
                    search();
                } else {
                    ToastUtil.show("网络连接异常");
                    refreshLayout.getLayout().finishRefresh(false);
                }

                // 300s保护
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scheduled on every pull, 300000 ms (five minutes) later, and ends the
                        // refresh as failed whether or not the search has already answered, so the
                        // spinner cannot stay up longer than that.
                        refreshLayout.getLayout().finishRefresh(false);
                    }
                }, 300000L);
            }
        });
    }

    // 加载数据
    private void loadData() {
        // Both branches hide the refresh layout, so on a first load or retry the list stays hidden
        // until a found callback makes it visible again.
        if (NetworkUtil.isNetworkConnected(this)) {
            refreshLayout.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            // Error and empty panels are hidden before the request, so a retry starts from a blank
            // screen rather than the previous outcome.
            search();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    // 搜索
    private void search() {
        // Sends the query for the current category; each listener forwards to the matching found
        // or error method of this activity, and a type outside 0 to 3 sends nothing.
        switch (searchType) {
            case 0:
                LeanCloudApi.searchProduct(searchValue, new LeanCloudApi.OnSearchProductListener() {
                    @Override public void onSuccess(List<SpuBrief> products) { onProductsFound(products); }
                    @Override public void onError(AVException e) { onProductSearchError(e); }
                });
                break;
            case 1:
                LeanCloudApi.searchMoment(searchValue, new LeanCloudApi.OnSearchMomentListener() {
                    @Override public void onSuccess(List<SearchUgc> moments) { onMomentsFound(moments); }
                    @Override public void onError(AVException e) { onMomentSearchError(e); }
                });
                break;
            case 2:
                LeanCloudApi.searchCircle(searchValue, new LeanCloudApi.OnSearchCircleListener() {
                    @Override public void onSuccess(List<Circle> circles) { onCirclesFound(circles); }
                    @Override public void onError(AVException e) { onCircleSearchError(e); }
                });
                break;
            case 3:
                LeanCloudApi.searchContact(searchValue, new LeanCloudApi.OnSearchContactListener() {
                    @Override public void onSuccess(List<UgcUser> users) { onUsersFound(users); }
                    @Override public void onError(AVException e) { onUserSearchError(e); }
                });
                break;
        }
    }

    /**
     * An empty list shows the no-result panel with its tip text and leaves the refresh layout as
     * it was; otherwise the list is shown, the refresh is finished as successful and a new adapter
     * replaces any previous one.
     */
    public void onProductsFound(List<SpuBrief> products) {
        if (products.size() == 0) {
            noSearchResultLayout.setVisibility(View.VISIBLE);
            noSearchResultTips.setText(
                    getResources().getString(R.string.product_no_search_result_tips));
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.getLayout().finishRefresh(true);

            SearchProductResultAdapter resultAdapter =
                    new SearchProductResultAdapter(this, products);
            resultRecyclerView.setAdapter(resultAdapter);
            resultAdapter.setClickListener(new SearchProductResultAdapter.OnSearchProductItemClickListener() {
                @Override
                public void onItemClick(SearchItem product) {
                    // Opens the product screen with the id of the tapped result item.
                    ProductActivity.start(SearchMoreResultActivity.this, product.getId());
                }
            });
        }
    }

    /**
     * Ends the refresh as failed and shows the error panel, whose retry button calls loadData; the
     * same handling is repeated for the other three categories.
     */
    public void onProductSearchError(AVException e) {
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as products: an empty list shows the no-result panel, otherwise a new moment
     * adapter is installed and a tap opens the moment detail by id.
     */
    public void onMomentsFound(List<SearchUgc> moments) {
        if (moments.size() == 0) {
            noSearchResultLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.getLayout().finishRefresh(true);

            SearchMomentResultAdapter resultAdapter =
                    new SearchMomentResultAdapter(this, moments);
            resultRecyclerView.setAdapter(resultAdapter);
            resultAdapter.setClickListener(new SearchMomentResultAdapter.OnSearchMomentItemClickListener() {
                @Override
                public void onItemClick(SearchUgc moment) {
                    MomentDetailActivity.start(SearchMoreResultActivity.this, moment.getId());
                }
            });
        }
    }

    public void onMomentSearchError(AVException e) {
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow for users: an empty list shows the no-result panel with a tip, otherwise a tapped
     * user opens that user's center page by id.
     */
    public void onUsersFound(List<UgcUser> users) {
        if (users.size() == 0) {
            noSearchResultLayout.setVisibility(View.VISIBLE);

            noSearchResultTips.setText(
                    getResources().getString(R.string.product_no_search_result_tips));
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.getLayout().finishRefresh(true);

            SearchUserResultAdapter resultAdapter =
                    new SearchUserResultAdapter(this, users);
            resultRecyclerView.setAdapter(resultAdapter);
            resultAdapter.setClickListener(new SearchUserResultAdapter.OnSearchUserItemClickListener() {
                @Override
                public void onItemClick(UgcUser user) {
                    NewUserCenterActivity.start(SearchMoreResultActivity.this, user.getId());
                }
            });
        }
    }

    public void onUserSearchError(AVException e) {
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow for circles: an empty list shows the no-result panel with a tip, otherwise a
     * tapped circle opens its detail page by id.
     */
    public void onCirclesFound(List<Circle> circles) {
        if (circles.size() == 0) {
            noSearchResultLayout.setVisibility(View.VISIBLE);
            noSearchResultTips.setText(getResources()
                    .getString(R.string.product_no_search_result_tips));
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.getLayout().finishRefresh(true);

            SearchCircleResultAdapter resultAdapter =
                    new SearchCircleResultAdapter(this, circles);
            resultRecyclerView.setAdapter(resultAdapter);
            resultAdapter.setClickListener(new SearchCircleResultAdapter.OnSearchCircleItemClickListener() {
                @Override
                public void onItemClick(Circle circle) {
                    CircleDetailActivity.start(SearchMoreResultActivity.this, circle.getId());
                }
            });
        }
    }

    public void onCircleSearchError(AVException e) {
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared click handler for the three views wired by the injector: back closes the screen,
     * while reload and retry both rerun loadData, which checks the network again before searching.
     * Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_reload:
                loadData();
                break;
            case R.id.tv_retry:
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Page start and resume here are paired with page end and pause in onPause, using the same tag
     * so the analytics can match the two.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    /**
     * Only calls super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
