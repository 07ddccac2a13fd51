/*
 * Builds the home screen as a fixed list of thirteen rows: a banner, a category grid, five
 * sections that each pair a header row with a nested RecyclerView of products, and a bottom row.
 * getAdapterItemViewType maps each position to a row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the lists given to the constructor. Section
 * k (0 to 4) takes its products from recommendSpuBriefList.get(k) and its header from
 * secondLevelRecommendList.get(k), and it is shown only when the product list holds more than k
 * groups. The nested list of the more-product row is kept in a field, so setData can later append
 * products to group 4 and rebind that list alone.
 */
package com.garvomex.mengqu.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.MoreProductActivity;
import com.garvomex.mengqu.view.holder.MYHolder;
import com.garvomex.mengqu.view.itemdecoration.SpacesItemDecoration;
import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.home.SecondLevelRecommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends BaseRecyclerAdapter<HomeRecommendAdapter.HomeViewHolder> {

    public static final String TAG = "HomeRecommendAdapter";

    /**
     * Row type codes. Each header type is its section's type plus one, and onCreateViewHolder
     * gives all five header types the same shared layout.
     */
    public static final int ITEM_TYPE_BANNER = 0;
    public static final int ITEM_TYPE_CATEGORY = 1;
    public static final int ITEM_TYPE_FLASH_SALE = 2;
    public static final int ITEM_TYPE_FLASH_SALE_HEADER = 3;
    public static final int ITEM_TYPE_NEWPRODUCT_LAUNCH = 4;
    public static final int ITEM_TYPE_NEWPRODUCT_LAUNCH_HEADER = 5;
    public static final int ITEM_TYPE_SELECTED_EXPLOSION = 6;
    public static final int ITEM_TYPE_SELECTED_EXPLOSION_HEADER = 7;
    public static final int ITEM_TYPE_TOPIC_RECOMMEND = 8;
    public static final int ITEM_TYPE_TOPIC_RECOMMEND_HEADER = 9;
    public static final int ITEM_TYPE_MORE_PRODUCT = 10;
    public static final int ITEM_TYPE_MORE_PRODUCT_HEADER = 11;
    public static final int ITEM_TYPE_BOTTOM = 12;

    private int count;

    /**
     * Nested list of the more-product row, stored when that row's holder is created. It stays null
     * until then, and setData writes through it.
     */
    RecyclerView moreProductRV;

    /**
     * Rebuilt from bannerList on every banner bind with one image URL per banner, in the same
     * order, so a page index is also an index into bannerList.
     */
    private List<String> bannerImagesList = new ArrayList<>();
    private List<Banner> bannerList = new ArrayList<>();
    private List<SaleCategoryFirst> firstLevelRecommendList = new ArrayList<>();
    private List<SecondLevelRecommend> secondLevelRecommendList = new ArrayList<>();
    /**
     * Product groups by section: index 0 flash sale, 1 new launch, 2 selected explosion, 3 topic
     * recommend, 4 more products.
     */
    private List<List<SpuBrief>> recommendSpuBriefList = new ArrayList<>();

    private Context mContext;

    /**
     * Stores the caller's list references themselves, replacing the empty defaults. Changes the
     * caller makes to those lists appear on the next bind, and setData appends into the caller's
     * group 4.
     */
    public HomeRecommendAdapter(Context context,
                                List<Banner> banner,
                                List<SaleCategoryFirst> firstLevelRecommend,
                                List<SecondLevelRecommend> secondLevelRecommend,
                                List<List<SpuBrief>> spuBriefList) {
        this.mContext = context;
        this.bannerList = banner;
        this.firstLevelRecommendList = firstLevelRecommend;
        this.secondLevelRecommendList = secondLevelRecommend;
        this.recommendSpuBriefList = spuBriefList;
    }

    @Override
    public HomeViewHolder getViewHolder(View view) {
        return new HomeViewHolder(view);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Stays null for any view type that no case below handles.
        HomeViewHolder holder = null;
        View view;

        switch (viewType) {
            case ITEM_TYPE_BANNER:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_item_layout_banner, parent, false);
                holder = new HomeViewHolder(view);
                break;
            case ITEM_TYPE_CATEGORY:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_recyclerview_category, parent, false);
                holder = new HomeViewHolder(view);
                break;
            case ITEM_TYPE_FLASH_SALE:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_recyclerview_flash_sale, parent, false);
                holder = new HomeViewHolder(view);
                // The spacing decoration is added once, at creation. Adding it in onBindViewHolder
                // would stack another decoration on each rebind of a recycled holder.
                holder.flashSaleRV.addItemDecoration(new SpacesItemDecoration(10));
                break;
            case ITEM_TYPE_NEWPRODUCT_LAUNCH:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_recyclerview_new_launch, parent, false);
                holder = new HomeViewHolder(view);
                holder.newProductRV.addItemDecoration(new SpacesItemDecoration(10));
                break;
            case ITEM_TYPE_SELECTED_EXPLOSION:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_recyclerview_selected_explosion, parent, false);
                holder = new HomeViewHolder(view);
                holder.selectedExplosionRV.addItemDecoration(new SpacesItemDecoration(10));
                break;
            case ITEM_TYPE_TOPIC_RECOMMEND:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_recyclerview_topic_recommend, parent, false);
                holder = new HomeViewHolder(view);
                holder.topicRecommendRV.addItemDecoration(new SpacesItemDecoration(10));
                break;
            case ITEM_TYPE_MORE_PRODUCT:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_recyclerview_more_product, parent, false);
                holder = new HomeViewHolder(view);
                // Captured here because setData needs this nested list after binding is over.
                moreProductRV = holder.moreProductRV;
                holder.moreProductRV.addItemDecoration(new SpacesItemDecoration(10));
                break;
            case ITEM_TYPE_BOTTOM:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_bottom, parent, false);
                holder = new HomeViewHolder(view);
                break;

            // All five header types share one layout. The icon, title and "more" link for each
            // section are filled in later by bindHeader.
            case ITEM_TYPE_FLASH_SALE_HEADER:
            case ITEM_TYPE_NEWPRODUCT_LAUNCH_HEADER:
            case ITEM_TYPE_SELECTED_EXPLOSION_HEADER:
            case ITEM_TYPE_TOPIC_RECOMMEND_HEADER:
            case ITEM_TYPE_MORE_PRODUCT_HEADER:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_layout, parent, false);
                holder = new HomeViewHolder(view);
            default:
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position, boolean isItem) {

        // Branching is on the row type for this position rather than on the raw index.
        int viewyType = getItemViewType(position);
        Log.d(TAG, "onBindViewHolder: viewtype" + viewyType);

        int spuRecommendSize = recommendSpuBriefList.size();
        Log.d(TAG, "recommendSpuBriefList.size: " + spuRecommendSize);

        // With no product groups nothing is bound, not even the banner, categories or bottom row.
        // Those rows keep their layouts as inflated.
        if (spuRecommendSize == 0) return;

        switch (viewyType) {
            case ITEM_TYPE_BANNER:
                bindBanner(holder);
                break;
            case ITEM_TYPE_CATEGORY:
                // Category row: a four-column grid over firstLevelRecommendList. A new layout
                // manager and adapter are built on every bind.
                holder.categoryRV.setLayoutManager(new GridLayoutManager(mContext, 4));
                holder.categoryRV.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
                HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(mContext, firstLevelRecommendList);
                holder.categoryRV.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
                break;
            // Each header uses the same threshold as its section. For example, with
            // spuRecommendSize 3 the flash sale (needs 1), new launch (2) and selected (3) headers
            // show, while the topic (4) and more-product (5) headers are set to GONE.
            case ITEM_TYPE_FLASH_SALE_HEADER:
                if (spuRecommendSize < 1) {
                    holder.headerRootLayout.setVisibility(View.GONE);
                } else {
                    bindHeader(holder, 0);
                }
                break;
            case ITEM_TYPE_FLASH_SALE:
                // Leaves the nested list untouched when group 0 is absent.
                if (spuRecommendSize < 1) break;
                // Flash sale products scroll in a single horizontal row.
                holder.flashSaleRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                holder.flashSaleRV.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
                HomeFlashSaleAdapter flashSaleAdapter = new HomeFlashSaleAdapter(mContext, recommendSpuBriefList.get(0));
                holder.flashSaleRV.setAdapter(flashSaleAdapter);
                flashSaleAdapter.notifyDataSetChanged();
                break;
            case ITEM_TYPE_NEWPRODUCT_LAUNCH_HEADER:
                if (spuRecommendSize < 2) {
                    holder.headerRootLayout.setVisibility(View.GONE);
                } else {
                    bindHeader(holder, 1);
                }
                break;
            case ITEM_TYPE_NEWPRODUCT_LAUNCH:
                if (spuRecommendSize < 2) break;
                // New launches use a three-column grid.
                holder.newProductRV.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.newProductRV.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
                HomeNewProductLaunchAdapter newProductLaunchAdapter = new HomeNewProductLaunchAdapter(mContext, recommendSpuBriefList.get(1));
                holder.newProductRV.setAdapter(newProductLaunchAdapter);
                newProductLaunchAdapter.notifyDataSetChanged();
                break;
            case ITEM_TYPE_SELECTED_EXPLOSION_HEADER:
                if (spuRecommendSize < 3) {
                    holder.headerRootLayout.setVisibility(View.GONE);
                } else {
                    bindHeader(holder, 2);
                }
                break;
            case ITEM_TYPE_SELECTED_EXPLOSION:
                if (spuRecommendSize < 3) break;
                // Selected products use a two-column vertical staggered grid.
                holder.selectedExplosionRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                holder.selectedExplosionRV.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
                HomeSelectedProductAdapter selectedProductAdapter = new HomeSelectedProductAdapter(mContext, recommendSpuBriefList.get(2));
                holder.selectedExplosionRV.setAdapter(selectedProductAdapter);
                selectedProductAdapter.notifyDataSetChanged();
                break;
            case ITEM_TYPE_TOPIC_RECOMMEND_HEADER:
                if (spuRecommendSize < 4) {
                    holder.headerRootLayout.setVisibility(View.GONE);
                } else {
                    bindHeader(holder, 3);
                }
                break;
            case ITEM_TYPE_TOPIC_RECOMMEND:
                if (spuRecommendSize < 4) break;
                // Topic products use a two-column grid.
                holder.topicRecommendRV.setLayoutManager(new GridLayoutManager(mContext, 2));
                holder.topicRecommendRV.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
                HomeTopicRecommendAdapter topicRecommendAdapter = new HomeTopicRecommendAdapter(mContext, recommendSpuBriefList.get(3));
                holder.topicRecommendRV.setAdapter(topicRecommendAdapter);
                topicRecommendAdapter.notifyDataSetChanged();
                break;
            case ITEM_TYPE_MORE_PRODUCT_HEADER:
                if (spuRecommendSize < 5) {
                    holder.headerRootLayout.setVisibility(View.GONE);
                } else {
                    bindHeader(holder, 4);
                }
                break;
            case ITEM_TYPE_MORE_PRODUCT:
                if (spuRecommendSize < 5) break;
                // More-product items use a two-column grid. setData rebuilds this same list with
                // its own adapter.
                holder.moreProductRV.setLayoutManager(new GridLayoutManager(mContext, 2));
                holder.moreProductRV.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
                HomeMoreProductAdapter moreProductAdapter = new HomeMoreProductAdapter(mContext, recommendSpuBriefList.get(4));
                holder.moreProductRV.setAdapter(moreProductAdapter);
                moreProductAdapter.notifyDataSetChanged();
                break;
            case ITEM_TYPE_BOTTOM:
                // With fewer than six groups, the bottom row gets a white background and a fixed
                // prompt text. With six or more it keeps its inflated look.
                if (spuRecommendSize < 6) {
                    holder.bottomLayout.setBackgroundResource(R.color.mengWhite);
                    holder.bottomLayout.setText("上拉加载更多");
                }
                break;
            default:
        }

    }

    /**
     * Appends a further page of products to group 4 and sets a fresh HomeMoreProductAdapter on the
     * stored moreProductRV. It needs at least five groups, and the more-product holder must
     * already exist. The outer adapter is not notified, so only the nested list redraws.
     */
    public void setData(List<SpuBrief> spuBriefList) {
        recommendSpuBriefList.get(4).addAll(spuBriefList);
        HomeMoreProductAdapter moreProductAdapter = new HomeMoreProductAdapter(mContext, recommendSpuBriefList.get(4));
        moreProductRV.setAdapter(moreProductAdapter);
        moreProductAdapter.notifyDataSetChanged();

    }

    /**
     * Turns bannerList into image URLs and gives them to the ConvenientBanner with MYHolder pages.
     * It then starts looping auto-scroll with a 3000 ms interval and wires each page to open its
     * product.
     */
    private void bindBanner(HomeViewHolder holder) {

        // Cleared first so that rebinding the banner row does not add each URL a second time.
        bannerImagesList.clear();

        for (Banner banner : bannerList) {
            String imageUrl = banner.getImageUrl();
            bannerImagesList.add(imageUrl);
        }
        Log.d(TAG, "bindBanner: bannerList: " + bannerImagesList);


        holder.cbBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new MYHolder();
            }
        }, bannerImagesList);

        holder.cbBanner.setCanLoop(true);
        holder.cbBanner.startTurning(3000);
        // Page indicators use the two given mipmaps and are centred horizontally.
        holder.cbBanner.setPageIndicator(new int[]{R.mipmap.ccc1, R.mipmap.ccc2});
        holder.cbBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        holder.cbBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked page index matches bannerList because the URLs were added in the
                // same order. The product page is started from the MainActivity instance, not from
                // mContext.
                ProductActivity.start(MainActivity.getInstance(), bannerList.get(position).getBannerContent().getId());
            }
        });
    }


    /**
     * Fills a header row from secondLevelRecommendList at the section index, so that list needs an
     * entry for every section that is shown. It first sets the root VISIBLE, which undoes a GONE
     * left on a recycled holder.
     */
    private void bindHeader(HomeViewHolder holder, int position) {

        holder.headerRootLayout.setVisibility(View.VISIBLE);

        final SecondLevelRecommend recommend = secondLevelRecommendList.get(position);

        // The same image serves as the placeholder while loading and as the fallback on error.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal)
                .error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).
                load(recommend.getImageUrl()).
                apply(options)
                .into(holder.ivHeaderIcon);
        holder.tvHeaderTitle.setText(recommend.getName());

        // The listener captures this recommend, so the link opens the section the header was last
        // bound to. MoreProductActivity receives the id and the name as the header_id and
        // header_name extras.
        holder.tvHeaderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreProductActivity.class);
                intent.putExtra("header_id", recommend.getId());
                intent.putExtra("header_name", recommend.getName());
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getAdapterItemViewType(int position) {

        Log.d(TAG, "getAdapterItemViewType: " + position);
        // Fixed layout: 0 banner, 1 categories, then header/list pairs at 2-3, 4-5, 6-7, 8-9 and
        // 10-11, and the bottom row at 12.
        switch (position) {
            case 0:
                return ITEM_TYPE_BANNER;
            case 1:
                return ITEM_TYPE_CATEGORY;
            case 2:
                return ITEM_TYPE_FLASH_SALE_HEADER;
            case 3:
                return ITEM_TYPE_FLASH_SALE;
            case 4:
                return ITEM_TYPE_NEWPRODUCT_LAUNCH_HEADER;
            case 5:
                return ITEM_TYPE_NEWPRODUCT_LAUNCH;
            case 6:
                return ITEM_TYPE_SELECTED_EXPLOSION_HEADER;
            case 7:
                return ITEM_TYPE_SELECTED_EXPLOSION;
            case 8:
                return ITEM_TYPE_TOPIC_RECOMMEND_HEADER;
            case 9:
                return ITEM_TYPE_TOPIC_RECOMMEND;
            case 10:
                return ITEM_TYPE_MORE_PRODUCT_HEADER;
            case 11:
                return ITEM_TYPE_MORE_PRODUCT;
            case 12:
                return ITEM_TYPE_BOTTOM;

            default:
                // Positions past 12 fall back to the base adapter's type.
                return super.getAdapterItemViewType(position);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Always thirteen rows, whatever the list sizes. Sections without data are hidden or left
        // unbound during binding, not removed.
        return 13;
    }

    /**
     * One holder class serves every row type. The constructor looks up all view ids, and only the
     * ids present in the inflated layout give non-null fields, so each branch of onBindViewHolder
     * touches only the fields of its own layout.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {

        //banner components
        ConvenientBanner cbBanner;

        //categoryRV
        RecyclerView categoryRV;

        //header
        RelativeLayout headerRootLayout;
        ImageView ivHeaderIcon;
        TextView tvHeaderTitle;
        TextView tvHeaderMore;

        //flashsaleRV
        RecyclerView flashSaleRV;

        //newProductRV
        RecyclerView newProductRV;

        //selectedExplosionRV
        RecyclerView selectedExplosionRV;

        //topicRecommendRV
        RecyclerView topicRecommendRV;

        //moreProductRV
        RecyclerView moreProductRV;

        TextView bottomLayout;


        public HomeViewHolder(View itemView) {
            super(itemView);
            cbBanner = (ConvenientBanner) itemView.findViewById(R.id.cb_banner);

            categoryRV = (RecyclerView) itemView.findViewById(R.id.category_recycler_view);

            headerRootLayout = (RelativeLayout) itemView.findViewById(R.id.rv_header_root_layout);
            ivHeaderIcon = (ImageView) itemView.findViewById(R.id.iv_header_icon);
            tvHeaderTitle = (TextView) itemView.findViewById(R.id.tv_header_title);
            tvHeaderMore = (TextView) itemView.findViewById(R.id.tv_header_more);

            flashSaleRV = (RecyclerView) itemView.findViewById(R.id.flash_sale_recycler_view);

            newProductRV = (RecyclerView) itemView.findViewById(R.id.new_launch_recycler_view);

            selectedExplosionRV = (RecyclerView) itemView.findViewById(R.id.selected_explosion_recycler_view);

            topicRecommendRV = (RecyclerView) itemView.findViewById(R.id.topic_recommend_recycler_view);

            moreProductRV = (RecyclerView) itemView.findViewById(R.id.more_product_recycler_view);

            bottomLayout = (TextView) itemView.findViewById(R.id.tv_bottom_layout);
        }
    }


}
