/*
 * Wraps a string in a SpannableString with one foreground color span from fromIndex up to, but not
 * including, toIndex.
 */
package com.dralevan.MobileBanking.utilities;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColoredText {
	public static SpannableString coloredText(String mainString, int fromIndex, int toIndex, int coloredTextColor) {
		SpannableString spannableString = new SpannableString(mainString);
		@SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
		ForegroundColorSpan spanString = new ForegroundColorSpan(coloredTextColor);

		// Indices outside 0 to the length, or with from after to, make setSpan throw.
		spannableString.setSpan(spanString, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}
}
