/*
 * Changes only toggle(), which a click on the button calls. A plain RadioButton ignores toggle()
 * while checked, so it cannot be unchecked by tapping.
 */
package com.yf.module_app_generaluser.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A RadioButton that unchecks when it is tapped while checked. Inside a RadioGroup it clears the
 * group's check, so the group's checkedRadioButtonId becomes -1 again (the transaction filter
 * reads it to mean "no filter").
 */
public class ToggleRadioButton extends AppCompatRadioButton {

    public ToggleRadioButton(Context context) {
        super(context);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            // Clearing through the group resets its checked id to -1 and tells its listener.
            // Outside a group, the button just unchecks itself.
            if (getParent() instanceof RadioGroup) {
                ((RadioGroup) getParent()).clearCheck();
            } else {
                setChecked(false);
            }
        } else {
            super.toggle();
        }
    }
}
