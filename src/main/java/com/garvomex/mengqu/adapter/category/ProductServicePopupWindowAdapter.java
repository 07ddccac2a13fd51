/*
 * Fills the rows of a service list shown in a popup, binding each service's name and brief
 * description into two text views; these rows have no click handling.
 */
package com.garvomex.mengqu.adapter.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuService;

import java.util.List;

public class ProductServicePopupWindowAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SpuService> services;

    public ProductServicePopupWindowAdapter(Context context, List<SpuService> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; passing parent still lets
     * the layout's own size attributes apply.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_service_listpopupwindow, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Both values come from the same list entry, so a row's name and description belong to one
     * service.
     */
    public void bindViewHolder(MyViewHolder holder, int position) {
        holder.nameView.setText(services.get(position).getName());
        holder.descriptionView.setText(services.get(position).getBriefDescription());
    }

    @Override
    public int getItemCount() {
        // Row count follows the service list directly; an empty list shows no rows.
        return services.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, descriptionView;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Both views are resolved once here, so item_product_service_listpopupwindow must
            // contain these two ids.
            nameView = (TextView) itemView.findViewById(R.id.listPopupWindow_item_service_name);
            descriptionView = (TextView) itemView.findViewById(R.id.listPopupWindow_item_service_description);
        }
    }
}
