package com.dralevan.MobileBanking.utilities;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Raises the spanned text towards the top of the line by the given share of the font's ascent
 * (DollarsAndCentsText: the dollar sign and the cents, 0.3 by default).
 */
public class TopJustifiedSpan extends MetricAffectingSpan {

	private final double verticalAlignmentFactor;

	public TopJustifiedSpan(double verticalAlignmentFactor) {
		this.verticalAlignmentFactor = verticalAlignmentFactor;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.baselineShift += (int) (paint.ascent() * verticalAlignmentFactor);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.baselineShift += (int) (paint.ascent() * verticalAlignmentFactor);
	}
}
