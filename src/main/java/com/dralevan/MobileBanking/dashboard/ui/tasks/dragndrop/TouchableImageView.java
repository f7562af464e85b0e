/*
 * An AppCompatImageView subtype with no added behaviour; its two-argument constructor lets layouts
 * inflate it from XML.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.dragndrop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchableImageView extends AppCompatImageView {

    public TouchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
