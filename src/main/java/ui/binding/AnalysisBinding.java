/*
 * Binds an existing view tree with a ConstraintLayout root to typed fields for the analyst
 * consensus texts, the other-factors dropdown, the show-more container and two nested sections. It
 * offers only bind, so the caller must already hold the inflated view. bind walks a fixed list of
 * IDs in order and either returns a fully populated binding or throws on the first absent one. The
 * two included sections are handed to StockInsightsBinding and SmartScoreBinding, so each nested
 * binding checks its own children.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textview.MaterialTextView;

public final class AnalysisBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView analystAnalystConsensusOpinion;

  public final MaterialTextView analystConsensusPriceTarget;

  public final AppCompatImageButton otherFactorsDropdown;

  public final LinearLayoutCompat showMoreTitleContainer;

  /**
   * Nested binding over the view found at welmebex_other_factors_container; that section's
   * children are reached through this object, not through fields of this class.
   */
  public final StockInsightsBinding welmebexOtherFactorsContainer;

  /**
   * Nested binding built by SmartScoreBinding.bind over the view at
   * welmebex_smart_chart_container.
   */
  public final SmartScoreBinding welmebexSmartChartContainer;

  /**
   * Receives the views in the same order bind looks them up; several parameters share the
   * MaterialTextView or View type, so a swapped argument in the call from bind would still compile
   * and wire the wrong view.
   */
  private AnalysisBinding(ConstraintLayout rootView, MaterialTextView analysisRatingTitle,
                          MaterialTextView analysisTitle, MaterialTextView analystAnalystConsensusOpinion,
                          MaterialTextView analystConsensusOpinionTitle,
                          MaterialTextView analystConsensusPriceTarget,
                          MaterialTextView analystConsensusPriceTargetTitle, View divider1,
                          View divider2, View divider3, View divider7, Guideline guideline50,
                          AppCompatImageButton otherFactorsDropdown, MaterialTextView showMoreTitle,
                          LinearLayoutCompat showMoreTitleContainer,
                          StockInsightsBinding welmebexOtherFactorsContainer,
                          SmartScoreBinding welmebexSmartChartContainer) {
    this.rootView = rootView;
    this.analystAnalystConsensusOpinion = analystAnalystConsensusOpinion;
    this.analystConsensusPriceTarget = analystConsensusPriceTarget;
    this.otherFactorsDropdown = otherFactorsDropdown;
    this.showMoreTitleContainer = showMoreTitleContainer;
    this.welmebexOtherFactorsContainer = welmebexOtherFactorsContainer;
    this.welmebexSmartChartContainer = welmebexSmartChartContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AnalysisBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break from this labeled block leaves id set to
    // the first missing view and the throw below names it; a tree missing both divider2 and
    // divider7 reports divider2.
    missingId: {
      id = R.id.analysis_rating_title;
      // findChildViewById returns a generic type, so the cast to MaterialTextView happens at this
      // assignment; a view of the wrong class under this ID throws ClassCastException instead of
      // the missing-view error.
      MaterialTextView analysisRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisRatingTitle == null) {
        break missingId;
      }

      id = R.id.analysis_title;
      MaterialTextView analysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisTitle == null) {
        break missingId;
      }

      id = R.id.analyst_analyst_consensus_opinion;
      MaterialTextView analystAnalystConsensusOpinion = ViewBindings.findChildViewById(rootView, id);
      if (analystAnalystConsensusOpinion == null) {
        break missingId;
      }

      id = R.id.analyst_consensus_opinion_title;
      MaterialTextView analystConsensusOpinionTitle = ViewBindings.findChildViewById(rootView, id);
      if (analystConsensusOpinionTitle == null) {
        break missingId;
      }

      id = R.id.analyst_consensus_price_target;
      MaterialTextView analystConsensusPriceTarget = ViewBindings.findChildViewById(rootView, id);
      if (analystConsensusPriceTarget == null) {
        break missingId;
      }

      id = R.id.analyst_consensus_price_target_title;
      MaterialTextView analystConsensusPriceTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (analystConsensusPriceTargetTitle == null) {
        break missingId;
      }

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

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.other_factors_dropdown;
      AppCompatImageButton otherFactorsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (otherFactorsDropdown == null) {
        break missingId;
      }

      id = R.id.show_more_title;
      MaterialTextView showMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTitle == null) {
        break missingId;
      }

      id = R.id.show_more_title_container;
      LinearLayoutCompat showMoreTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTitleContainer == null) {
        break missingId;
      }

      id = R.id.welmebex_other_factors_container;
      // The include is fetched as a plain View and checked for null before
      // StockInsightsBinding.bind runs, so an absent container reports this ID, while a container
      // lacking one of its own children throws from inside the nested bind.
      View welmebexOtherFactorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (welmebexOtherFactorsContainer == null) {
        break missingId;
      }
      StockInsightsBinding binding_welmebexOtherFactorsContainer = StockInsightsBinding.bind(welmebexOtherFactorsContainer);

      id = R.id.welmebex_smart_chart_container;
      View welmebexSmartChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (welmebexSmartChartContainer == null) {
        break missingId;
      }
      SmartScoreBinding binding_welmebexSmartChartContainer = SmartScoreBinding.bind(welmebexSmartChartContainer);

      // The root cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup has succeeded.
      return new AnalysisBinding((ConstraintLayout) rootView, analysisRatingTitle, analysisTitle,
          analystAnalystConsensusOpinion, analystConsensusOpinionTitle,
          analystConsensusPriceTarget, analystConsensusPriceTargetTitle, divider1, divider2,
          divider3, divider7, guideline50, otherFactorsDropdown, showMoreTitle,
          showMoreTitleContainer, binding_welmebexOtherFactorsContainer,
          binding_welmebexSmartChartContainer);
    }
    // getResourceName yields the full package:type/entry name of the missing ID, so the message
    // identifies the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
