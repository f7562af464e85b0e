package com.dralevan.MobileBanking.utilities;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small count badge shown on a row (bill pay accounts: the number of eBills).
 */
public class TypefacedNotificationBadgeView extends AppCompatTextView {

	public TypefacedNotificationBadgeView(Context context) {
		super(context);
	}

	public TypefacedNotificationBadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
