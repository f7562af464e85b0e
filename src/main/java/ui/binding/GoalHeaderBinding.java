/*
 * View binding for the goal header: bind finds two image views and six text views under a
 * LinearLayout root and returns them in one object, failing fast if any is missing. The lookups
 * run in a fixed order inside a labelled block, and each sets id first, so the exception names the
 * first view absent from the layout. Only bind is offered here, so callers must pass a header view
 * that is already inflated.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * Binds the goal header above the managed-portfolio projection chart: goal title, projection, track status and the callout button.
 */
public final class GoalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is non-null once bind returns, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final ImageView calloutButton;

  @NonNull
  public final ImageView clickIndicator;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView projectedValue;

  @NonNull
  public final TextView projectionYears;

  @NonNull
  public final TextView trackStatusHeader;

  @NonNull
  public final TextView trackStatusMessage;

  @NonNull
  public final TextView trackStatusValue;

  private GoalHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView calloutButton, @NonNull ImageView clickIndicator, @NonNull TextView goalTitle, @NonNull TextView projectedValue, @NonNull TextView projectionYears, @NonNull TextView trackStatusHeader, @NonNull TextView trackStatusMessage, @NonNull TextView trackStatusValue) {
    this.rootView = rootView;
    this.calloutButton = calloutButton;
    this.clickIndicator = clickIndicator;
    this.goalTitle = goalTitle;
    this.projectedValue = projectedValue;
    this.projectionYears = projectionYears;
    this.trackStatusHeader = trackStatusHeader;
    this.trackStatusMessage = trackStatusMessage;
    this.trackStatusValue = trackStatusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of missingId skips every later lookup; the code after the block runs only after
    // a failed lookup, since success returns inside it.
    missingId: {
      id = R.id.callout_button;
      ImageView calloutButton = ViewBindings.findChildViewById(rootView, id);
      if (calloutButton == null) {
        break missingId;
      }

      id = R.id.click_indicator;
      ImageView clickIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clickIndicator == null) {
        break missingId;
      }

      id = R.id.goal_title;
      TextView goalTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.projected_value;
      TextView projectedValue = ViewBindings.findChildViewById(rootView, id);
      if (projectedValue == null) {
        break missingId;
      }

      id = R.id.projection_years;
      TextView projectionYears = ViewBindings.findChildViewById(rootView, id);
      if (projectionYears == null) {
        break missingId;
      }

      id = R.id.track_status_header;
      TextView trackStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackStatusHeader == null) {
        break missingId;
      }

      id = R.id.track_status_message;
      TextView trackStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (trackStatusMessage == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all eight views exist.
      id = R.id.track_status_value;
      TextView trackStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (trackStatusValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new GoalHeaderBinding((LinearLayout) rootView, calloutButton, clickIndicator, goalTitle, projectedValue, projectionYears, trackStatusHeader, trackStatusMessage, trackStatusValue);
    }
    // The message names the resource, so a layout without track_status_value gives a message
    // ending in id/track_status_value instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
