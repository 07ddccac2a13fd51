/*
 * Shows an editable signature dialog built through its Builder: the builder holds the context, the
 * inflated layout, the theme, gravity and the initial text, and build() picks the themed or
 * default Dialog constructor. onCreate applies the window settings, fills the shop_sign field and
 * its live character counter, and wires the done button to LeanCloudApi.changeDescription with
 * this dialog as the listener. The save result arrives in onSuccess, which dismisses and then
 * notifies the listener given to setSuccessListener, or in onError, which only shows a toast and
 * leaves the dialog open for another try. setContentLayout must be called before the dialog is
 * shown, because onCreate reads its views from that layout.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.utils.ToastUtil;

import java.util.Objects;

/**
 * 个性签名dialog
 */
public class SetDescripeDialog extends Dialog implements LeanCloudApi.OnChangeDescriptionListener{
    private Context context;
    /**
     * Layout inflated by the Builder; onCreate both sets it as the content and looks up the edit
     * text, counter and done button inside it, so it must contain those ids.
     */
    private View contentView;

    private TextView doneView;

    private boolean cancelable;

    /**
     * Window size in pixels or a LayoutParams constant; 0 means keep the size the window already
     * has.
     */
    private int height, width;

    private int gravity;

    /**
     * Must be set through setSuccessListener before a save can succeed, since onSuccess calls it
     * without a null check.
     */
    private setDescriptionScuuessListener successListener;

    /**
     * Initial signature text; it must not be null, because onCreate calls length() on it for the
     * counter.
     */
    private String description;



    public SetDescripeDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
        this.height = builder.height;
        this.width = builder.width;
        this.gravity = builder.gravity;
        this.description=builder.description;
    }

    /**
     * Used by build() when the builder's theme is not -1; the value is passed on as the dialog
     * theme resource.
     */
    public SetDescripeDialog(Builder builder, int theme) {
        super(builder.context, theme);
        this.context = builder.context;
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
        this.height = builder.height;
        this.width = builder.width;
        this.gravity = builder.gravity;
        this.description=builder.description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);

        //窗口位置和大小
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        // Width and height replace the window defaults only when non-zero; for example width 0
        // keeps the default, while MATCH_PARENT (-1) makes the dialog span the screen.
        lp.gravity = gravity;
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        getWindow().setAttributes(lp);

        final EditText text=contentView.findViewById(R.id.shop_sign);
        final TextView countText=contentView.findViewById(R.id.shop_sign_count);
        doneView=contentView.findViewById(R.id.shop_sign_done);
        text.setText(description);
        // Puts the cursor after the last character so typing continues the existing text.
        text.setSelection(text.getText().length());
        // The counter starts at the initial text's length, e.g. 12 for a 12-character signature,
        // before any edit happens.
        countText.setText(String.valueOf(description.length()));

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit the counter is recomputed from the whole text, so pasting or
                // deleting several characters still gives the right total; the check below
                // compares the counter's displayed text with "60", not the length itself.
                countText.setText(String.valueOf(s.length()));
                if(countText.getText().equals("60")){
                    ToastUtil.show("最多60个字");
                }
            }
        });




        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, with no trimming. The result comes back
                // through onSuccess or onError on this dialog.
                LeanCloudApi.changeDescription(text.getText().toString(),SetDescripeDialog.this);

            }
        });
    }

    @Override
    public void onSuccess(boolean isSuccess) {
        // Dismisses before notifying, so the caller's listener runs with the dialog already
        // closed.
        this.dismiss();
        ToastUtil.show("修改成功");
        successListener.onSuccess();
    }

    @Override
    public void onError(AVException e) {
        // Error code 600 shows getMessage(), and every other code shows getLocalizedMessage(); in
        // both cases the dialog stays open.
        if(e.getCode()==600){
            ToastUtil.show(e.getMessage());
        }else{
            ToastUtil.show(e.getLocalizedMessage());
        }

    }

    public interface setDescriptionScuuessListener{
        void onSuccess();
    }

    public void setSuccessListener(setDescriptionScuuessListener listener){
        successListener=listener;
    }












    public static final class Builder {
        private Context context;
        private View contentView;
        private boolean cancelable;
        private int height, width;
        private int gravity;
        private String description;
        /**
         * -1 is the marker for no custom theme; build() checks it to choose the constructor.
         */
        private int theme = -1; //主题样式

        public Builder(Context context,String description) {
            this.context = context;
            this.description=description;
        }

        /**
         * 要显示的view
         *
         * @param layoutId 资源
         * @return Builder
         */
        public Builder setContentLayout(int layoutId) {
            // Inflated with no parent view, so the root element's layout_ attributes do not become
            // layout params; the size comes from the window attributes set in onCreate.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * 样式
         *
         * @param theme 主题
         * @return Builder
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }



        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }



        /**
         * 显示的位置
         *
         * @param gravity Gravity.CENTER, Gravity.BOTTOM， Gravity.TOP， Gravity.LEFT
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }









        /**
         * 创建dialog
         *
         * @return SetDescripeDialog
         */
        public SetDescripeDialog build() {
            // 自定义样式
            if (theme != -1) {
                // Any value other than -1 selects the themed constructor.
                return new SetDescripeDialog(this, theme);
            }
            return new SetDescripeDialog(this);
        }
    }
}
