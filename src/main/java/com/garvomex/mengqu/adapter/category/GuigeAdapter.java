/*
 * Shows a list of Spec entries as rows of name and content text in a RecyclerView. The adapter
 * keeps the very list object it is given and reads it on every bind, so later changes to that list
 * appear only after the caller notifies the adapter.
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

public class GuigeAdapter extends RecyclerView.Adapter<GuigeAdapter.MyViewHolder> {

    private Context mContext;
    private List<Spec> specList;

    public GuigeAdapter(Context mContext, List<Spec> specList) {
        this.mContext = mContext;
        this.specList = specList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item root's layout params
        // from the XML and leaves attaching the view to RecyclerView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_product_guige,parent,false);
        return new MyViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            // Both texts are overwritten on each bind, so a recycled row never keeps a previous
            // spec's values.
            holder.item_product_guige_name.setText(specList.get(position).getSpecName());
            holder.item_product_guige_content.setText(specList.get(position).getSpecContent());
    }

    @Override
    public int getItemCount() {
        return specList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_product_guige_name;
        private TextView item_product_guige_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The view lookups run once per holder, not once per bind.
            item_product_guige_content=(TextView)itemView.findViewById(R.id.item_product_guige_content);
            item_product_guige_name=(TextView)itemView.findViewById(R.id.item_product_guige_name);
        }
    }
}
