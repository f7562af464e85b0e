/*
 * Makes an autocomplete text field behave like a spinner. Typing is turned off, and a click or a
 * gained focus lists the adapter entries and opens the drop-down. Each opening and each picked
 * item is passed to the DropDownListener given to setClickListener, which is called without a null
 * check, so it must be set before the field can open or an item can be picked. Focus-driven
 * opening can be skipped once with skipNextFocusDropdown, or switched off with setSuppressed.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.support.DateUtils2;

public class SpinnerAutoComplete extends AppCompatAutoCompleteTextView
        implements View.OnTouchListener, View.OnClickListener {

    private DropDownListener listener;
    private Boolean skipFocusDropdown = false;
    private Drawable background;

    private boolean suppressed = false;

    public SpinnerAutoComplete(Context context, AttributeSet attr) {
        super(context, attr);

        setKeyListener(null); // set this to avoid show soft keyboard when user click on the text view

        this.setOnClickListener(this);
        // The handler reads getText after the view has already replaced the text with the chosen
        // item, so the listener gets the position together with that item's text.
        this.setOnItemClickListener(this::handleItemClick);
    }

    private void handleItemClick(AdapterView adapterView, View view, int i, long l) {
        String str = getText().toString();

        this.listener.onItemSelected(i, str);
    }


    private void showDropDownWithCallback() {
        this.showDropDown();
        this.listener.onDropDownShown();
    }

    /**
     * One-shot flag: onFocusChanged consumes the next focus gain without opening the list, then
     * clears the flag.
     */
    public void skipNextFocusDropdown() {
        this.skipFocusDropdown = true;
    }

    /**
     * Converts each dp value to pixels with the given resources before setting the padding.
     */
    public void setPaddingDp(int left, int top, int right, int bottom, Resources res) {
        this.setPadding(DateUtils2.dpToPx(left, res), DateUtils2.dpToPx(top, res), DateUtils2.dpToPx(right, res), DateUtils2.dpToPx(bottom, res));
    }

    /**
     * While true, focus changes never open the drop-down and leave any pending skip flag
     * untouched.
     */
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Returning true lets filtering and the drop-down go ahead even when the field is empty, which
     * the empty-prefix filtering below relies on.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Filters with an empty prefix before showing, so the list is not narrowed by the text
        // already in the field.
        this.performFiltering("", 0);
        this.showDropDownWithCallback();
        if(background != null) {
            this.setBackground(background);
        }
        this.setSelected(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Checked after the super call, so the base focus handling still runs while suppressed.
        if(suppressed)
            return;

        // A pending skip is used up on the first focus gain; losing focus leaves it pending.
        if (focused && this.skipFocusDropdown) {
            this.skipFocusDropdown = false;
        }
        else if (focused && this.getAdapter() != null) {
            this.performFiltering("", 0);
            this.showDropDownWithCallback();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.showDropDownWithCallback();
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

    public void setClickListener(DropDownListener listener) {
        this.listener = listener;
    }

    public interface DropDownListener {
        public void onDropDownShown();
        public void onItemSelected(int pos, String selItem);
    }

}
