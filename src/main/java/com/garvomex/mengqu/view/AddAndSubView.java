/*
 * A quantity stepper: a minus image, an editable number and a plus image inflated from one layout,
 * with the count kept in num and shown in the field. Constructors inflate the views and show 1;
 * setup(listener, max) must follow, since it binds the click, text and focus listeners and sets
 * the upper limit. Button clicks go through increase and decrease, typing through the text
 * watcher, and each path recomputes which buttons are enabled from num and maxNum. The listener
 * hears button steps and, on focus loss, the value left in the field.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;

public class AddAndSubView extends LinearLayout {
    /* 数量 */
    private int num;
    /* 最大可购买数量 */
    private int maxNum;
    /* 根View */
    private LinearLayout rootLayout;
    /* 减 */
    private ImageView subButton;
    /* 加 */
    private ImageView addButton;
    /* 数字 */
    private EditText numEditText;
    /* 数字改变监听器 */
    private OnNumChangeListener numChangeListener;
    /* 上下文 */
    private Context context;
    /* 计数器 */
    private int counter = 0;

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored before init() because initViews inflates the layout through it.
        this.context = context;
        init();
    }

    public AddAndSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public AddAndSubView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 初始化操作
     */
    public void setup(OnNumChangeListener listener, int max) {
        //设为初始化
        setNum(num);
        // maxNum must be set before the capped setNum below, because the text watcher compares
        // against it: with num 5 and max 3 the field becomes 3, which equals maxNum, so plus is
        // disabled.
        maxNum = max;
        // setOnClickListener makes both images clickable again, so the button states are only
        // right after the setNum below runs the watcher.
        bindListeners();
        // Runs the watcher once so the button states match the count; capped so it shows no toast.
        setNum(Math.min(num, maxNum));
        // Until this is set, increase and decrease change nothing, so the buttons have no effect.
        setOnNumChangeListener(listener);
    }

    /**
     * 重置加减模块状态
     */
    public void resetState() {
        setSubState(false);
        setAddState(false);
    }

    private void init() {
        initViews();
        // No watcher is bound yet, so this only fills the field; the button images stay as the
        // layout defines them until setup.
        setNum(1);
    }

    /**
     * 初始化视图，执行加载布局操作
     */
    private void initViews() {
        // Inflated without a parent and then added, so layout_ attributes on the XML root are not
        // applied.
        rootLayout = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.a_view_add_sub, null);
        addView(rootLayout);
        addButton = (ImageView) rootLayout.findViewById(R.id.iv_add);
        addButton.setClickable(true);
        subButton = (ImageView) rootLayout.findViewById(R.id.iv_sub);
        subButton.setClickable(true);
        numEditText = (EditText) rootLayout.findViewById(R.id.et_num);
    }

    /**
     * 设置减可用状态
     *
     * @param pressable enable
     */
    private void setSubState(boolean pressable) {
        subButton.setClickable(pressable);
        if (pressable) {
            subButton.setImageResource(R.drawable.a_sub_button_normal);
        } else {
            subButton.setImageResource(R.drawable.a_sub_button_disable);
        }
    }

    /**
     * 设置加可用状态
     *
     * @param pressable enable
     */
    private void setAddState(boolean pressable) {
        addButton.setClickable(pressable);
        if (pressable) {
            addButton.setImageResource(R.drawable.a_add_button_normal);
        } else {
            addButton.setImageResource(R.drawable.a_add_button_disable);
        }
    }

    /**
     * 设置当前显示数量
     *
     * @param num 数量（数字）
     */
    public void setNum(int num) {
        this.num = num;
        numEditText.setText(String.valueOf(num));
    }

    /**
     * 获取当前数量
     *
     * @return 当前数量
     */
    public int getNum() {
        String numStr = numEditText.getText().toString();
        // Reads the field, not num; while the field is empty this returns 0 but num keeps its last
        // value.
        return !TextUtils.isEmpty(numStr) ? Integer.parseInt(numEditText.getText().toString()) : 0;
    }

    /**
     * 设置当前数量变化监听
     *
     * @param listener 监听器
     */
    private void setOnNumChangeListener(OnNumChangeListener listener) {
        this.numChangeListener = listener;
    }

    /**
     * 绑定加减事件
     */
    private void bindListeners() {
        addButton.setOnClickListener(new OnButtonClickListener());
        subButton.setOnClickListener(new OnButtonClickListener());
        numEditText.addTextChangedListener(new OnTextChangeListener());
        numEditText.setOnFocusChangeListener(new OnEditFocusChangeListener());
        TouchUtil.setupTouch(rootLayout);
    }

    /**
     * 自增
     **/
    private void increase() {
        if (numChangeListener != null) {
            num++;
            if (maxNum == 1) {
                setSubState(false);
                setAddState(false);
            } else {
                // Counts outside 1..maxNum leave both buttons as they were. With max 5, stepping
                // from 4 to 5 enables minus and disables plus.
                if (num == 1) {
                    setSubState(false);
                    setAddState(true);
                } else if (num > 1 && num < maxNum) {
                    setSubState(true);
                    setAddState(true);
                } else if (num == maxNum) {
                    setSubState(true);
                    setAddState(false);
                }
            }
            // setText runs the text watcher, which validates the new text and sets the button
            // states again before the listener hears the count.
            numEditText.setText(String.valueOf(num));
            numChangeListener.onNumIncreased(this, num);
        }
    }

    /**
     * 自减
     **/
    private void decrease() {
        if (numChangeListener != null) {
            // There is no lower bound here; if the count reaches 0, the setText below makes the
            // watcher reset it to 1 with a toast, and the listener receives 1.
            num--;
            if (maxNum == 1) {
                setSubState(false);
                setAddState(false);
            } else {
                if (num == 1) {
                    setSubState(false);
                    setAddState(true);
                } else if (num > 1 && num < maxNum) {
                    setSubState(true);
                    setAddState(true);
                } else if (num == maxNum) {
                    setSubState(true);
                    setAddState(false);
                }
            }
            numEditText.setText(String.valueOf(num));
            numChangeListener.onNumDecreased(this, num);
        }
    }

    /**
     * 焦点变化监听
     */
    class OnEditFocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String numStr = numEditText.getText().toString();
            // Acts only on focus loss: an empty field becomes 1; otherwise the text is rewritten
            // from its parsed value, so "007" becomes "7". The listener is told in both cases,
            // even if the number did not change.
            if (!hasFocus) {
                if (TextUtils.isEmpty(numStr)) {
                    num = 1;
                    numEditText.setText(String.valueOf(num));
                    if (numChangeListener != null) {
                        numChangeListener.onNumChanged(AddAndSubView.this, num);
                    }
                } else {
                    int numInt = Integer.parseInt(numStr);
                    numEditText.setText(String.valueOf(numInt));
                    if (numChangeListener != null) {
                        numChangeListener.onNumChanged(AddAndSubView.this, numInt);
                    }
                }
            }

        }
    }

    /**
     * 按钮监听
     */
    class OnButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            String numStr = numEditText.getText().toString();
            if (TextUtils.isEmpty(numStr) || numStr.equals("")) {
                // Writing "0" makes the watcher reset the field and num to 1 with the
                // greater-than-zero toast; this click performs no step and calls no listener.
                num = 0;
                numEditText.setText("0");
            } else {
                switch (v.getId()) {
                    case R.id.iv_add:
                        increase();
                        break;
                    case R.id.iv_sub:
                        decrease();
                        break;
                }
            }
        }
    }

    /**
     * 文本变化监听
     */
    class OnTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String numStr = s.toString();
            // An empty field is allowed while typing and leaves num unchanged; focus loss later
            // fills it with 1.
            if (numStr.equals("")) {
                return;
            }
            int numInt;
            try {
                numInt = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                // Text too long for an int is treated as MAX_VALUE, so it takes the over-limit
                // branch and is clamped to maxNum.
                numInt = Integer.MAX_VALUE;
            }
            if (numInt <= 0) {
                num = 1;
                numEditText.setText(String.valueOf(num));
                ToastUtil.showToast("请输入一个大于0的数字");
            } else if (numInt > maxNum) {
                num = maxNum;
                numEditText.setSelection(numEditText.getText().toString().length());
                // The re-entered watcher sees the clamped value, takes the last branch and moves
                // the cursor to its end.
                numEditText.setText(String.valueOf(num));
                ToastUtil.showToast("超过最大可购买数量");
            } else {
                numEditText.setSelection(numEditText.getText().toString().length());
                num = numInt;
            }
            if (maxNum == 1) {
                setSubState(false);
                setAddState(false);
            } else {
                if (num == 1) {
                    setSubState(false);
                    setAddState(true);
                } else if (num > 1 && num < maxNum) {
                    setSubState(true);
                    setAddState(true);
                } else if (num == maxNum) {
                    setSubState(true);
                    setAddState(false);
                }
            }
        }
    }

    /**
     * onNumChanged comes from focus loss, the other two from the buttons; each passes this view
     * and the new count.
     */
    public interface OnNumChangeListener {
        /* 数字改变 */
        void onNumChanged(View view, int num);
        /* 加 */
        void onNumIncreased(View view, int num);
        /* 减 */
        void onNumDecreased(View view, int num);
    }
}
