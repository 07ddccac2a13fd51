/*
 * Shows one first-level category's banner, its description and a three-column grid of its
 * second-level categories. The category list comes from the JSON that FragmentCate caches under
 * "cate_second", and the "product_banner_index_bg" argument picks which entry this page shows.
 * After reading the cache, the page requests that category's second-level list from LeanCloudApi.
 * On success the list is stored on the cached entry, and the banner, text and grid are drawn. A
 * banner tap opens CateActivity at position 0, and a grid tap opens it at the clicked position.
 */
package com.garvomex.mengqu.fragment.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.CateActivity;
import com.garvomex.mengqu.adapter.category.FragmentCateRecyclerViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.category.SaleCategorySecond;
import com.garvomex.mengqu.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CateTypeFragment extends Fragment implements View.OnClickListener, FragmentCateRecyclerViewAdapter.onItemClick, LeanCloudApi.OnGetSecondSaleCategoryListListener {
    private RecyclerView recyclerView;
    private ImageView imageBanner;
    private TextView textDescription;
    /**
     * Must be a valid index into the cached list, because every lookup uses it directly.
     */
    private int bannerIndex;
    private final String pageName = getClass().getSimpleName();
    private List<SaleCategoryFirst> categoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cate_type, null);
        getBannerIndexAndLocalCache();
        initViews( view);
        requestAndShowData();
        return view;
    }

    /* 获取品类缓存 */
    private void getBannerIndexAndLocalCache() {
        // The fragment needs arguments, or requireNonNull throws; a missing key gives 0, the first
        // category.
        Bundle args = Objects.requireNonNull(getArguments());
        bannerIndex = args.getInt("product_banner_index_bg");
        String cacheResult = SPUtils.getString(Objects.requireNonNull(getContext()), "cate_second");
        // Only a non-empty cached string is parsed. Otherwise categoryList stays empty, and
        // requestAndShowData returns without making a request.
        if (!cacheResult.equals("")) {
            Gson gson = new Gson();
            categoryList.addAll(gson.fromJson(cacheResult, new TypeToken<List<SaleCategoryFirst>>() {}.getType()));
        }
    }

    /* 关联视图 */
    private void initViews( View view) {
        imageBanner = view.findViewById(R.id.capsule_image);
        textDescription = view.findViewById(R.id.text_description);
        recyclerView = view.findViewById(R.id.capsule_menu_recycler);
        LinearLayout layout = view.findViewById(R.id.capsule_layout);
        /* 设置背景色 */
        layout.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorBackgroundCate));
    }

    /* 显示品类数据 */
    private void getDataAndShow() {
        // Drawing is skipped once the fragment has no context or when nothing was cached.
        if (getContext() == null || categoryList == null || categoryList.size() == 0) {
            return;
        }
        imageBanner.setClickable(true);
        imageBanner.setOnClickListener(this);

        RequestOptions options = RequestOptions.b().a(R.drawable.icon_default_logo_product).b(R.drawable.icon_practice_default).b(new RoundedCorners(20));
        // The banner image and the description come from the selected first-level category.
        Glide.with(getContext()).load(categoryList.get(bannerIndex).getImageUrl()).apply(options).into(imageBanner);
        textDescription.setText(categoryList.get(bannerIndex).getBriefDescription());

        /* 三列网格 */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean g() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid shows the second-level list that the success callback just stored on this
        // category, and this fragment receives the item clicks.
        FragmentCateRecyclerViewAdapter adapter = new FragmentCateRecyclerViewAdapter(getContext(), categoryList.get(bannerIndex).getSaleCategorySecondList(), this);
        recyclerView.setAdapter(adapter);
        adapter.c();
    }

    /* 二级目录请求服务器 */
    private void requestAndShowData() {
        // No request is made without a cached category at bannerIndex, so the page then stays
        // empty.
        if (categoryList == null || categoryList.size() == 0 || categoryList.get(bannerIndex) == null) {
            return;
        }
        LeanCloudApi.getSecondSaleCategoryList(categoryList.get(bannerIndex).getId(), this);
    }

    @Override
    public void onGetSecondSaleCategoryListSuccess(List<SaleCategorySecond> saleCategorySecondList) {
        if (categoryList.size() != 0) {
            // The fetched list is attached to the cached category object, so later clicks pass
            // CateActivity a category that carries it.
            categoryList.get(bannerIndex).setSaleCategorySecondList(saleCategorySecondList);
            getDataAndShow();
        }
    }

    /**
     * Failures are ignored, and the banner and grid stay undrawn.
     */
    @Override
    public void onGetSecondSaleCategoryListFailed(String msg) {
    }

    /* 注册点击事件 */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capsule_image:
                // A banner tap opens the category at position 0, while a grid tap passes the
                // clicked position instead.
                CateActivity.start(MainActivity.getInstance(), categoryList.get(bannerIndex), 0);
                break;
        }
    }

    /***
     * 列表点击事件
     */
    @Override
    public void onItemClicked(int position) {
        CateActivity.start(MainActivity.getInstance(), categoryList.get(bannerIndex), position);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
