/*
 * An EditText that moves the caret back to the end of its text after every selection change, so no
 * range stays selected and the caret always follows the last character.
 */
package com.dralevan.api.velrerio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NonSelectableEditText extends AppCompatEditText {

    public NonSelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(length());
    }
}
