/*
 * Lists a product's services as single text rows showing each brief description, and reports a
 * tapped row to a listener by its position in the list. The list is read by index on each bind,
 * and its size sets the row count.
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

public class ProductServiceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SpuService> services;


    public ProductServiceAdapter(Context context, List<SpuService> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ServiceViewHolder) holder, position);
    }

    public ServiceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_service_item, parent, false);
        return new ServiceViewHolder(view);
    }

    public void bindViewHolder(ServiceViewHolder holder, final int position) {
        holder.textView.setText(services.get(position).getBriefDescription());
        // The click handler is set on the whole row and holds the position given at this bind, so
        // it reports that index until the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setClickListener must have been called before
                // any row is tapped.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        ServiceViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.product_service_description_textView);
        }
    }


    /**
     * Set after construction; the adapter never creates one itself.
     */
    private onSerViceAdapterClickListener clickListener;

    public void setClickListener(onSerViceAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface onSerViceAdapterClickListener {
        void onItemClick(int position);
    }
}
