/*
 * Binds an insights layout rooted at a ConstraintLayout. bind requires a long list of child IDs:
 * status, subtext and title texts, six dividers and a guideline. Lookups run in a fixed order, and
 * the first ID not found raises a NullPointerException that names it. The constructor receives
 * every view that was found but keeps public fields only for the root-level contentLayout and a
 * subset of the texts. The other views are only required to exist. No inflate method is declared,
 * so a caller inflates the layout itself and passes the root to bind.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textview.MaterialTextView;

public final class StockInsightsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind sets it with a cast of the root rather than a child
   * lookup, so it can never be reported as missing.
   */
  public final ConstraintLayout contentLayout;

  public final MaterialTextView bloggerSentimentStatus;

  /**
   * This field is filled from the view with ID blogger_sentiment_subtext1, so its field name and
   * resource name differ.
   */
  public final MaterialTextView bloggerSentimentSubtext;

  public final MaterialTextView fundamentalsAssetGrowthStatus;

  public final MaterialTextView fundamentalsReturnOnEquityStatus;

  /**
   * This field is filled from the view with ID hedge_fund_activity_lastquarter_shares.
   */
  public final MaterialTextView hedgeFundActivityLastQuarterShares;

  public final MaterialTextView hedgeFundActivityStatus;

  public final MaterialTextView insiderActivitySixMonthsPercentage;

  public final MaterialTextView insiderActivityStatus;

  public final MaterialTextView investerSentimentStatus;

  public final MaterialTextView investerSentimentSubtext1;

  public final MaterialTextView learnMoreSmartScore;

  public final MaterialTextView newsSentimentStatus;

  /**
   * Unlike the other title views that bind looks up, this one is kept as a public field.
   */
  public final MaterialTextView newsSentimentStatusTitle;

  public final MaterialTextView newsSentimentSubtext1;

  public final MaterialTextView technicalsMomentumStatus;

  public final MaterialTextView technicalsSimpleMovingAverageStatus;

  /**
   * Parameters arrive in the order bind passes them. Many share the type MaterialTextView, so
   * swapping two arguments still compiles but wires the wrong view to a field. The dividers, the
   * guideline and most of the title texts are accepted here and not stored.
   */
  private StockInsightsBinding(ConstraintLayout rootView,
      MaterialTextView bloggerSentimentStatus, MaterialTextView bloggerSentimentSubtext,
      MaterialTextView bloggerSentimentTitle, View divider1,
      View divider2, View divider3, View divider4,
      View divider5, View divider6,
      MaterialTextView fundamentalsAssetGrowthStatus, MaterialTextView fundamentalsAssetGrowthTitle,
      MaterialTextView fundamentalsReturnOnEquityStatus,
      MaterialTextView fundamentalsReturnOnEquityTitle, MaterialTextView fundamentalsSubtext,
      MaterialTextView fundamentalsTitle, Guideline guideline50,
      MaterialTextView hedgeFundActivityLastQuarterShares, MaterialTextView hedgeFundActivityStatus,
      MaterialTextView hedgeFundActivityTitle,
      MaterialTextView insiderActivitySixMonthsPercentage, MaterialTextView insiderActivityStatus,
      MaterialTextView insiderActivityTitle, MaterialTextView investerSentimentStatus,
      MaterialTextView investerSentimentSubtext1, MaterialTextView investerSentimentTitle,
      MaterialTextView learnMoreSmartScore, MaterialTextView newsSentimentStatus,
      MaterialTextView newsSentimentStatusTitle, MaterialTextView newsSentimentSubtext1,
      MaterialTextView newsSentimentTitle, ConstraintLayout contentLayout,
      MaterialTextView technicalsMomentumStatus, MaterialTextView technicalsMomentumTitle,
      MaterialTextView technicalsSimpleMovingAverageStatus,
      MaterialTextView technicalsSimpleMovingAverageTitle, MaterialTextView technicalsSubtext1,
      MaterialTextView technicalsTitle) {
    this.rootView = rootView;
    this.bloggerSentimentStatus = bloggerSentimentStatus;
    this.bloggerSentimentSubtext = bloggerSentimentSubtext;
    this.fundamentalsAssetGrowthStatus = fundamentalsAssetGrowthStatus;
    this.fundamentalsReturnOnEquityStatus = fundamentalsReturnOnEquityStatus;
    this.hedgeFundActivityLastQuarterShares = hedgeFundActivityLastQuarterShares;
    this.hedgeFundActivityStatus = hedgeFundActivityStatus;
    this.insiderActivitySixMonthsPercentage = insiderActivitySixMonthsPercentage;
    this.insiderActivityStatus = insiderActivityStatus;
    this.investerSentimentStatus = investerSentimentStatus;
    this.investerSentimentSubtext1 = investerSentimentSubtext1;
    this.learnMoreSmartScore = learnMoreSmartScore;
    this.newsSentimentStatus = newsSentimentStatus;
    this.newsSentimentStatusTitle = newsSentimentStatusTitle;
    this.newsSentimentSubtext1 = newsSentimentSubtext1;
    // contentLayout and rootView end up as the same ConstraintLayout instance.
    this.contentLayout = contentLayout;
    this.technicalsMomentumStatus = technicalsMomentumStatus;
    this.technicalsSimpleMovingAverageStatus = technicalsSimpleMovingAverageStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks every required ID under the root in a fixed order. A miss anywhere stops the method
   * before a binding is created, so callers get either a fully populated binding or an exception.
   */
  @NonNull
  public static StockInsightsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being attempted, which is what the throw after the
    // block reports.
    int id;
    missingId: {
      id = R.id.blogger_sentiment_status;
      MaterialTextView bloggerSentimentStatus = ViewBindings.findChildViewById(rootView, id);
      if (bloggerSentimentStatus == null) {
        break missingId;
      }

      id = R.id.blogger_sentiment_subtext1;
      MaterialTextView bloggerSentimentSubtext = ViewBindings.findChildViewById(rootView, id);
      if (bloggerSentimentSubtext == null) {
        break missingId;
      }

      id = R.id.blogger_sentiment_title;
      MaterialTextView bloggerSentimentTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloggerSentimentTitle == null) {
        break missingId;
      }

      // The dividers are looked up as plain Views, so only their presence matters. A layout
      // without any one of them makes bind throw.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.fundamentals_asset_growth_status;
      MaterialTextView fundamentalsAssetGrowthStatus = ViewBindings.findChildViewById(rootView, id);
      if (fundamentalsAssetGrowthStatus == null) {
        break missingId;
      }

      id = R.id.fundamentals_asset_growth_title;
      MaterialTextView fundamentalsAssetGrowthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundamentalsAssetGrowthTitle == null) {
        break missingId;
      }

      id = R.id.fundamentals_return_on_equity_status;
      MaterialTextView fundamentalsReturnOnEquityStatus = ViewBindings.findChildViewById(rootView, id);
      if (fundamentalsReturnOnEquityStatus == null) {
        break missingId;
      }

      id = R.id.fundamentals_return_on_equity_title;
      MaterialTextView fundamentalsReturnOnEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundamentalsReturnOnEquityTitle == null) {
        break missingId;
      }

      id = R.id.fundamentals_subtext;
      MaterialTextView fundamentalsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (fundamentalsSubtext == null) {
        break missingId;
      }

      id = R.id.fundamentals_title;
      MaterialTextView fundamentalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundamentalsTitle == null) {
        break missingId;
      }

      // findChildViewById is generic. If a view with this ID exists but is not a Guideline, the
      // assignment throws ClassCastException instead of leaving a null for the check below.
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.hedge_fund_activity_lastquarter_shares;
      MaterialTextView hedgeFundActivityLastQuarterShares = ViewBindings.findChildViewById(rootView, id);
      if (hedgeFundActivityLastQuarterShares == null) {
        break missingId;
      }

      id = R.id.hedge_fund_activity_status;
      MaterialTextView hedgeFundActivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (hedgeFundActivityStatus == null) {
        break missingId;
      }

      id = R.id.hedge_fund_activity_title;
      MaterialTextView hedgeFundActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (hedgeFundActivityTitle == null) {
        break missingId;
      }

      id = R.id.insider_activity_six_months_percentage;
      MaterialTextView insiderActivitySixMonthsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (insiderActivitySixMonthsPercentage == null) {
        break missingId;
      }

      id = R.id.insider_activity_status;
      MaterialTextView insiderActivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (insiderActivityStatus == null) {
        break missingId;
      }

      id = R.id.insider_activity_title;
      MaterialTextView insiderActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (insiderActivityTitle == null) {
        break missingId;
      }

      id = R.id.invester_sentiment_status;
      MaterialTextView investerSentimentStatus = ViewBindings.findChildViewById(rootView, id);
      if (investerSentimentStatus == null) {
        break missingId;
      }

      id = R.id.invester_sentiment_subtext1;
      MaterialTextView investerSentimentSubtext1 = ViewBindings.findChildViewById(rootView, id);
      if (investerSentimentSubtext1 == null) {
        break missingId;
      }

      id = R.id.invester_sentiment_title;
      MaterialTextView investerSentimentTitle = ViewBindings.findChildViewById(rootView, id);
      if (investerSentimentTitle == null) {
        break missingId;
      }

      id = R.id.learn_more_smart_score;
      MaterialTextView learnMoreSmartScore = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreSmartScore == null) {
        break missingId;
      }

      id = R.id.news_sentiment_status;
      MaterialTextView newsSentimentStatus = ViewBindings.findChildViewById(rootView, id);
      if (newsSentimentStatus == null) {
        break missingId;
      }

      id = R.id.news_sentiment_status_title;
      MaterialTextView newsSentimentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsSentimentStatusTitle == null) {
        break missingId;
      }

      id = R.id.news_sentiment_subtext1;
      MaterialTextView newsSentimentSubtext1 = ViewBindings.findChildViewById(rootView, id);
      if (newsSentimentSubtext1 == null) {
        break missingId;
      }

      id = R.id.news_sentiment_title;
      MaterialTextView newsSentimentTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsSentimentTitle == null) {
        break missingId;
      }

      // This line involves no lookup and cannot break to the throw. A root that is not a
      // ConstraintLayout fails here with ClassCastException, after all the earlier lookups have
      // already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.technicals_momentum_status;
      MaterialTextView technicalsMomentumStatus = ViewBindings.findChildViewById(rootView, id);
      if (technicalsMomentumStatus == null) {
        break missingId;
      }

      id = R.id.technicals_momentum_title;
      MaterialTextView technicalsMomentumTitle = ViewBindings.findChildViewById(rootView, id);
      if (technicalsMomentumTitle == null) {
        break missingId;
      }

      id = R.id.technicals_simple_moving_average_status;
      MaterialTextView technicalsSimpleMovingAverageStatus = ViewBindings.findChildViewById(rootView, id);
      if (technicalsSimpleMovingAverageStatus == null) {
        break missingId;
      }

      id = R.id.technicals_simple_moving_average_title;
      MaterialTextView technicalsSimpleMovingAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (technicalsSimpleMovingAverageTitle == null) {
        break missingId;
      }

      id = R.id.technicals_subtext1;
      MaterialTextView technicalsSubtext1 = ViewBindings.findChildViewById(rootView, id);
      if (technicalsSubtext1 == null) {
        break missingId;
      }

      id = R.id.technicals_title;
      MaterialTextView technicalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (technicalsTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. contentLayout sits
      // between the news and technicals views there, mirroring the order in which bind produces
      // them.
      return new StockInsightsBinding((ConstraintLayout) rootView, bloggerSentimentStatus,
          bloggerSentimentSubtext, bloggerSentimentTitle, divider1, divider2, divider3, divider4,
          divider5, divider6, fundamentalsAssetGrowthStatus, fundamentalsAssetGrowthTitle,
          fundamentalsReturnOnEquityStatus, fundamentalsReturnOnEquityTitle, fundamentalsSubtext,
          fundamentalsTitle, guideline50, hedgeFundActivityLastQuarterShares, hedgeFundActivityStatus,
          hedgeFundActivityTitle, insiderActivitySixMonthsPercentage, insiderActivityStatus,
          insiderActivityTitle, investerSentimentStatus, investerSentimentSubtext1,
          investerSentimentTitle, learnMoreSmartScore, newsSentimentStatus, newsSentimentStatusTitle,
          newsSentimentSubtext1, newsSentimentTitle, contentLayout, technicalsMomentumStatus,
          technicalsMomentumTitle, technicalsSimpleMovingAverageStatus,
          technicalsSimpleMovingAverageTitle, technicalsSubtext1, technicalsTitle);
    }
    // For example, if divider4 is absent, the first eight lookups succeed, the ninth breaks out
    // with id set to divider4's ID, and the message reads "Missing required view with ID:
    // <package>:id/divider4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
