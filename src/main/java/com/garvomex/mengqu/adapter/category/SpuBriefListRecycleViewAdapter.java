/*
 * Binds product summaries into cards for a refreshable list, either in a compact layout or in a
 * layout whose margins and image size assume two cards per row. Each bind sets the name,
 * description, price and image. It also picks margins by position so outer edges get wider gaps
 * than inner ones, and it sends a card tap either to a caller's listener or to the product detail
 * screen. The brief list is kept by reference, and updateBriefs refills that same list before
 * notifying the view.
 */
package com.garvomex.mengqu.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * <p> 内容摘要: 商品的RecycleViewAdapter </p>
 */
public class SpuBriefListRecycleViewAdapter extends BaseRecyclerAdapter {

    private List<SpuBrief> briefs;
    private int itemWidth;
    private int itemHeight;
    private Context context;
    /**
     * True selects the grid item layout with top and bottom margins only; false selects the list
     * item layout with two-per-row margins and resized images. Holders are built from this flag,
     * so it stays fixed for the adapter's life.
     */
    private boolean isCompact = true;
    /**
     * Only its nullness matters: when it is set, a card tap goes to itemClickListener instead of
     * opening the product screen.
     */
    private String fromSource;

    // 点击事件
    private OnItemClickListener itemClickListener;


    /**
     * 构造方法
     *
     * @param briefs
     */
    public SpuBriefListRecycleViewAdapter(List<SpuBrief> briefs, Context context, boolean isCompact) {
        // With this constructor fromSource stays null, so every card tap opens the product detail
        // screen.
        this.briefs = briefs;
        itemWidth = DensityUtil.dp2px(context, 160.0F);
        itemHeight = DensityUtil.dp2px(context, 160.0F);
        this.context = context;
        this.isCompact = isCompact;
    }

    /**
     * Same as the three-argument form but also stores fromSource, which moves card taps to the
     * listener.
     */
    public SpuBriefListRecycleViewAdapter(List<SpuBrief> briefs, Context context, boolean isCompact,
                                          String fromSource) {
        this.briefs = briefs;
        itemWidth = DensityUtil.dp2px(context, 160.0F);
        itemHeight = DensityUtil.dp2px(context, 160.0F);
        this.context = context;
        this.isCompact = isCompact;
        this.fromSource = fromSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createViewHolder(parent, viewType, isItem);
    }

    /**
     * viewType is not read; the layout depends only on isCompact.
     */
    public ProductListAdapterViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        CardView view = null;
        // Both layouts are CardViews with their corner radius forced to 0, so only the inflated
        // layout differs between modes.
        if (!isCompact) {

            // 设置正常状态下的视图
            view = (CardView) LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_product_list_item, parent, false);

            // 设置圆角
            view.setRadius(0);
        } else {
            view = (CardView) LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_product_grid_item, parent, false);

            // 设置圆角
            view.setRadius(0);
        }

        // isItem is always true here, so every holder built on this path has all its fields looked
        // up.
        return new ProductListAdapterViewHolder(view, true, isCompact);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindViewHolder((ProductListAdapterViewHolder) holder, position, isItem);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(ProductListAdapterViewHolder holder, final int position,
                               final boolean isItem) {

        // 设置container的样式
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_product_container_bg));

        // brief is final so the click handler below can hold the item for this bind.
        final SpuBrief brief = briefs.get(position);
        // 设置名字
        holder.nameView.setText(brief.getName());

        // 设置详情
        holder.descriptionView.setText(String.valueOf(brief.getBriefDescription()));

        // 设置价格
        holder.priceView.setText(context.getResources().getString(R.string.money_symbol) +
                context.getResources().getString(R.string.price) +
                ValueFormatUtil.formatDecimal(brief.getPrice()));

        // 添加图片
        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.circle_threshold_activity_a7).
                error(R.mipmap.circle_threshold_activity_a7);
        // The placeholder shows while loading, and the same image stays if the load fails.
        Glide.with(context)
                .load(brief.getImageUrl())
                .apply(options)
                .into(holder.imageView);

        // 添加监听器
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null fromSource hands the tap to itemClickListener if one is set and then
                // returns, so the product screen never opens in that mode, even without a
                // listener.
                if (fromSource != null) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(brief);
                    }
                    return;
                }
                // 跳转到商品详情
                ProductActivity.start(context, brief.getSpuId());
            }
        });

        // A new params object is built on each bind, so margins from an earlier position never
        // carry over to a recycled card; positions that match no case keep zero margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 两个位置一组 分别设置 0 - 1，2 - 3, 4 - 5, 6 - 7, 8 - 9 ...
        // 第1,2位为上MarginTop10, 第n-2,n-1位为下MarginBottom10
        // 第i位的Margin: l: 10, t: 5, r: 5, b: 5
        // 第j位的Margin: l: 5, t: 5, r: 10, b: 5
        if (!isCompact) {
            // Even positions are the left card and odd ones the right card of a pair; the outer
            // side gets 10 dp and the inner side 5 dp, so two cards leave 10 dp between them.
            int row = position;
            if (row % 2 == 0) {
                // Position 0 is tested first, so with one or two items it keeps the top margins.
                // With 5 items, position 4 is even and equals count minus 1, so it gets the
                // left-bottom margins, while position 3 is odd and equals count minus 2, so it
                // gets the right-bottom ones.
                if (position == 0) {
                    // 左上
                    params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 5));
                } else if (position == getAdapterItemCount() - 1 || position == getAdapterItemCount() - 2) {
                    // 左下
                    params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 10));
                } else {
                    params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 5));
                }
            } else if (row % 2 == 1) {

                // Position 1 is tested before the bottom cases, so with two items it keeps the
                // top-right margins.
                if (position == 1) {
                    // 右上
                    params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 5));
                } else if (position == getAdapterItemCount() - 1 || position == getAdapterItemCount() - 2) {
                    // 右下
                    params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 10));
                } else {
                    params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 5),
                            DensityUtil.dp2px(AppApplication.getContext(), 10),
                            DensityUtil.dp2px(AppApplication.getContext(), 5));
                }
            }

            // 设置图像的大小
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // If the window service is unavailable, the image keeps its layout size.
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                // Three 10 dp gaps (outer left, middle, outer right) come off the screen width and
                // the rest is split in two. If 10 dp is 30 px on a 1080 px screen, each image is
                // (1080 - 90) / 2 = 495 px square.
                int width = dm.widthPixels - DensityUtil.dp2px(context, 10.0F) * 3;
                width = width / 2;
                int height = width;
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                holder.imageView.setLayoutParams(layoutParams);
            }
        } else {
            // Compact mode only adds 10 dp above the first card and below the last; with a single
            // item, only the top margin applies because the first test wins.
            if (position == 0) {
                // 这是第一个...
                params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0),
                        DensityUtil.dp2px(AppApplication.getContext(), 10),
                        DensityUtil.dp2px(AppApplication.getContext(), 0),
                        DensityUtil.dp2px(AppApplication.getContext(), 0));
            } else if (position == getAdapterItemCount() - 1) {
                // 这是最后一个
                params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0),
                        DensityUtil.dp2px(AppApplication.getContext(), 0),
                        DensityUtil.dp2px(AppApplication.getContext(), 0),
                        DensityUtil.dp2px(AppApplication.getContext(), 10));
            }
        }
        // 设置container的大小
        holder.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        // The bottom-margin checks in bindViewHolder compare positions against this count.
        return briefs.size();
    }

    class ProductListAdapterViewHolder extends RecyclerView.ViewHolder {

        // 图片
        ImageView imageView;

        // 名字
        TextView nameView;

        // 描述
        TextView descriptionView;

        // 价格
        TextView priceView;

        // 容器
        View container;

        /**
         * 商品的ViewHolder
         *
         * @param itemView ItemView
         * @param isItem   是Item，还是其他的组件，如Header和Footer
         */
        ProductListAdapterViewHolder(View itemView, boolean isItem, boolean isCompact) {
            super(itemView);
            // A holder built with isItem false, as createViewHolderFromView does, leaves every
            // field null, so bindViewHolder must not be run on it.
            if (isItem) {
                // The two modes differ only in the container id; the name, description, price and
                // image ids are shared by both layouts.
                if (isCompact) {
                    // 紧凑型
                    container = itemView.findViewById(R.id.product_grid_item_layout_container);
                    nameView = (TextView) itemView.findViewById(R.id.product_grid_item_tv_name);
                    descriptionView = (TextView) itemView.findViewById(R.id.product_grid_item_tv_description);
                    priceView = (TextView) itemView.findViewById(R.id.product_grid_item_tv_price);
                    imageView = (ImageView) itemView.findViewById(R.id.product_grid_item_image);
                } else {
                    // 正常型
                    container = itemView.findViewById(R.id.product_item_layout_container);
                    nameView = (TextView) itemView.findViewById(R.id.product_grid_item_tv_name);
                    descriptionView = (TextView) itemView.findViewById(R.id.product_grid_item_tv_description);
                    priceView = (TextView) itemView.findViewById(R.id.product_grid_item_tv_price);
                    imageView = (ImageView) itemView.findViewById(R.id.product_grid_item_image);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return createViewHolderFromView(itemView);
    }

    public ProductListAdapterViewHolder createViewHolderFromView(View itemView) {
        return new ProductListAdapterViewHolder(itemView, false, isCompact);
    }


    /**
     * 更新Spu的列表数据
     *
     * @param briefs 更新后的spuBrief
     */
    public void updateBriefs(List<SpuBrief> briefs) {
        // Clears and refills the list held since construction, which is the caller's own list
        // object, so the caller sees the new contents too; notifyDataSetChanged then rebinds every
        // row.
        this.briefs.clear();
        this.briefs.addAll(briefs);
        notifyDataSetChanged();
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {

        /**
         * Receives the tapped brief itself rather than its position, and is only called when
         * fromSource is set.
         */
        void onItemClick(SpuBrief brief);
    }

    /**
     * Can be set or replaced at any time, because the click handler reads the field when tapped,
     * not at bind time.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
