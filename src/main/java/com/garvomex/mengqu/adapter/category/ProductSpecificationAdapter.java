/*
 * Shows a product's specification table, one row per spec with its name and content; it is
 * read-only, with no click handling.
 */
package com.garvomex.mengqu.adapter.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.Spec;

import java.util.List;

public class ProductSpecificationAdapter extends RecyclerView.Adapter {
    private List<Spec> specs;
    private Context context;

    public ProductSpecificationAdapter(Context context, List<Spec> specs) {
        this.context = context;
        this.specs = specs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size attributes apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_specification_recycle_view, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        holder.nameView.setText(specs.get(position).getSpecName());
        // Name and content come from the same Spec, read by position each time a row is bound.
        holder.contentView.setText(specs.get(position).getSpecContent());
    }

    @Override
    public int getItemCount() {
        // An empty spec list shows no rows.
        return specs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView, nameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both text views are found once per holder and reused on every rebind.
            contentView = (TextView) itemView.findViewById(R.id.product_specification_content);
            nameView = (TextView) itemView.findViewById(R.id.product_specification_name);
        }
    }
}
