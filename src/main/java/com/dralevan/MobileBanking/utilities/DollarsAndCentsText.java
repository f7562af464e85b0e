/*
 * Builds currency text whose leading dollar sign and last two characters are drawn at a scaled
 * size and shifted by a TopJustifiedSpan factor. The BigDecimal and float overloads first format
 * the number into a string. Every path ends in the three-argument String overload that applies the
 * spans, and the overloads without a vertical factor pass 0.3.
 */
package com.dralevan.MobileBanking.utilities;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DollarsAndCentsText {
	private static char dollarSign = '$';
	private static int dollarLength = 1;
	private static int dollarIndex = 0;
	private static int centsLength = 2;
	/**
	 * Text must be longer than this to get any spans.
	 */
	private static int minimumLength = 4;

	public static SpannableString formatCurrency(BigDecimal currencyValue, float fractionalScalingFactor) {
		// BigDecimal values use formatter(), whose negatives start with a minus sign before the
		// symbol.
		return formatCurrency(formatter().format(currencyValue), fractionalScalingFactor);
	}
	
	public static SpannableString formatCurrency(BigDecimal currencyValue, float fractionalScalingFactor,
			double verticalAlignmentFactor) {
		return formatCurrency(formatter().format(currencyValue),
				fractionalScalingFactor, verticalAlignmentFactor);
	}

	public static SpannableString formatCurrency(float currencyValue, float fractionalScalingFactor) {
		// Float values use the default locale's currency format unchanged, negatives included.
		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		return formatCurrency(formatter.format(currencyValue), fractionalScalingFactor);
	}

	public static SpannableString formatCurrency(float currencyValue, float fractionalScalingFactor, double verticalAlignmentFactor) {
		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		return formatCurrency(formatter.format(currencyValue), fractionalScalingFactor, verticalAlignmentFactor);
	}

	public static SpannableString formatCurrency(String currencyValue, float fractionalScalingFactor) {
		return formatCurrency(currencyValue, fractionalScalingFactor, 0.3);
	}

	public static SpannableString formatCurrency(String currencyValue, float fractionalScalingFactor,
			double verticalAlignmentFactor) {
		SpannableString formattedText = new SpannableString(currencyValue);
		
		// Example: "$1.23" has five characters and is styled; "1.23" has four and is returned
		// plain.
		if (formattedText.length() > minimumLength) {
			// Only a '$' at index 0 is styled, so a negative "-$5.00" gets spans on its cents but
			// not on its sign.
			if (formattedText.charAt(dollarIndex) == dollarSign) {
				formattedText.setSpan(new TopJustifiedSpan(verticalAlignmentFactor), dollarIndex, dollarLength, // Span
																												// to
																												// add
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Span start and end
																// will not grow
																// with inserted
																// text
				formattedText.setSpan(new RelativeSizeSpan(fractionalScalingFactor), dollarIndex, dollarLength, // Span
																												// to
																												// add
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// The last two characters get both spans whatever they are; for "$12.34" the ranges
			// are [0,1) for "$" and [4,6) for "34".
			formattedText.setSpan(new TopJustifiedSpan(verticalAlignmentFactor), // Span
					// to
					// add,
					// Span
					// start
					// and
					// end
					// will
					// not grow
					// with
					// inserted
					// text
					formattedText.length() - centsLength, formattedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			formattedText.setSpan(new RelativeSizeSpan(fractionalScalingFactor),// Span
					// to
					// add
					formattedText.length() - centsLength, formattedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return formattedText;
	}
	
	public static DecimalFormat formatter() {
		final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
		final String symbol = numberFormat.getCurrency().getSymbol();
		// Negatives read as minus, symbol, digits with no suffix; for example, -5 becomes "-$5.00"
		// when the symbol is $.
		numberFormat.setNegativePrefix("-" + symbol);
		numberFormat.setNegativeSuffix("");

		return numberFormat;
	}
}
