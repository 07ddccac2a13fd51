/*
 * Shows the user's saved products and a two-column recommendation grid, both stacked inside one
 * refreshable scroll view. loadCollection starts a loading animation and issues two server
 * requests. This activity itself receives the collection result, and an anonymous callback
 * receives the recommendations. The refresh container becomes visible only through showList, which
 * runs when the recommendation request succeeds or fails. Both product lists are shared by
 * reference with their adapters and refilled in place, and item taps open ProductActivity for the
 * tapped product's id.
 */
package com.garvomex.mengqu.activity.my;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.adapter.cart.CartGuessYouLikeAdapter;
import com.garvomex.mengqu.adapter.my.collection.MyCollectXRefreshViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.view.UserDefineScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面
 */

public class MyCollectionActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserCollectionSpuListListener {
    SmartRefreshLayout refreshLayout;
    UserDefineScrollView scrollView;
    RecyclerView guessYouLikeRecycler;
    LinearLayout noCollectionLayout;
    ImageView loadingView;
    LinearLayout guessYouLikeLayout;
    ImageView titleBarBack;
    TextView titleBarCenter;
    RelativeLayout titleLayout;
    LinearLayout noNetworkLayout;

    /**
     * Looked up with findViewById in setupViews rather than bound by the injector.
     */
    private RecyclerView collectRecycler;
    private MyCollectXRefreshViewAdapter collectAdapter;

    private CartGuessYouLikeAdapter guessAdapter;

    private AnimationDrawable loadingAnimation;

    /**
     * Full class name including the package, used as the Umeng page key.
     */
    private final String tag = getClass().getName();

    /**
     * Passed to the adapters at construction and only changed with clear and addAll, never
     * reassigned, so positions the adapters report index these same lists.
     */
    private List<SpuBrief> collectionSpus = new ArrayList<>();
    private List<SpuBrief> guessSpus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_activity);

        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        //设置标题栏、RecyclerView等View
        setupViews();
        //设置刷新控件、列表等的监听器
        setupListeners();
        //加载我的收藏
        loadCollection();
    }

    /**
     * 设置标题栏、RecyclerView等View
     */
    private void setupViews() {
        //标题栏
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "我的收藏");

        // Sizes the empty-collection layout to half the screen height minus 40dp. For example, if
        // dip2px gives 120 for 40dp on a 1920px-high screen, the height becomes 960 - 120 = 840.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast requires that layout's parent to be a LinearLayout; any other parent throws
        // here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) noCollectionLayout.getLayoutParams();
        int padding = DensityUtil.dip2px(this, 40);
        int height = (metrics.heightPixels / 2) - padding;
        params.height = height;
        noCollectionLayout.setLayoutParams(params);

        //收藏商品
        collectRecycler = (RecyclerView) findViewById(R.id.myCollectRecycler);
        collectRecycler.setHasFixedSize(true);

        collectRecycler.setBackgroundColor(ContextCompat.getColor(this, R.color.container_c6));

        // Vertical scrolling is turned off so the list lays out all its rows and the enclosing
        // scroll view does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        collectRecycler.setLayoutManager(layoutManager);
        collectAdapter = new MyCollectXRefreshViewAdapter(this, collectionSpus);
        collectRecycler.setAdapter(collectAdapter);

        //猜你喜欢
        guessYouLikeRecycler.setBackgroundColor(ContextCompat.getColor(this, R.color.container_c6));
        // Two columns; like the collection list it does not scroll itself and relies on the outer
        // scroll view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        guessYouLikeRecycler.setLayoutManager(gridLayoutManager);
        guessAdapter = new CartGuessYouLikeAdapter(this, guessSpus, "collect");
        guessYouLikeRecycler.setAdapter(guessAdapter);
        guessAdapter.setItemClickListener(new CartGuessYouLikeAdapter.onGuessYouLikeItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes guessSpus, which the adapter shows.
                ProductActivity.start(MyCollectionActivity.this, guessSpus.get(position).getSpuId());
            }
        });
        guessYouLikeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.container_c6));
    }

    /**
     * 加载收藏
     */
    private void loadCollection() {
        if (NetworkUtil.isNetworkAvailable(MyCollectionActivity.this)) {
            noNetworkLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            // The refresh container stays hidden until showList runs; only the loading image is
            // visible meanwhile.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setBackgroundResource(R.drawable.loading_image_111);// 设置帧动画
            // The cast assumes the drawable set on the line above is an AnimationDrawable;
            // loadingAnimation is assigned before either request is sent, so showList finds it
            // set.
            loadingAnimation = (AnimationDrawable) loadingView.getBackground();
            loadingAnimation.start();

            // After 10 * 1000 = 10,000 ms the loading image is hidden and stopped even if no reply
            // has come. This does not make the refresh container visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.GONE);
                    loadingAnimation.stop();
                }
            }, 10 * 1000);
            //收藏列表
            LeanCloudApi.getUserCollectionSpuList((LeanCloudApi.OnGetUserCollectionSpuListListener) this);
            //猜你喜欢
            LeanCloudApi.getCollectRecommendData(new LeanCloudApi.OnGetCollectRecommendData() {
                @Override
                public void onSuccess(List<SpuBrief> spuList) {
                    onGetCollectRecommendDataSuccess(spuList);
                }

                @Override
                public void onError(AVException e) {
                    onGetCollectRecommendDataFailed(e);
                }
            });
        } else { //无网络
            // The loading image is left as it was; only the retry layout and the hidden refresh
            // container change.
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // Back finishes the activity, and the retry layout runs loadCollection again; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;

            case R.id.noNetworkLayout_2:
                loadCollection();
                break;
        }
    }

    /**
     * 设置各种监听器
     */
    private void setupListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sends no request; it only ends the refresh animation after 1000
                // ms.
                MyCollectionActivity.this.refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more redraws the recommendation grid from its current data and ends the
                // footer after 1000 ms; no new items are fetched.
                guessAdapter.notifyDataSetChanged();
                MyCollectionActivity.this.refreshLayout.finishLoadMore(1000);
            }
        });

        //收藏点击事件
        collectAdapter.setOnItemClickListener(new MyCollectXRefreshViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductActivity.start(MyCollectionActivity.this, collectionSpus.get(position).getSpuId());
            }
        });
    }

    /**
     * 获取收藏数据失败
     */
    @Override
    public void onError(String message) {

    }

    /**
     * 从服务器获取收藏数据
     */
    @Override
    public void onSuccess(List<SpuBrief> spus) {
        // The list is refilled in place so the adapter sees the new items on notifyDataSetChanged.
        collectionSpus.clear();
        collectionSpus.addAll(spus);
        collectAdapter.notifyDataSetChanged();
        //没有任何收藏
        if (spus.size() == 0) {
            noCollectionLayout.setVisibility(View.VISIBLE);
        } else {
            noCollectionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.tag);
        MobclickAgent.onResume(this);
        // Reloads on every return to the page, so collection changes made in another screen appear
        // here.
        loadCollection();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 猜你喜欢商品数据
     */
    public void onGetCollectRecommendDataSuccess(List<SpuBrief> spus) {
        // Showing the list before refilling it means the grid appears even if the new data is
        // empty.
        showList();
        guessSpus.clear();
        guessSpus.addAll(spus);
        guessAdapter.notifyDataSetChanged();
    }

    /**
     * 获取猜你喜欢商品数据失败
     */
    public void onGetCollectRecommendDataFailed(AVException exception) {
        // On failure the grid keeps its previous items, but the page is still revealed so the
        // collection stays reachable.
        showList();
    }

    /**
     * 显示列表
     */
    private void showList() {
        // Reveals the content, hides the loading image and stops its animation; loadingAnimation
        // was set in loadCollection before the request that leads here.
        refreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingAnimation.stop();
    }
}
