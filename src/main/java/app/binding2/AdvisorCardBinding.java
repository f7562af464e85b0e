/*
 * Binds an already inflated advisor card layout to typed view references. The static bind method
 * looks up nine child views by resource ID in a fixed order and stops at the first one that is
 * absent. If all nine are found, it builds the binding through the private constructor. Callers
 * can then reach only the card root, through getRoot, and the call and email icons, through public
 * fields. The layout must be inflated first, and its root passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;
import com.google.android.material.card.MaterialCardView;

public final class AdvisorCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView callAdvisorIcon;

  @NonNull
  public final ImageView emailAdvisorIcon;

  /**
   * Receives every looked-up view but stores only the root and the two icons. The other views are
   * taken only so that bind fails when any of them is absent.
   */
  private AdvisorCardBinding(@NonNull MaterialCardView rootView, @NonNull View view,
      @NonNull ImageView imgCalendar, @NonNull ImageView callAdvisorIcon,
      @NonNull ImageView emailAdvisorIcon, @NonNull ConstraintLayout layoutAdvisor,
      @NonNull TextView tvAdviserValue, @NonNull TextView tvAdvisor,
      @NonNull TextView tvAnnualReview, @NonNull TextView tvAnnualReviewDate) {
    this.rootView = rootView;
    this.callAdvisorIcon = callAdvisorIcon;
    this.emailAdvisorIcon = emailAdvisorIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvisorCardBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared exception.
    // Because id still holds the ID being searched for, the message names the first missing view
    // in this lookup order.
    missingId: {
      id = R.id.advisor_horizontal_line;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.iv_call_advisor;
      ImageView callAdvisorIcon = ViewBindings.findChildViewById(rootView, id);
      if (callAdvisorIcon == null) {
        break missingId;
      }

      id = R.id.iv_email_advisor;
      ImageView emailAdvisorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailAdvisorIcon == null) {
        break missingId;
      }

      id = R.id.layout_advisor;
      ConstraintLayout layoutAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvisor == null) {
        break missingId;
      }

      id = R.id.tv_adisor_value;
      TextView tvAdviserValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviserValue == null) {
        break missingId;
      }

      id = R.id.tv_advisor;
      TextView tvAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisor == null) {
        break missingId;
      }

      id = R.id.tv_annual_review;
      TextView tvAnnualReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualReview == null) {
        break missingId;
      }

      id = R.id.tv_annual_review_date;
      TextView tvAnnualReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualReviewDate == null) {
        break missingId;
      }

      // The cast assumes the bound root is a MaterialCardView. Any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new AdvisorCardBinding((MaterialCardView) rootView, view, imgCalendar,
          callAdvisorIcon, emailAdvisorIcon, layoutAdvisor, tvAdviserValue, tvAdvisor,
          tvAnnualReview, tvAnnualReviewDate);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, a missing
    // calendar image gives a message ending in id/img_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
