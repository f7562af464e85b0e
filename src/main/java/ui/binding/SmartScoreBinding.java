/*
 * Binds a score panel made of ten indicator views, ten indicator labels, a guideline, a help icon
 * and title, number and description texts. bind looks up all twenty-five ids in a fixed order and
 * builds the instance only if every one is found. Only the help icon, description and number are
 * kept as fields, so the indicators, labels, guideline and title must exist for bind to succeed
 * but are reached only through getRoot().
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmartScoreBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts its argument to ConstraintLayout only after all twenty-five
   * lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopHoldingsHelpIcon;

  @NonNull
  public final AppCompatTextView smartScoreDescription;

  @NonNull
  public final AppCompatTextView smartScoreNumber;

  /**
   * Takes all twenty-five looked-up views in the same order bind finds them, with 10 placed after
   * 1, but stores only three. It is private, so instances come only from bind.
   */
  private SmartScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorCenterGuideline, @NonNull ImageView ivTopHoldingsHelpIcon,
      @NonNull View smartIndicator1, @NonNull View smartIndicator10, @NonNull View smartIndicator2,
      @NonNull View smartIndicator3, @NonNull View smartIndicator4, @NonNull View smartIndicator5,
      @NonNull View smartIndicator6, @NonNull View smartIndicator7, @NonNull View smartIndicator8,
      @NonNull View smartIndicator9, @NonNull AppCompatTextView smartIndicatorLabel1,
      @NonNull AppCompatTextView smartIndicatorLabel10,
      @NonNull AppCompatTextView smartIndicatorLabel2,
      @NonNull AppCompatTextView smartIndicatorLabel3,
      @NonNull AppCompatTextView smartIndicatorLabel4,
      @NonNull AppCompatTextView smartIndicatorLabel5,
      @NonNull AppCompatTextView smartIndicatorLabel6,
      @NonNull AppCompatTextView smartIndicatorLabel7,
      @NonNull AppCompatTextView smartIndicatorLabel8,
      @NonNull AppCompatTextView smartIndicatorLabel9,
      @NonNull AppCompatTextView smartScoreDescription, @NonNull AppCompatTextView smartScoreNumber,
      @NonNull AppCompatTextView smartScoreTitle) {
    this.rootView = rootView;
    this.ivTopHoldingsHelpIcon = ivTopHoldingsHelpIcon;
    this.smartScoreDescription = smartScoreDescription;
    this.smartScoreNumber = smartScoreNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are searched among rootView's descendants. The first null ends the search, so only one
   * missing id is ever reported per call.
   */
  @NonNull
  public static SmartScoreBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    missingId: {
      // The guideline is looked up as a plain View, so any view type under this id satisfies the
      // check.
      id = R.id.indicator_center_guideline;
      View indicatorCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCenterGuideline == null) {
        break missingId;
      }

      id = R.id.iv_top_holdings_help_icon;
      ImageView ivTopHoldingsHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHoldingsHelpIcon == null) {
        break missingId;
      }

      // Indicators are checked in the order 1, 10, 2 through 9. A layout missing both
      // smart_indicator_2 and smart_indicator_10 therefore reports smart_indicator_10.
      id = R.id.smart_indicator_1;
      View smartIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator1 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_10;
      View smartIndicator10 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator10 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_2;
      View smartIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator2 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_3;
      View smartIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator3 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_4;
      View smartIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator4 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_5;
      View smartIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator5 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_6;
      View smartIndicator6 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator6 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_7;
      View smartIndicator7 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator7 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_8;
      View smartIndicator8 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator8 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_9;
      View smartIndicator9 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicator9 == null) {
        break missingId;
      }

      // Labels follow the same 1, 10, 2 through 9 order as the indicators. For example, a missing
      // smart_indicator_label_3 is reported only if all ten indicators and labels 1, 10 and 2 were
      // found.
      id = R.id.smart_indicator_label_1;
      AppCompatTextView smartIndicatorLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel1 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_10;
      AppCompatTextView smartIndicatorLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel10 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_2;
      AppCompatTextView smartIndicatorLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel2 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_3;
      AppCompatTextView smartIndicatorLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel3 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_4;
      AppCompatTextView smartIndicatorLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel4 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_5;
      AppCompatTextView smartIndicatorLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel5 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_6;
      AppCompatTextView smartIndicatorLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel6 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_7;
      AppCompatTextView smartIndicatorLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel7 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_8;
      AppCompatTextView smartIndicatorLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel8 == null) {
        break missingId;
      }

      id = R.id.smart_indicator_label_9;
      AppCompatTextView smartIndicatorLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (smartIndicatorLabel9 == null) {
        break missingId;
      }

      // Each of these three text lookups expects an AppCompatTextView.
      id = R.id.smart_score_description;
      AppCompatTextView smartScoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartScoreDescription == null) {
        break missingId;
      }

      id = R.id.smart_score_number;
      AppCompatTextView smartScoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (smartScoreNumber == null) {
        break missingId;
      }

      id = R.id.smart_score_title;
      AppCompatTextView smartScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartScoreTitle == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order, so the indicator and label
      // lists must keep the same 1, 10, 2 through 9 sequence in both places.
      return new SmartScoreBinding((ConstraintLayout) rootView, indicatorCenterGuideline,
          ivTopHoldingsHelpIcon, smartIndicator1, smartIndicator10, smartIndicator2, smartIndicator3,
          smartIndicator4, smartIndicator5, smartIndicator6, smartIndicator7, smartIndicator8,
          smartIndicator9, smartIndicatorLabel1, smartIndicatorLabel10, smartIndicatorLabel2,
          smartIndicatorLabel3, smartIndicatorLabel4, smartIndicatorLabel5, smartIndicatorLabel6,
          smartIndicatorLabel7, smartIndicatorLabel8, smartIndicatorLabel9, smartScoreDescription,
          smartScoreNumber, smartScoreTitle);
    }
    // Reached only by a break, with id holding the first of the twenty-five lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
