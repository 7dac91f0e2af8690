package com.taldavan.my_study_manager.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

/**
 * A check box in a list row that does not take the pressed look when the row itself is pressed.
 */
public class DontPressWithParentCheckBox extends CheckBox {

    public DontPressWithParentCheckBox(Context context) {
        super(context);
    }

    public DontPressWithParentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DontPressWithParentCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
