/*
 * Shows one shop: a header with the brand passed in the intent, above a one-column list of that
 * shop's products. onCreate binds the views, builds the adapter and header, attaches listeners,
 * then asks LeanCloudApi for the list using the intent's shopId. The answer comes back through
 * onSuccess, which swaps the shared spuBriefs list and redraws. Tapping an item opens
 * ProductActivity for that product. Page visibility is reported to Umeng.
 */
package com.garvomex.mengqu.activity.category;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.collection.MyCollectXRefreshViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.Brand;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家店铺页面：头部显示品牌信息，下面是店铺的商品列表。
 */

public class BusinessShopActivity extends AppCompatActivity implements LeanCloudApi.OnGetOneShopSpuList {

    /**
     * Holds the most recently created activity; onCreate assigns it.
     */
    private static BusinessShopActivity instance;

    /**
     * These package-private view fields are filled by ButterKnife.inject through the injector, so
     * they are null until onCreate has called it.
     */
    ImageView titleBarBackImage;

    ImageView titleBarShareImage;

    RecyclerView recyclerView;

    XRefreshView xRefreshView;

    TextView titleBarCenterText;

    RelativeLayout titleBarLayout;

    private MyCollectXRefreshViewAdapter adapter;
    private View headerView;
    private ImageView brandImage;
    private TextView brandNameText;
    private TextView brandDescriptionText;

    /**
     * The full class name is used as the Umeng page name in onResume and onPause.
     */
    private final String pageName = getClass().getName();
    /**
     * Starts as an empty list so the adapter built in initViews has data before the server
     * answers. onSuccess replaces it so item clicks index the same list the adapter shows.
     */
    private List<SpuBrief> spuBriefs;

    public BusinessShopActivity() {
        spuBriefs = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shop);
        AppApplication.getInstance().addActivity(this);
        // Must run before initViews, which uses the injected views.
        ButterKnife.inject(this);
        instance = this;
        initViews();
        initListeners();
        // Runs last so the adapter already exists when the result callback updates it.
        loadShopSpuList();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleBarLayout, titleBarBackImage, titleBarCenterText, "商家中心");
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.WhiteSmoke));
        // This value is replaced below by the header the adapter inflates, and the brand views are
        // read from that one.
        headerView = findViewById(R.id.business_shop_header);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(true);
        // 设置recyclerView固定大小
        recyclerView.setHasFixedSize(true);
        xRefreshView.startRefresh();
        // A grid with a span count of 1 lays out one product per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // 设置刷新完成后的停留时间
        xRefreshView.setPinnedTime(500);
        // 设置滑动冲突
        xRefreshView.setMoveForHorizontal(true);
        // 设置静默加载时提前加载的item个数
        xRefreshView.setPreLoadCount(5);
        adapter = new MyCollectXRefreshViewAdapter(this, spuBriefs);
        // The header takes adapter position 0, which is why item clicks subtract one from the
        // position.
        headerView = adapter.setHeaderView(R.layout.shop_detail_header, recyclerView);
        recyclerView.setAdapter(adapter);

        brandImage = (ImageView) headerView.findViewById(R.id.shop_detail_header_iv_brand);
        brandNameText = (TextView) headerView.findViewById(R.id.shop_detail_header_tv_brand_name);
        brandDescriptionText = (TextView) headerView.findViewById(R.id.shop_detail_header_tv_brand_description);
        // The brand extra and its name and description must be non-null; otherwise the trim calls
        // throw a NullPointerException and creation fails.
        Brand brand = (Brand) getIntent().getSerializableExtra("brand");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);
        // no_image is shown while loading and also when the brand image URL fails to load.
        Glide.with(getApplicationContext())
                .load(brand.getBrandImageUrl())
                .apply(options)
                .into(brandImage);
        brandNameText.setText(brand.getBrandName().trim());
        brandDescriptionText.setText(brand.getBrandDescription().trim());
    }

    private void loadShopSpuList() {
        String shopId = getIntent().getStringExtra("shopId");
        // The activity is the callback, so the result arrives later in onSuccess or onError.
        LeanCloudApi.getOneShopSpuList(shopId, this);
    }

    private void initListeners() {
        // 设置监听器
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh hides its indicator after 200 ms.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 200);
            }
            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 1000 ms, redraws the adapter with its current data and ends the
                // load-more state.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 3; i++) {
                        }
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }
        });

        adapter.setOnItemClickListener(new MyCollectXRefreshViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Subtracts one for the header row. For example, position 1 is the first product,
                // spuBriefs.get(0).
                ProductActivity.start(BusinessShopActivity.this, spuBriefs.get(position - 1).getSpuId());
            }
        });
    }

    /**
     * Only the back icon has a case. A tap on the share icon reaches this method but does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_shop_title_bar_image_view_back:
                finish();
                break;
        }

    }

    /**
     * On failure the current list is left as it is.
     */
    @Override
    public void onError(String result) {
    }

    // 用返回的商品列表刷新适配器
    @Override
    public void onSuccess(List<SpuBrief> spuList) {
        JsonUtil.toJson(spuList);
        // Keeps spuBriefs and the adapter on the same list, so click positions match what is
        // drawn.
        spuBriefs = spuList;
        adapter.setBriefs(spuList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //display页面时调用
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //不在页面时调用
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
