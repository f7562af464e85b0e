package com.dralevan.MobileBanking.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text of the older screens; like TypefacedTextView it takes the app's shared face for its style.
 */
public class TypeFacedEditText extends AppCompatEditText {

    public TypeFacedEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public TypeFacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypeFacedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface current = getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        setTypeface(TypefaceCache.get(getContext().getAssets(), style));
    }
}
