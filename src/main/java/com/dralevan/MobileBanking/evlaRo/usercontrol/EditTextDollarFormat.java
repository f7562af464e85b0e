/*
 * Turns a single-line numeric field into a dollar entry that reformats itself on each edit, adding
 * "$" and grouping separators. afterTextChanged does most of the work: it restores lastValidText
 * when the maximum is exceeded, reports to an OnExceededMinimumListener whether the minimum is
 * met, writes errorMessage to the attached TextInputLayout and saves the result as lastValidText.
 * onTextChanged sets hasDecimal first so afterTextChanged can choose between the decimal and
 * integer formats. setTextInputLayout and setMinimumDollarAmount belong before editing, since
 * errors go to tl.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol;

import app.account.support.Logger;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import app.util3.CurrencyFormatter;
import app.util3.StringSanitizer;

/**
 * CustomEditText that adds type ahead currency sign and verifies that amount is below the maximum
 * limit.
 */
public class EditTextDollarFormat extends TextInputEditText implements
    TextWatcher, View.OnFocusChangeListener {

  /**
   * Restored when the maximum is exceeded; starts as "0" and is replaced by setMinimumDollarAmount
   * and by each successful reformat.
   */
  private String lastValidText = "0";
  private TextInputLayout tl;
  /**
   * Both limits are whole dollars and stay 0 until their setters run, so with no maximum set, any
   * amount above zero is reverted.
   */
  private int maximumAmount;
  private int minimumAmount;
  private String errorMessage;
  private DecimalFormat mDecimalFormat;
  private DecimalFormat mIntFormat;
  private boolean hasDecimal;
  /**
   * Counts afterTextChanged passes; only the third pass also schedules the cursor to the end.
   */
  private int i = 0;
  private OnExceededMinimumListener onExceededMinimum = null;

  public EditTextDollarFormat(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFormats();
  }

  private void initFormats() {
    // Because the separator is always shown, 1234 with a trailing point typed formats as "1,234."
    // while the user types the fraction; mIntFormat keeps no fraction.
    mDecimalFormat = new DecimalFormat("###,###,###.##");
    mDecimalFormat.setDecimalSeparatorAlwaysShown(true);
    mIntFormat = new DecimalFormat("#,###");

    hasDecimal = false;
    setSingleLine(true);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
    setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  private void moveCursorToEnd() {
    setSelection(getText().length());
  }

  /**
   * Posting defers the move until the pending text update is applied, so the cursor lands at the
   * final end.
   */
  private void scheduleCursorToEnd() {
    post(this::moveCursorToEnd);
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Remove any error message
    if (tl != null) {
      tl.setError(null);
    }

    // temporarily remove text changed listener to reformat content
    removeTextChangedListener(this);
    try {
      i++;
      String customerInitialIntergerEntered =
          StringSanitizer.removeCurrencySymbols(s.toString());
      // Revert to the last valid text when the maximum amount is exceeded.
      if (!customerInitialIntergerEntered.isEmpty()) {
        // Text that Long.parseLong rejects ends in the catch block, which resets the field to
        // "$0".
        long value = Long.parseLong(customerInitialIntergerEntered);
        if (value > maximumAmount) {
          setText(lastValidText);
          scheduleCursorToEnd();
          // The listener must be re-added before this early return, because the final
          // addTextChangedListener is skipped.
          addTextChangedListener(this);
          return;
        }
      }
      // Length before reformatting, used below to shift the cursor by the number of characters
      // that formatting added or removed.
      int strLength = getText().length();

      String inputString = s.toString().replace("$", "");
      DecimalFormatSymbols dfs = mDecimalFormat.getDecimalFormatSymbols();
      // Grouping separators are removed so that "1,234" parses as 1234.
      inputString = inputString.replace(String.valueOf(dfs.getGroupingSeparator()), "");

      Number n = mDecimalFormat.parse(inputString);
      if (n.longValue() < minimumAmount) {
        tl.setError(errorMessage);
      }
      //check to enable or disable the submit based on minimum entered amount
      if (this.onExceededMinimum != null && n.longValue() >= minimumAmount) {
        this.onExceededMinimum.onExceededMinimum(true);
      } else if (this.onExceededMinimum != null && n.longValue() < minimumAmount) {
        this.onExceededMinimum.onExceededMinimum(false);
      }

      int cursorPosition = getSelectionStart();
      // If a decimal point was entered, use mDecimalFormat
      if (hasDecimal) {
        setText(mDecimalFormat.format(n));
      } else {
        setText(mIntFormat.format(n));
      }
      // Formatting happens in two writes, so 1234 becomes "1,234" and then "$1,234".
      setText("$" + getText().toString());

      int diff = getText().length() - strLength;
      // Example: "$1234" (length 5) becomes "$1,234" (length 6); the difference of 1 moves a
      // cursor at 5 to 6, the end.
      cursorPosition += diff;
      if (i == 3) {
        scheduleCursorToEnd();
      }
      if (cursorPosition > 0 && cursorPosition <= getText().length()) {
        setSelection(cursorPosition);
      } else {
        // An out-of-range position falls back to just before the last character.
        setSelection(getText().length() - 1);
      }

      lastValidText = getText().toString();
    } catch (java.lang.NumberFormatException | ParseException ex) {
      Logger.log(this, ex);

      // A bare "$" also lands here, because parsing the empty remainder throws ParseException; the
      // field shows "$0" and the minimum is reported as not met.
      setText("$0");
      scheduleCursorToEnd();
      if (minimumAmount > 0) {
        tl.setError(errorMessage);
      }
      if (this.onExceededMinimum != null) {
        this.onExceededMinimum.onExceededMinimum(false);
      }

    }
    // reset text changed listener
    addTextChangedListener(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  public boolean isValueInRange() {
    boolean valid = true;

    // Example: with minimum 10 and maximum 500, a value of 5 or 600 is out of range and shows
    // errorMessage.
    if (getIntegerValue() < minimumAmount || getIntegerValue() > maximumAmount) {
      valid = false;
      tl.setError(errorMessage);
    }

    return valid;
  }

  /**
   * Sets the minimum amount in whole dollars. This method also replaces any existing value with
   * the minimum amount.
   * @param minimumDollarAmt The minimum amount in whole dollars.
   * @param formatString A formatted string containing {@code minimumDollarAmt} embedded in it.
   */
  public void setMinimumDollarAmount(int minimumDollarAmt, String formatString) {
    this.minimumAmount = minimumDollarAmt;
    lastValidText = Integer.toString(this.minimumAmount);
    this.errorMessage = String.format(formatString,
        CurrencyFormatter.formatIntDollars(this.minimumAmount));
    // Writing through setText runs afterTextChanged on the new value; if the maximum is still 0, a
    // positive minimum is reverted to lastValidText unformatted, so the maximum belongs first.
    setText(lastValidText);
  }

  public void setExcededMinimumListener(OnExceededMinimumListener e) {
    this.onExceededMinimum = e;

  }

  public int getIntegerValue() {
    return CurrencyFormatter.parseInt(getText().toString());
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      String text = getText().toString();
      // A field holding only zero or a bare sign is cleared to "$" on focus so the user types over
      // it. The watcher is off during this, or the "$" would be turned back into "$0".
      if (text.equals("$0") || text.equals("$") || text.equals("0")) {
        removeTextChangedListener(this);
        setText("$");
        addTextChangedListener(this);
        scheduleCursorToEnd();
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // This also overrides TextView's own onTextChanged, which can run inside the super constructor
    // before initFormats sets mDecimalFormat.
    if (mDecimalFormat == null) {
      return;
    }
    DecimalFormatSymbols dfs = mDecimalFormat.getDecimalFormatSymbols();
    // Example: "$12." sets hasDecimal, so the next pass formats with mDecimalFormat and keeps the
    // separator.
    hasDecimal = charSequence.toString()
        .contains(String.valueOf(dfs.getDecimalSeparator()));
  }

  public void setMaximumDollarAmt(int maximumDollarAmt) {
    this.maximumAmount = maximumDollarAmt;
  }

  public interface OnExceededMinimumListener {

    void onExceededMinimum(boolean minimumAmtExceeded);
  }

  public void setTextInputLayout(TextInputLayout tl) {
    this.tl = tl;
  }

}
