/*
 * Builds the home recommendation feed as a fixed list of 15 rows in which each row's view type
 * equals its position. onCreateViewHolder inflates one layout per type and keeps the views of row
 * 14. onBindViewHolder fills each row from the section fields, usually by giving the row a nested
 * RecyclerView with a fresh child adapter. updateData swaps in a new set of sections and rebinds
 * every row, while appendMoreProducts adds products to row 14 directly through the kept views. The
 * flash sale row runs a CountDownTimer stored in a field, so a later bind or cancelCountdown can
 * stop it.
 */
package com.garvomex.mengqu.adapter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.home.NewcomerPreferenceActivity;
import com.garvomex.mengqu.activity.home.SubjectDetailActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.home.category.RecommendCategoryAdapter;
import com.garvomex.mengqu.adapter.home.choice.RecommendSelectedProductAdapter;
import com.garvomex.mengqu.adapter.home.flashsale.RecommendFlashSaleAdapter;
import com.garvomex.mengqu.adapter.home.moreproduct.RecommendMoreProductAdapter;
import com.garvomex.mengqu.adapter.home.newproduct.RecommendNewProductLaunchAdapter;
import com.garvomex.mengqu.adapter.home.subject.RecommendBigSubjectAdapter;
import com.garvomex.mengqu.adapter.home.subject.RecommendSmallSubjectAdapter;
import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.banner.BannerContent;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.GlideLoader;
import com.garvomex.mengqu.view.itemdecoration.SpacesItemDecoration;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<Banner> banners;
    /**
     * Image URLs taken from banners in the same order, so a carousel page index also indexes
     * banners in the click handler; rebuilt on every bind of row 0.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<SaleCategoryFirst> categories;
    /**
     * Any of these section fields may be null, and then the rows built from it skip their binding.
     */
    private Recommend selectedRecommend;
    private Recommend newProductRecommend;
    private DiscountRecommend flashSaleRecommend;
    private List<Recommend> bigSubjects;
    private List<Recommend> smallSubjects;
    /**
     * Products shown in row 14. The list grows with each appendMoreProducts call and is emptied by
     * updateData, so it holds zero items until the first append after a load.
     */
    private List<SpuBrief> moreProducts = new ArrayList<>();
    /**
     * Header and grid of row 14, captured when that row's holder is created so appendMoreProducts
     * can update them without a rebind; they stay null until then.
     */
    private LinearLayout moreProductContainer;
    private RecyclerView moreProductView;
    /**
     * The flash sale row's countdown; a new bind of that row and cancelCountdown stop it.
     */
    private CountDownTimer flashSaleTimer;

    /**
     * Keeps the passed lists as given rather than copying them, so updateData later clears and
     * refills the caller's banners and categories lists in place; those two must not be null for
     * updateData to work.
     */
    public NewRecommendAdapter(Context context,
                               List<Banner> banners, List<SaleCategoryFirst> categories,
                               Recommend selectedRecommend, Recommend newProductRecommend,
                               DiscountRecommend flashSaleRecommend, List<Recommend> bigSubjects,
                               List<Recommend> smallSubjects) {
        this.context = context;
        this.banners = banners;
        this.categories = categories;
        this.selectedRecommend = selectedRecommend;
        this.newProductRecommend = newProductRecommend;
        this.flashSaleRecommend = flashSaleRecommend;
        this.bigSubjects = bigSubjects;
        this.smallSubjects = smallSubjects;
    }

    /**
     * Wraps a plain view in the same holder class used for every row, so its fields are looked up
     * from whatever layout the view has.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new NewRecommendViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {

        // Stays null only for a type outside 0 to 14, which cannot occur because types equal
        // positions and there are 15 items.
        NewRecommendViewHolder holder = null;

        // Types 3 and 6 share one title layout and types 5 and 8 share one "more" layout, yet they
        // stay separate types, so each keeps its own pool of recycled holders.
        if (viewType == 0) {
            // banner
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter, viewGroup, false));

        } else if (viewType == 1) {
            // categories
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_7, viewGroup, false));
            // Added once per created holder rather than on bind, so rebinding the category row
            // does not stack another spacing decoration each time.
            holder.categoryList.addItemDecoration(new SpacesItemDecoration(10));

        } else if (viewType == 2) {
            // newcomer entry
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_3, viewGroup, false));

        } else if (viewType == 3 || viewType == 6) {
            // section titles
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_5, viewGroup, false));

        } else if (viewType == 8 || viewType == 5) {
            // "more" rows
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_2, viewGroup, false));

        } else if (viewType == 4) {
            // selected products
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_11, viewGroup, false));

        } else if (viewType == 7) {
            // new products
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_10, viewGroup, false));

        } else if (viewType == 9) {
            // flash sale title with countdown
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_4, viewGroup, false));

        } else if (viewType == 10) {
            // flash sale products
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_8, viewGroup, false));

        } else if (viewType == 11) {
            // big subjects
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_6, viewGroup, false));

        } else if (viewType == 12) {
            // small subjects
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_12, viewGroup, false));

        } else if (viewType == 13) {
            // "more products" title
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_5, viewGroup, false));

        } else if (viewType == 14) {
            // more products
            holder = new NewRecommendViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.new_recommend_adapter_9, viewGroup, false));

            // Remembers the newest row 14 views; if the list creates this row again, the fields
            // move to the new views, and appendMoreProducts writes to the latest ones.
            moreProductContainer = holder.moreProductHeader;
            moreProductView = holder.moreProductList;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean isItem) {

        // Each position is its own row type because getAdapterItemViewType returns its argument.
        // Position 3 is the selected title, 4 its products, 5 its "more" row, then 6–8 repeat that
        // pattern for new products.
        final NewRecommendViewHolder holder = (NewRecommendViewHolder) viewHolder;

        // Every case that shows server data checks its field for null first; otherwise it leaves
        // the inflated layout exactly as it was inflated.
        switch (getAdapterItemViewType(position)) {

            case 0:
                if (banners != null) {
                    bindBanners(holder);
                }
                break;

            case 1:
                if (categories != null) {
                    // Nested lists get a fixed size and no nested scrolling, so scroll gestures go
                    // to the outer feed rather than to the inner grid.
                    holder.categoryList.setHasFixedSize(true);
                    holder.categoryList.setNestedScrollingEnabled(false);
                    // Four columns, so, for example, 8 categories fill two rows.
                    holder.categoryList.setLayoutManager(new GridLayoutManager(context, 4));

                    holder.categoryList.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    // A new child adapter is made on every bind, so the categories that updateData
                    // refilled show once its notifyDataSetChanged rebinds this row.
                    RecommendCategoryAdapter categoryAdapter =
                            new RecommendCategoryAdapter(context, categories);
                    holder.categoryList.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                }
                break;

            case 2:
                bindLoginEntry(holder);
                break;

            case 3:
                if (selectedRecommend != null) {

                    // The title layout is shared with rows 6 and 13, and each of them sets its own
                    // text here on bind.
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    holder.titleText.setText(selectedRecommend.getName());
                }
                break;

            case 5:
                if (selectedRecommend != null) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreLayout.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    // The listener reads selectedRecommend when clicked, not when bound, so after
                    // updateData it opens the id of the current recommendation.
                    holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent= new Intent(context, SubjectProductActivity.class);
                            intent.putExtra("special_activity_id", selectedRecommend.getId());
                            context.startActivity(intent);
                        }
                    });
                }
                break;

            case 4:
                // This null check guards rows 3, 4 and 5 alike, because all three come from
                // selectedRecommend.
                if (selectedRecommend != null) {
                    holder.selectedProductList.setHasFixedSize(true);
                    holder.selectedProductList.setNestedScrollingEnabled(false);
                    // Two staggered columns: each product card goes into whichever column is
                    // currently shorter, so cards of different heights pack without gaps.
                    holder.selectedProductList.setLayoutManager(new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL));

                    holder.selectedProductList.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    RecommendSelectedProductAdapter selectedAdapter =
                            new RecommendSelectedProductAdapter(context, selectedRecommend.getSpuBriefList());
                    holder.selectedProductList.setAdapter(selectedAdapter);
                    selectedAdapter.notifyDataSetChanged();
                }
                break;

            case 6:
                if (newProductRecommend != null) {

                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    holder.titleText.setText(newProductRecommend.getName());
                }
                break;

            case 7:
                if (newProductRecommend != null) {
                    holder.newProductList.setHasFixedSize(true);
                    holder.newProductList.setNestedScrollingEnabled(false);
                    // Three staggered columns here, against two for the selected products in row
                    // 4.
                    holder.newProductList.setLayoutManager(new StaggeredGridLayoutManager(3,
                            StaggeredGridLayoutManager.VERTICAL));

                    holder.newProductList.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    RecommendNewProductLaunchAdapter newProductAdapter = new RecommendNewProductLaunchAdapter(context,
                            newProductRecommend.getSpuBriefList());
                    holder.newProductList.setAdapter(newProductAdapter);
                    newProductAdapter.notifyDataSetChanged();
                }
                break;

            case 8:
                if (newProductRecommend != null) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreLayout.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                    holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent= new Intent(context, SubjectProductActivity.class);
                            intent.putExtra("special_activity_id", newProductRecommend.getId());
                            context.startActivity(intent);
                        }
                    });
                }
                break;

            case 9:
                if (flashSaleRecommend != null) {
                    holder.flashSaleLayout.setVisibility(View.VISIBLE);
                    // The title is set before the time check, so an ended sale then overwrites it
                    // with the fixed ended text.
                    holder.flashSaleTitle.setText(flashSaleRecommend.getName());

                    // end time is in seconds
                    long millTime = this.flashSaleRecommend.getEndTime() * 1000L - System.currentTimeMillis();
                    // A timer from an earlier bind is stopped first, whether or not a new one
                    // starts, so two timers never write into the same hour, minute and second
                    // views.
                    cancelCountdown();

                    // Zero or less means the end time has passed: for an end 100 seconds ago the
                    // value is about -100000, so the countdown is hidden.
                    if (millTime <= 0) {
                        holder.countdownLayout.setVisibility(View.GONE);
                        holder.flashSaleTitle.setText("活动已结束");

                    } else {
                        holder.countdownLayout.setVisibility(View.VISIBLE);
                        // Ticks every 1000 ms over the remaining time, and CountDownTimer calls
                        // onFinish once that time runs out.
                        flashSaleTimer = new CountDownTimer(millTime, 1000) {
                            @Override
                            @SuppressLint("DefaultLocale")
                            public void onTick(long millisUntilFinished) {

                                // Worked example: 3725000 ms left is 3725 s, giving hours
                                // 3725/60/60 = 1, minutes 3725%3600/60 = 2 and seconds
                                // 3725%3600%60 = 5, shown as 01, 02, 05; hours do not wrap at 24,
                                // so 90000 s shows 25.
                                holder.hourText.setText(String.format("%02d", millisUntilFinished / 1000 / 60 / 60));
                                holder.minuteText.setText(String.format("%02d", millisUntilFinished / 1000 %3600 / 60));
                                holder.secondText.setText(String.format("%02d", millisUntilFinished / 1000 %3600 %60));
                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onFinish() {
                                // Sets every field to 00 because the last onTick can leave a
                                // nonzero second on screen when the time runs out.
                                holder.hourText.setText("00");
                                holder.minuteText.setText("00");
                                holder.secondText.setText("00");
                            }
                        };
                        flashSaleTimer.start();
                    }
                }
                break;

            case 10:
                if (flashSaleRecommend != null) {
                    holder.flashSaleList.setHasFixedSize(true);
                    holder.flashSaleList.setNestedScrollingEnabled(false);
                    // A single horizontal row; the child adapter gets the whole flashSaleRecommend
                    // rather than just a product list.
                    holder.flashSaleList.setLayoutManager(new LinearLayoutManager(context,
                            LinearLayoutManager.HORIZONTAL, false));

                    holder.flashSaleList.setBackgroundColor(context.getResources().getColor(R.color.flash_sale_list_f1));
                    RecommendFlashSaleAdapter flashSaleAdapter =
                            new RecommendFlashSaleAdapter(context, flashSaleRecommend);
                    holder.flashSaleList.setAdapter(flashSaleAdapter);
                    flashSaleAdapter.notifyDataSetChanged();
                }
                break;

            case 11:
                // Rows 11 and 12 each bind a vertical nested list of subjects, and unlike the
                // other list rows they set no background colour here.
                if (bigSubjects != null) {
                    holder.bigSubjectList.setHasFixedSize(true);
                    holder.bigSubjectList.setNestedScrollingEnabled(false);
                    holder.bigSubjectList.setLayoutManager(new LinearLayoutManager(context,
                            LinearLayoutManager.VERTICAL, false));

                    RecommendBigSubjectAdapter bigSubjectAdapter =
                            new RecommendBigSubjectAdapter(context, bigSubjects);
                    holder.bigSubjectList.setAdapter(bigSubjectAdapter);
                    bigSubjectAdapter.notifyDataSetChanged();
                }
                break;

            case 12:
                if (smallSubjects != null) {
                    holder.smallSubjectList.setHasFixedSize(true);
                    holder.smallSubjectList.setNestedScrollingEnabled(false);
                    holder.smallSubjectList.setLayoutManager(new LinearLayoutManager(context,
                            LinearLayoutManager.VERTICAL, false));

                    RecommendSmallSubjectAdapter smallSubjectAdapter =
                            new RecommendSmallSubjectAdapter(context, smallSubjects);
                    holder.smallSubjectList.setAdapter(smallSubjectAdapter);
                    smallSubjectAdapter.notifyDataSetChanged();
                }
                break;

            case 13:
                // Row 13 has no data to wait for, so it binds unconditionally with a title from
                // the string resources.
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                holder.titleText.setText(context.getResources().getString(R.string.title_text_10a));
                break;

            case 14:
                // Row 14 also binds unconditionally; while moreProducts is empty its grid shows
                // nothing until appendMoreProducts adds items.
                holder.moreProductHeader.setVisibility(View.VISIBLE);
                holder.moreProductList.setHasFixedSize(true);
                holder.moreProductList.setNestedScrollingEnabled(false);
                // Two columns, so 5 products fill three rows, with the last row half full.
                holder.moreProductList.setLayoutManager(new GridLayoutManager(context, 2));

                holder.moreProductList.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                RecommendMoreProductAdapter moreProductAdapter =
                        new RecommendMoreProductAdapter(context, moreProducts);
                holder.moreProductList.setAdapter(moreProductAdapter);
                moreProductAdapter.notifyDataSetChanged();
                break;

            default:
                break;

        }
    }

    /**
     * Replaces every section and then rebinds all 15 rows with a single notifyDataSetChanged.
     */
    public void updateData(List<Banner> newBanners, List<SaleCategoryFirst> newCategories,
                           Recommend selectedRecommend, Recommend newProductRecommend,
                           DiscountRecommend flashSaleRecommend, List<Recommend> bigSubjects,
                           List<Recommend> smallSubjects) {
        // Earlier appended products are dropped, so row 14 rebinds empty together with the new
        // sections.
        moreProducts.clear();

        // banners and categories are refilled in place, keeping the list objects given to the
        // constructor, so the new elements are copied over one by one.
        banners.clear();
        categories.clear();
        this.selectedRecommend = null;
        this.newProductRecommend = null;
        this.flashSaleRecommend = null;
        // The old subject lists are emptied before being swapped for the passed ones, so any other
        // holder of the old lists sees them empty.
        this.bigSubjects.clear();
        this.smallSubjects.clear();

        banners.addAll(newBanners);
        categories.addAll(newCategories);
        this.selectedRecommend = selectedRecommend;
        this.newProductRecommend = newProductRecommend;
        this.flashSaleRecommend = flashSaleRecommend;
        this.bigSubjects = bigSubjects;
        this.smallSubjects = smallSubjects;

        // Rebinding also restarts the flash sale countdown from the new end time, because row 9
        // cancels and recreates its timer on bind.
        notifyDataSetChanged();
    }

    /**
     * Adds a page of products to row 14 and resets its grid to a new adapter over the whole
     * growing list; the row 14 holder must already exist, since only its creation sets
     * moreProductContainer and moreProductView.
     */
    public void appendMoreProducts(List<SpuBrief> newMoreProducts) {
        moreProductContainer.setVisibility(View.VISIBLE);

        this.moreProducts.addAll(newMoreProducts);
        // The new adapter wraps the same moreProducts list, so a later rebind of row 14 shows the
        // same items.
        RecommendMoreProductAdapter moreProductAdapter = new RecommendMoreProductAdapter(context, moreProducts);
        moreProductView.setAdapter(moreProductAdapter);
        moreProductAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the flash sale countdown, for a screen whose list is going away.
     */
    public void cancelCountdown() {
        // Does nothing when no countdown was started, for example when the flash sale was null or
        // had already ended at bind time.
        if (flashSaleTimer != null) {
            flashSaleTimer.cancel();
        }
    }

    /**
     * Rebuilds the image list from banners, configures and starts the carousel, and installs a
     * click handler that routes by each banner's content code.
     */
    private void bindBanners(NewRecommendViewHolder holder) {

        // Cleared first so each rebind of row 0 does not append the same URLs again.
        bannerImages.clear();
        for (Banner banner : banners) {
            String imageUrl = banner.getImageUrl();
            bannerImages.add(imageUrl);
        }

        holder.bannerView.setBannerStyle(1);
        holder.bannerView.setIndicatorGravity(6);
        holder.bannerView.setBannerAnimation(Transformer.Default);
        holder.bannerView.setImageLoader(new GlideLoader());
        holder.bannerView.setImages(bannerImages);
        holder.bannerView.isAutoPlay(true);
        // With auto-play on, the carousel advances one page every 5000 ms, that is every five
        // seconds.
        holder.bannerView.setDelayTime(5000);
        holder.bannerView.start();

        holder.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {

                // Returns at once when banners is empty, so get(i) is never reached on an empty
                // list.
                if (banners.size() == 0) {
                    return;
                }
                // Page index i matches the banner index because bannerImages was built from
                // banners in the same order.
                BannerContent bannerContent = banners.get(i).getBannerContent();
                String code = bannerContent.getCode();
                String id = bannerContent.getId();

                // the code selects the screen the banner leads to
                switch (code) {
                    case "A":
                        ProductActivity.start(context, id);
                        break;

                    case "B":
                        SubjectDetailActivity.launch(context, id);
                        break;

                    case "C":
                        FlashSaleActivity.start(context, id);
                        break;

                    case "D":
                        SubjectProductActivity.launch(context, id);
                        break;

                    case "E":
                        MomentDetailActivity.start(context, id);
                        break;

                    // Codes F and H only show a toast and open no screen; any code not listed here
                    // does nothing.
                    case "F":
                        ToastUtil.show("前往圈子");
                        break;

                    case "G":
                        // The only branch that casts context to an Activity, so a banner with code
                        // G needs the adapter built with an Activity context.
                        NewUserCenterActivity.start((Activity) context, id);
                        break;

                    case "H":
                        ToastUtil.show("前往排行榜");
                        break;

                    default:
                        break;
                }
            }
        });

    }

    private void bindLoginEntry(NewRecommendViewHolder holder) {
        // A signed-in user gets the whole entry removed from its container, while a signed-out
        // user gets a click that opens NewcomerPreferenceActivity.
        AVUser avUser = AVUser.getCurrentUser();
        if (avUser != null) {
            holder.loginContainer.removeAllViews();
        } else {
            holder.newcomerEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewcomerPreferenceActivity.start(context);
                }
            });
        }
    }

    // one item per view type
    @Override
    public int getAdapterItemCount() {
        return 15;
    }

    /**
     * Returning the position makes every row its own type, so RecyclerView never recycles a holder
     * from one section into another and each layout serves only its own row.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    /**
     * One holder class for all layouts: it looks up every id in whichever layout it wraps, and
     * findViewById returns null for ids that layout lacks, so each row may use only the fields of
     * its own layout.
     */
    class NewRecommendViewHolder extends RecyclerView.ViewHolder {

        com.youth.banner.Banner bannerView;
        RecyclerView categoryList;
        LinearLayout loginContainer;
        ImageView newcomerEntry;
        RelativeLayout titleLayout;
        TextView titleText;
        RelativeLayout moreLayout;
        TextView moreText;
        RecyclerView selectedProductList;
        RecyclerView newProductList;
        RelativeLayout flashSaleLayout;
        TextView flashSaleTitle;
        LinearLayout countdownLayout;
        TextView hourText;
        TextView minuteText;
        TextView secondText;
        CountdownView countdownView;
        RecyclerView flashSaleList;
        LinearLayout flashSaleHeader;
        LinearLayout flashSaleFooter;
        RecyclerView bigSubjectList;
        RecyclerView smallSubjectList;
        LinearLayout bigSubjectLayout;
        LinearLayout smallSubjectLayout;
        ImageView bigSubjectImage;
        ImageView smallSubjectImage;
        RecyclerView thirdSubjectList;
        LinearLayout moreProductLayout;
        ImageView moreProductIcon;
        LinearLayout productSectionLayout;
        LinearLayout productSectionTitle;
        TextView productSectionTitleText;
        LinearLayout moreProductHeader;
        RecyclerView moreProductList;
        TextView moreProductTitle;

        NewRecommendViewHolder(View view) {
            super(view);
            bannerView = (com.youth.banner.Banner) view.findViewById(R.id.bannerView);
            categoryList = (RecyclerView) view.findViewById(R.id.categoryList);
            loginContainer = (LinearLayout) view.findViewById(R.id.loginContainer);
            newcomerEntry = (ImageView) view.findViewById(R.id.newcomerEntry);
            titleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout_2);
            titleText = (TextView) view.findViewById(R.id.titleText_2);
            moreLayout = (RelativeLayout) view.findViewById(R.id.moreLayout);
            moreText = (TextView) view.findViewById(R.id.moreText);
            selectedProductList = (RecyclerView) view.findViewById(R.id.selectedProductList);
            newProductList = (RecyclerView) view.findViewById(R.id.newProductList);
            flashSaleLayout = (RelativeLayout) view.findViewById(R.id.flashSaleLayout);
            flashSaleTitle = (TextView) view.findViewById(R.id.flashSaleTitle);
            countdownLayout = (LinearLayout) view.findViewById(R.id.countdownLayout);
            hourText = (TextView) view.findViewById(R.id.hourText);
            minuteText = (TextView) view.findViewById(R.id.minuteText);
            secondText = (TextView) view.findViewById(R.id.secondText);
            countdownView = (CountdownView) view.findViewById(R.id.countdownView);
            flashSaleList = (RecyclerView) view.findViewById(R.id.flashSaleList);
            flashSaleHeader = (LinearLayout) view.findViewById(R.id.flashSaleHeader);
            flashSaleFooter = (LinearLayout) view.findViewById(R.id.flashSaleFooter);
            bigSubjectList = (RecyclerView) view.findViewById(R.id.bigSubjectList);
            smallSubjectList = (RecyclerView) view.findViewById(R.id.smallSubjectList);
            bigSubjectLayout = (LinearLayout) view.findViewById(R.id.bigSubjectLayout);
            smallSubjectLayout = (LinearLayout) view.findViewById(R.id.smallSubjectLayout);
            bigSubjectImage = (ImageView) view.findViewById(R.id.bigSubjectImage);
            smallSubjectImage = (ImageView) view.findViewById(R.id.smallSubjectImage);
            thirdSubjectList = (RecyclerView) view.findViewById(R.id.thirdSubjectList);
            moreProductLayout = (LinearLayout) view.findViewById(R.id.moreProductLayout);
            moreProductIcon = (ImageView) view.findViewById(R.id.moreProductIcon);
            productSectionLayout = (LinearLayout) view.findViewById(R.id.productSectionLayout);
            productSectionTitle = (LinearLayout) view.findViewById(R.id.productSectionTitle);
            productSectionTitleText = (TextView) view.findViewById(R.id.productSectionTitleText);
            moreProductHeader = (LinearLayout) view.findViewById(R.id.moreProductHeader);
            moreProductList = (RecyclerView) view.findViewById(R.id.moreProductList);
            moreProductTitle = (TextView) view.findViewById(R.id.moreProductTitle);
        }
    }
}
