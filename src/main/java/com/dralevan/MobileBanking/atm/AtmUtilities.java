package com.dralevan.MobileBanking.atm;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import analytics.Analytics;
import app.extensions.StringExtensionsKt;
import format.ImageUtils;
import app.account.support.Logger;
import app.util3.HtmlUtils;

/**
 * This is a utility class that has static helper functions to deal with ATM searches
 */
class AtmUtilities
{

  /**
   * Creates a formatted, green highlighted title for an ATM type
   * @param title The given title
   * @param context The context being used
   * @return A formatted title
   */
  public static Spanned formatTitle(String title, Context context) {
    String colorHex = HtmlUtils.resolveColorHex(context, R.attr.textColorGreen);
    String titleStr ;
    // Titles ending in "/ATM" or "/Cash back" only get the part before the last slash highlighted
    if (title.endsWith("/ATM") || title.endsWith("/Cash back")) {
      int indexOfLastSlash = title.lastIndexOf("/");
      String updatedTitle = title.substring(0, indexOfLastSlash);
      titleStr = "<font color=" + "\"" + colorHex + "\"><strong>" + updatedTitle + "</strong></font>" +
              title.substring(indexOfLastSlash);
    }
    else
      titleStr = "<font color=" + "\"" + colorHex + "\"><strong>" + title + "</strong></font>";
    return StringExtensionsKt.fromHtml(titleStr);
  }

  /**
   * Returns whether the location prompt should be shown, read from the "AtmPreferences" file. It
   * defaults to true when the key has never been written, so a fresh install always prompts.
   */
  public static boolean shouldShowLocationPrompt(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("AtmPreferences", Context.MODE_PRIVATE);
      // Safer to check and fall back to 'true' if the preferences are unavailable
      return (prefs != null ? prefs.getBoolean("LocationPrompt", true) : true);
  }

  /**
   * Builds a map marker bitmap: the label is drawn centered over the drawable given by
   * backgroundId.
   */
  public static Bitmap createMarkerIcon(Context context, int backgroundId, String label)
  {
    return drawLabelBitmap(context, backgroundId, label, true);
  }

  /**
   * Draws the label centered on a bitmap. With a background, the drawable is the canvas and the
   * text is white at 10dp. Without one, a blank 100x100 pixel bitmap is used and the text is in
   * the theme's primary color at 15dp. backgroundId is ignored when hasBackground is false.
   */
  public static Bitmap drawLabelBitmap(Context context, int backgroundId, String label, boolean hasBackground)
  {
    // Text sizes are in dp, so they scale by screen density. For example, at density 3.0, 10 *
    // scale gives 30px text.
    float scale = context.getResources().getDisplayMetrics().density;

    Bitmap bitmap;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    if(hasBackground)
    {
      bitmap = ImageUtils.drawableToBitmap(context, backgroundId);
      paint.setColor(Color.WHITE);
      paint.setTextSize(10 * scale);
    }
    else
    {
      bitmap = ImageUtils.createBlankBitmap(100, 100);
      paint.setColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
      paint.setTextSize(15 * scale);
    }
    Canvas canvas = new Canvas(bitmap);
    paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    // getTextBounds overwrites every edge of this rect, so the initial values never reach the
    // drawing.
    Rect textRect = new Rect(0, 0 + 30, 0, 0);

    paint.getTextBounds(label, 0, label.length(), textRect);

    // The x value centers the text width. The y value is the text baseline, placed at half of
    // (height + 14 - text height). For example, on a 100px bitmap with 20px-tall text the baseline
    // is at (100 + 14 - 20) / 2 = 47.
    canvas.drawText(label, (bitmap.getWidth() - textRect.width()) / 2, ((bitmap.getHeight() + 14) - textRect.height()) / 2, paint);

    return bitmap;
  }

  /**
   * Given the Fragment name, check to see if it still exists in the Activity's FragmentManager and
   * if it does, remove and commit.
   *
   * @param name The Fragment string name
   * @param activity The base activity containing the Fragment
   */
  public static void removeFragmentByTag(String name, BaseActivity activity) {
    // Fragment transactions are skipped once the activity is finishing. isFinishing is checked
    // again after the lookup, just before committing.
    if (activity != null && !activity.isFinishing()) {
      try {
        Fragment fragmentToRemove = activity.getSupportFragmentManager().findFragmentByTag(name);
        if (!activity.isFinishing() && fragmentToRemove != null) {
          FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
          transaction.remove(fragmentToRemove);
          transaction.commitAllowingStateLoss();

          // These calls run on the activity's FragmentManager right after the commit. Any
          // exception from this block is logged to analytics rather than thrown.
          activity.getSupportFragmentManager().popBackStack();
          activity.getSupportFragmentManager().executePendingTransactions();
        }
      } catch (Exception e) {
        Analytics.logException(e);
      }
    }
  }
  
  /**
   * Checks to make sure that there are no errors with the version of Google Play services installed
   * on the device. If there is a resolvable problem, the function displays an error dialog and offers
   * the user the chance to fix it. Works by querying the Google Play Services result code
   * @param activity The base activity (keeping this generic)
   * @return true if Google Play Services are available
   */
  public static boolean checkGooglePlayServices(BaseActivity activity) {
    // Check if Google Play Services are installed
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

    // Only SUCCESS returns true. Every other result code returns false whether or not a dialog was
    // shown.
    switch (resultCode) {
      case ConnectionResult.SUCCESS: {

        // We're able to connect to Google Play Services, proceed as normal
        Logger.debug("ATMUtilities", "ATMUtilities google play servicesuccess");
        return true;

      }

      case  ConnectionResult.SERVICE_MISSING:
      case  ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
      case  ConnectionResult.SERVICE_DISABLED: {

        // These errors can usually be resolved, so show the dialog and allow the user to hopefully
        // correct them.

      Logger.debug("ATMUtilities", "ATMUtilities google play service error resultCode =" +resultCode );
      // This uses request code 0, unlike showPlayServicesErrorDialog, which passes 9000. Results
      // from this dialog can't be told apart by that code. getErrorDialog may return null, and
      // then nothing is shown.
      Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 0);
      if (errorDialog != null) {
        Logger.debug("ATMUtilities", "ATMUtilities dialog fragment is not null");
        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
        errorFragment.setDialog(errorDialog);
        errorFragment.show(activity.getSupportFragmentManager(), "ERROR_DIALOG_FRAGMENT");

      } 
      return false;
      }

      default: {
        // Other errors cannot be resolved here, so just report them to the user.
        Toast.makeText(activity, "google play services error resultCode = " + resultCode, Toast.LENGTH_LONG).show();
        return false;
      }
    }
  }

  /**
   * Stores the prompt flag that shouldShowLocationPrompt reads. apply() writes to disk
   * asynchronously, but the new value is visible to reads at once.
   */
  public static void setLocationPromptEnabled(Context context, boolean enabled) {
    SharedPreferences prefs = context.getSharedPreferences("AtmPreferences", Context.MODE_PRIVATE);
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("LocationPrompt", enabled);
      editor.apply();
    }
  }

  /**
   * Shows the Play Services error dialog for resultCode, with request code 9000. It does nothing
   * if no dialog exists for that code.
   */
  public static void showPlayServicesErrorDialog(int resultCode, BaseActivity activity) {
    Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000);

    // Display the error dialog if it isn't null

    if (errorDialog != null) {
      ErrorDialogFragment errorFragment = new ErrorDialogFragment();
      errorFragment.setDialog(errorDialog);
      errorFragment.show(activity.getSupportFragmentManager(), "ERROR_DIALOG_FRAGMENT");
    }
  }

  /**
   * Companion class that works with checkGooglePlayServices to display an error dialog to the user
   */
  public static class ErrorDialogFragment extends DialogFragment {
    // Attribute for holding the Google Play services error dialog
    private Dialog dialog = null;

    // Sets the dialog shown by this fragment
    void setDialog(Dialog filteredDialog) {
      // The dialog is held only in this field, not in the arguments. A fragment recreated by the
      // system will have it null, and onCreateDialog will then return null.
      this.dialog = filteredDialog;
    }

    // This function overrides the default onCreateDialog method. Returns the Google Play services
    // error dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      return this.dialog;
    }
  }
}
