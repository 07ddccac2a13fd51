/*
 * Shows three product tiles built from a list of SpuBrief: a tall first tile with its own layout,
 * background and brief description, then two shorter tiles. getAdapterItemViewType() returns 1 for
 * position 0 and 2 for the others. onCreateViewHolder() chooses the layout by that type, and
 * onBindViewHolder() calls it again to choose the background. Each tile shows the image, name and
 * a price prefixed with "¥ ", and a tap opens ProductActivity for that product's SPU id. Pixel
 * heights are computed once in the constructor and applied as the last step of every bind.
 */
package com.garvomex.mengqu.adapter.home.choice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendSelectedProductAdapter extends BaseRecyclerAdapter<RecommendSelectedProductAdapter.HomeSelectedProductViewHolder> {

    private Context context;

    private List<SpuBrief> products;

    /**
     * Both heights are converted from dp only once, in the constructor, and are reused on every
     * bind.
     */
    private int firstItemHeight;  //第一个选购推荐产品的高度
    private int otherItemHeight;  //其余产品的高度

    public RecommendSelectedProductAdapter(Context context, List<SpuBrief> products) {
        this.context = context;
        // The list is kept by reference and may be null; onBindViewHolder checks for that before
        // reading it.
        this.products = products;

        //获取第一个的高度
        firstItemHeight = DensityUtil.dp2px(context, 272);

        //获取其它产品的高度
        otherItemHeight = DensityUtil.dp2px(context, 131);
    }

    //用于创建ViewHolder实例
    @Override
    public HomeSelectedProductViewHolder getViewHolder(View itemView) {
        return new HomeSelectedProductViewHolder(itemView);
    }

    /**
     * viewType 1 inflates one layout and any other value the second one. getAdapterItemViewType
     * below returns 1 only for position 0.
     */
    @Override
    public HomeSelectedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        //加载布局
        View selectedProductLayout = null;
        if(viewType == 1){
            // Inflating with the parent but attachToRoot false gives the root view layout params
            // suited to that parent and leaves attaching it to RecyclerView.
            selectedProductLayout = LayoutInflater.from(context).inflate(R.layout.recommend_selected_product_adapter_selected_product_layout, parent, false);
        }else{
            selectedProductLayout = LayoutInflater.from(context).inflate(R.layout.recommend_selected_product_adapter_selected_product_layout_2, parent, false);
        }
        return new HomeSelectedProductViewHolder(selectedProductLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HomeSelectedProductViewHolder holder, int position, boolean isItem) {
        //为控件填值
        if(products != null && position < products.size()){
            // getAdapterItemCount() is fixed at 3, so positions beyond the end of the list are left
            // unbound.
            final SpuBrief product = products.get(position);


            // Gives the same type as at creation time, so the binding branch matches the layout
            // that was inflated.
            int viewType = getAdapterItemViewType(position);
            if(viewType == 1){
                // Only the first tile gets the drawable background and the brief text; tiles of
                // type 2 get a mipmap background, and their brief view is not written.
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.container_92));
                holder.brief.setText(product.getBriefDescription());

            }else if(viewType == 2){
                holder.container.setBackground(context.getResources().getDrawable(R.mipmap.container_193));
            }

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.small_subject_product_fragment_a8)
                    .error(R.mipmap.small_subject_product_fragment_a8);
            Glide.with(context)
                    .load(product.getImageUrl())
                    .apply(options)
                    .into(holder.image);
            holder.name.setText(product.getName());
            // The price is shown as "¥ " followed by ValueFormatUtil.formatDecimal's rendering of
            // the value.
            holder.price.setText("¥ " + ValueFormatUtil.formatDecimal(product.getPrice()));

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click captures this product, so the tile opens the product it was last
                    // bound to.
                    ProductActivity.start(MainActivity.getInstance(), product.getSpuId());
                }
            });
            // Margins in dp by position: 0 gets left 10, top 5, right 5, bottom 10; 1 gets left 5,
            // top 5, right 10, bottom 5; 2 is the same except for a bottom of 0.
            if(position == 0){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtil.dp2px(AppApplication.getContext(),10), DensityUtil.dp2px(AppApplication.getContext(),5),
                        DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),10));
                holder.container.setLayoutParams(lp);
            }else if(position == 1){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),5),
                        DensityUtil.dp2px(AppApplication.getContext(),10), DensityUtil.dp2px(AppApplication.getContext(),5));
                holder.container.setLayoutParams(lp);
            }else if(position == 2){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),5),
                        DensityUtil.dp2px(AppApplication.getContext(),10), DensityUtil.dp2px(AppApplication.getContext(),0));
                holder.container.setLayoutParams(lp);
            }
            //设置条目的高度
            holder.container.getLayoutParams().height = position == 0?firstItemHeight:otherItemHeight;

        }
    }

    //获取长度
    @Override
    public int getAdapterItemCount() {
        // The count stays at 3 whatever the list size, so a list with more than three products
        // shows only the first three.
        return 3;
    }

    //获取不同布局的类型
    @Override
    public int getAdapterItemViewType(int position) {
        // Position 0 gives type 1 and positions 1 and 2 give type 2.
        return position == 0?1:2;
    }


    /**
     * The same holder class serves both layouts, and all five views are looked up in each.
     */
    class HomeSelectedProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView name;
        TextView brief;
        TextView price;
        ImageView image;

        HomeSelectedProductViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_home_selected_product_item_container);
            name = (TextView) itemView.findViewById(R.id.tv_home_selected_product_item_name);
            brief = (TextView) itemView.findViewById(R.id.tv_home_selected_product_item_brief);
            price = (TextView) itemView.findViewById(R.id.tv_home_selected_product_item_price);
            image = (ImageView) itemView.findViewById(R.id.iv_home_selected_product_item_image);

        }
    }


}
