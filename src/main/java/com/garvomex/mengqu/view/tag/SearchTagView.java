/*
 * A toggle button used as a search tag that shows an empty label and can be locked unchecked.
 * While checkEnable is false, setChecked calls are ignored, and setCheckEnable(false) forces the
 * unchecked state through the parent.
 */
package com.garvomex.mengqu.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class SearchTagView extends ToggleButton {

    private boolean checkEnable = true;

    // False only while the parent constructor runs, before the field initializers above apply.
    private boolean initialized = true;

    public SearchTagView(Context context) {
        super(context);
        resetText();
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetText();
    }

    public SearchTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetText();
    }

    /**
     * Clearing textOn and textOff stops ToggleButton from swapping in on/off text when the checked
     * state changes, so the label stays empty.
     */
    private void resetText() {
        setTextOn(null);
        setTextOff(null);
        setText("");
    }

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
        if (!this.checkEnable) {
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // During the parent constructor checkEnable is also still false, so only the !initialized
        // test lets that initial call through.
        if (checkEnable || !initialized) {
            super.setChecked(checked);
        }
    }

}
