/*
 * Shows product briefs (image, name, price) through an xrefreshview BaseRecyclerAdapter and lays
 * out each item by a style string fixed at construction. Both creation hooks, getViewHolder and
 * onCreateViewHolder, produce MyViewHolder, which onBindViewHolder casts before handing off to
 * bindItem. bindItem loads the image with Glide, formats the price, routes clicks to the listener
 * with the bound position, then sets margins by styleType. "cart" and "collect" treat items as a
 * two-column grid with 10dp outer and 5dp inner side margins and no top margin on the first row or
 * bottom margin on the last. "product" sets only a 10dp left margin, and any other value leaves
 * the item's params untouched.
 */
package com.garvomex.mengqu.adapter.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.XCRoundRectImageView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CartGuessYouLikeAdapter extends BaseRecyclerAdapter {

  public interface onGuessYouLikeItemClick {
    void onItemClick(int position);
  }

  private Context context;
  private List<SpuBrief> spus;
  /**
   * Must be set through setItemClickListener before any item is tapped, because onClick calls it
   * directly.
   */
  private onGuessYouLikeItemClick itemClickListener;
  /**
   * Chooses the margin scheme in bindItem; a null value makes the String switch throw
   * NullPointerException.
   */
  private String styleType;

  @Override
  public int getAdapterItemCount() {
    // Counts data items only; bindItem compares positions against it to find the last row.
    return spus.size();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
    bindItem((MyViewHolder) holder, position, isItem);
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    XCRoundRectImageView productImageView;
    TextView productNameView;
    TextView productPriceView;

    public MyViewHolder(View view) {
      super(view);
      productImageView = (XCRoundRectImageView) view.findViewById(R.id.productImageView);
      productNameView = (TextView) view.findViewById(R.id.productNameView);
      productPriceView = (TextView) view.findViewById(R.id.productPriceView);
    }
  }

  public CartGuessYouLikeAdapter(Context context, List<SpuBrief> spus, String styleType) {
    this.context = context;
    this.spus = spus;
    this.styleType = styleType;
  }

  public void setItemClickListener(onGuessYouLikeItemClick itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public RecyclerView.ViewHolder getViewHolder(View view) {
    return newViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
    return inflateViewHolder(parent, viewType, isItem);
  }

  public MyViewHolder newViewHolder(View view) {
    return new MyViewHolder(view);
  }

  /**
   * viewType and isItem are ignored, so every holder uses the same item layout.
   */
  public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
    View view = LayoutInflater.from(context).inflate(R.layout.fragment_cart_guess_you_like_item, parent, false);
    return new MyViewHolder(view);
  }

  @SuppressLint("SetTextI18n")
  public void bindItem(final MyViewHolder holder, final int position, boolean isItem) {
    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shadow_item));
    SpuBrief spu = spus.get(position);
    // The same drawable serves as placeholder while loading and as fallback if the load fails.
    RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher_background).error(R.mipmap.ic_launcher_background);
    Glide.with(context).load(spu.getImageUrl()).apply(options).into(holder.productImageView);
    holder.productNameView.setText(spu.getName());
    // The yuan sign is prefixed here; the number's formatting is left to
    // ValueFormatUtil.formatDecimal.
    holder.productPriceView.setText("¥ " + ValueFormatUtil.formatDecimal(spu.getPrice()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reports the position captured when this holder was last bound, not a fresh lookup.
        itemClickListener.onItemClick(position);
      }
    });
    switch (styleType) {
      case "cart":
        // New params replace whatever the recycled view held, so margins from an earlier bind
        // never carry over; FILL_PARENT behaves as MATCH_PARENT.
        LinearLayout.LayoutParams sPlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int cartSpanPos = holder.getAdapterPosition();
        // "cart" and "collect" read opposite parities of holder.getAdapterPosition() as the left
        // column. Here odd means left; in "collect" even means left.
        if(cartSpanPos % 2 == 1) {   //左列
          // Left column gets 10dp outside and 5dp inside, so the two inner 5dp margins add up to a
          // 10dp gap matching the outer edges; position 0 is the top row and gets no top margin.
          if(position == 0) {
            sPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5));
          } else if(position == (getAdapterItemCount() - 1) || position == (getAdapterItemCount() - 2)) {
            // The last two positions form the bottom row when the count is even, so they get no
            // bottom margin; with 10 items that is positions 8 and 9.
            sPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 0));
          } else {
            sPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5));
          }
        } else if(cartSpanPos % 2 == 0) { //右列
          // Right column mirrors the left: 5dp left, 10dp right, and position 1, its first item,
          // gets no top margin.
          if(position == 1) {
            sPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5));
          } else if(position == (getAdapterItemCount() - 1) || position == (getAdapterItemCount() - 2)) {
            sPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 0));
          } else {
            sPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5));
          }
        }
        // Applied after the branches; if neither parity branch ran, the params keep zero margins
        // with full width.
        holder.itemView.setLayoutParams(sPlayoutParams);
        break;
      case "collect":
        LinearLayout.LayoutParams cPlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int collectSpanPos = holder.getAdapterPosition();
        // Uses the same margin values as "cart"; only the parity read as the left column differs.
        if(collectSpanPos % 2 == 0) {   //左列
          if(position == 0) {
            cPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5));
          } else if(position == (getAdapterItemCount() - 1) || position == (getAdapterItemCount() - 2)) {
            cPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 0));
          } else {
            cPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5));
          }
        } else if(collectSpanPos % 2 == 1) { //右列
          if(position == 1) {
            cPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5));
          } else if(position == (getAdapterItemCount() - 1) || position == (getAdapterItemCount() - 2)) {
            cPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 0));
          } else {
            cPlayoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 5), DensityUtil.dp2px(AppApplication.getContext(), 10), DensityUtil.dp2px(AppApplication.getContext(), 5));
          }
        }
        holder.itemView.setLayoutParams(cPlayoutParams);
        break;
      case "product":
        // Edits the params already on the view instead of building new ones, so the inflated width
        // and height stay and only a 10dp left margin is added with zero on the other sides.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 10), 0, 0, 0);
        holder.itemView.setLayoutParams(params);
        break;
      // Unknown style strings leave the item's current layout params as they are.
      default:
        break;
    }
  }
}
