package app.ui.spacing;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Accepts an edit only if the resulting digit string is at most maxValue.
 */
public final class NumericRangeInputFilter implements InputFilter {
  private final int maxValue;

  private Regex digitsPattern;

  public NumericRangeInputFilter(int maxValue) {
    this.maxValue = maxValue;
    this.digitsPattern = new Regex("[0-9]+");
  }

  // Rejects non-digit input, leading zeros and values above maxValue.
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
      int dend) {
    int input;
    // The text as it will read after the edit, with the new text replacing dstart to dend.
    String newValue = "" + dest.subSequence(0, dstart) + source.subSequence(start, end)
        + dest.subSequence(dend, dest.length());
    if(!digitsPattern.matches(newValue) || StringsKt.startsWith(newValue, "0", false)) {
      return "";
    }
    // A value beyond int range is rejected.
    try {
      input = !StringsKt.isBlank(newValue) ? Integer.parseInt(newValue) : 0;
    } catch (NumberFormatException e) {
      return "";
    }
    // Returning null keeps the edit and "" drops it; with maxValue 100, typing "1" after "10"
    // gives 101 and is dropped.
    return input <= maxValue ? null : "";
  }
}
