/*
 * Lists SpuService entries as single-line brief descriptions and reports a tap on a row through
 * the onSerViceAdapterClickListener callback, passing that row's position. The host supplies the
 * callback through the setter, and the adapter does nothing else on a click.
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

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServicrViewHolder> {

    private Context mContext;
    private List<SpuService> list;
    /**
     * Holds the one callback set through the setter; a later call to the setter replaces it.
     */
    private onSerViceAdapterClickListener onSerViceAdapterClickListener;

    public interface onSerViceAdapterClickListener{
        void onServiceClick(int position);
    }
    public void setOnSerViceAdapterClickListener(ServiceAdapter.onSerViceAdapterClickListener onSerViceAdapterClickListener) {
        this.onSerViceAdapterClickListener = onSerViceAdapterClickListener;
    }

    public ServiceAdapter(Context mContext, List<SpuService> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ServicrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_product_service,parent,false);
        return new ServicrViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ServicrViewHolder holder, final int position) {
        holder.activity_product_item_service_tv.setText(list.get(position).getBriefDescription());

        // A new listener is attached on every bind and replaces the one left from the view's
        // previous use, so the position it passes is the one this row was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is invoked directly, so the setter must have run before any row can
                // be tapped.
                onSerViceAdapterClickListener.onServiceClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ServicrViewHolder extends RecyclerView.ViewHolder {
        private TextView activity_product_item_service_tv;

        public ServicrViewHolder(View itemView) {
            super(itemView);
            activity_product_item_service_tv=(TextView)itemView.findViewById(R.id.activity_product_item_service_tv);
        }
    }
}
