/*
 * Shows SpuService entries as rows holding the service name and its brief description. It uses the
 * same model that ServiceAdapter shows as one-line tappable rows, but these rows have no click
 * handling.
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

public class ServicePowAdapter extends RecyclerView.Adapter<ServicePowAdapter.MyViewHolder> {

    private Context mContext;
    private List<SpuService> list;

    public ServicePowAdapter(Context mContext, List<SpuService> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_product_service_pow,parent,false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
             // Both fields are rewritten on each bind, so recycled rows carry no stale text.
             holder.activity_product_item_service_tvName.setText(list.get(position).getName());
             holder.activity_product_item_service_tvDes.setText(list.get(position).getBriefDescription());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView activity_product_item_service_tvName;
        private TextView activity_product_item_service_tvDes;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The views are found once, when the holder is created, and reused across binds.
            activity_product_item_service_tvName=(TextView) itemView.findViewById(R.id.activity_product_item_service_tvName);
            activity_product_item_service_tvDes=(TextView) itemView.findViewById(R.id.activity_product_item_service_tvDes);
        }
    }
}
