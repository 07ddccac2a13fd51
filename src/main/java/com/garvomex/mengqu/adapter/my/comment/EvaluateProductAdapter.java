/*
 * Builds the form for reviewing each product of an order. Every row shows the product's image,
 * name and style, a text box for the review and a four-column grid of picked photos. Typed text is
 * kept per row in edits and also sent to the SaveEditListener after passing through
 * TrimString.removeWhitespace. Photo taps first give the photoPicker listener the row and then
 * open PhotoPicker or PhotoPreview from the activity. The caller owns the photo lists, which are
 * indexed by row, and setOrders must run before rows bind so that edits has one entry per order.
 */
package com.garvomex.mengqu.adapter.my.comment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.EvaluateProductActivity;
import com.garvomex.mengqu.model.comment.SubmitCommentOrder;
import com.garvomex.mengqu.utils.TrimString;
import com.garvomex.mengqu.view.photopicter.PhotoPickerAdapter;
import com.garvomex.mengqu.view.photopicter.RecyclerItemClickListener;
import com.garvomex.photopicker.PhotoPicker;
import com.garvomex.photopicker.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

public class EvaluateProductAdapter extends RecyclerView.Adapter<EvaluateProductAdapter.MyViewHolder> {

    private EvaluateProductActivity activity;

    private List<SubmitCommentOrder> orders;

    /**
     * 图片返回接口
     */
    private photoPicker photoPickerListener;
    public interface photoPicker{
        void onPhotoPick(int position);
    }
    public void setPhotoPickerListener(photoPicker photoPickerListener){
        this.photoPickerListener = photoPickerListener;
    }

    /**
     * 保存评价内容
     */
    private SaveEditListener saveEditListener;
    public interface SaveEditListener {
        void onSaveEdit(int position, String content);
    }
    public void setSaveEditListener(SaveEditListener listener) {
        this.saveEditListener = listener;
    }
    /**
     * Holds the raw review text per row, in step with orders; it starts empty and only setOrders
     * fills it.
     */
    private List<String> edits;

    /**
     * 保存图片集合
     */
    private List<ArrayList<String>> photoLists;

    /**
     * Leaves edits empty, so binding before setOrders makes edits.get throw
     * IndexOutOfBoundsException.
     */
    public EvaluateProductAdapter(EvaluateProductActivity activity,
                                  List<SubmitCommentOrder> orders,
                                  List<ArrayList<String>> photoLists) {
        this.activity = activity;
        this.orders = orders;
        this.photoLists = photoLists;

        edits = new ArrayList<>();
    }

    /**
     * Resets every review text to "": three orders give ["", "", ""], and any text typed for the
     * previous list is dropped.
     */
    public void setOrders(List<SubmitCommentOrder> orders) {
        this.orders = orders;
        edits.clear();
        for (int i = 0 ; i < orders.size(); i++){
            edits.add("");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_evaluate_product, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns the base class's default id unchanged.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are not recycled, so each bound row keeps its own EditText contents, watcher and
        // photo grid instead of handing them to another position.
        holder.setIsRecyclable(false);
        Glide.with(activity)
                .load(orders.get(position).getImageUrl())
                .into(holder.productImage);
        holder.productName.setText(orders.get(position).getName());
        String style = "";
        for (int i = 0; i < orders.get(position).getStyle().size(); i++)
            style = style + orders.get(position).getStyle().get(i).getOptionName();
        holder.styleText.setText(style);

        holder.photoList.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        // photoLists must hold an entry at this row; that list goes to the PhotoPickerAdapter.
        holder.photoAdapter = new PhotoPickerAdapter(activity, photoLists.get(position));
        holder.photoList.setAdapter(holder.photoAdapter);
        // Inside this listener, position is the photo's index in the grid. A cell of view type 1
        // opens the picker: at most six photos, camera shown, preview off, and the row's current
        // list preselected. Any other cell opens a preview of the row's photos starting at the
        // tapped one. Both paths call onPhotoPick with the row first, so the listener learns the
        // row before the picker or preview starts.
        holder.photoList.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (holder.photoAdapter.getItemViewType(position) == 1) {
                    photoPickerListener.onPhotoPick(holder.getAdapterPosition());
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(photoLists.get(holder.getAdapterPosition()))
                            .start(activity);
                } else {
                    photoPickerListener.onPhotoPick(holder.getAdapterPosition());
                    PhotoPreview.builder()
                            .setPhotos(photoLists.get(holder.getAdapterPosition()))
                            .setCurrentItem(position)
                            .start(activity);
                }
            }
        }));



        // The saved text is restored before the new watcher is attached, so this setText does not
        // trigger that watcher.
        holder.commentEdit.setText(edits.get(position));
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nonempty text is stored raw in edits, while the listener gets it through
                // TrimString.removeWhitespace; empty text stores and sends "". Each change reads
                // the row index again from getAdapterPosition.
                if(!TextUtils.isEmpty(s) && !s.toString().equals("")) {
                    edits.set(holder.getAdapterPosition(), s.toString());
                    saveEditListener.onSaveEdit(holder.getAdapterPosition(), TrimString.removeWhitespace(
                            holder.commentEdit.getText().toString()));
                }else {
                    edits.set(holder.getAdapterPosition(), "");
                    saveEditListener.onSaveEdit(holder.getAdapterPosition(), "");
                }
            }
        };
        holder.commentEdit.addTextChangedListener(holder.textWatcher);



    }

    @Override
    public int getItemCount() {
        // The count follows orders, so edits and photoLists must be at least this long for every
        // row that binds.
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView productName;
        TextView styleText;
        EditText commentEdit;

        RecyclerView photoList;
        PhotoPickerAdapter photoAdapter;

        /**
         * Keeps the watcher created at the last bind.
         */
        TextWatcher textWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.adapter_evaluate_product_image);
            productName = itemView.findViewById(R.id.adapter_evaluate_product_name_text);
            styleText = itemView.findViewById(R.id.adapter_evaluate_product_style_text);
            photoList = itemView.findViewById(R.id.adapter_evaluate_product_photo_recyclerView);
            commentEdit = itemView.findViewById(R.id.adapter_evaluate_product_comment);
        }
    }
}
