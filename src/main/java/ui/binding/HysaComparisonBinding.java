/*
 * Binds a ConstraintLayout-rooted tree that has fourteen required child views, eight of which
 * become public fields. Two inflate overloads lead to bind. The one-argument form passes no parent
 * and does not attach; the three-argument form inflates fragment_account_hysa_comparison and
 * attaches on request. bind looks up each id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Once all are found, it casts the root and calls the private
 * constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HysaComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under bottom_footer_shadow is accepted.
   */
  @NonNull
  public final View bottomFooterShadow;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final Button btnKeepTools;

  @NonNull
  public final TextView highYieldSavingsApyRate;

  @NonNull
  public final ImageView imgLimitTransactions;

  @NonNull
  public final TextView onlineSavingsApyRate;

  @NonNull
  public final NestedScrollView scrollableContent;

  /**
   * Bound to the id txt_hysa_rate. The field name drops the txt prefix, so search the layout for
   * the id rather than the field name.
   */
  @NonNull
  public final TextView hysaRate;

  /**
   * Receives all fourteen found views but stores eight. guidelineButtonVertical, layoutRate,
   * tableCompare, txtDisclosure, txtInfo and txtInfoDivider must exist for bind to succeed, but
   * afterwards they are reachable only through getRoot().
   */
  private HysaComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomFooterShadow, @NonNull Button btnGetStarted,
      @NonNull Button btnKeepTools, @NonNull Guideline guidelineButtonVertical,
      @NonNull TextView highYieldSavingsApyRate, @NonNull ImageView imgLimitTransactions,
      @NonNull LinearLayout layoutRate, @NonNull TextView onlineSavingsApyRate,
      @NonNull NestedScrollView scrollableContent, @NonNull TableLayout tableCompare,
      @NonNull TextView txtDisclosure, @NonNull TextView hysaRate,
      @NonNull TextView txtInfo, @NonNull View txtInfoDivider) {
    this.rootView = rootView;
    this.bottomFooterShadow = bottomFooterShadow;
    this.btnGetStarted = btnGetStarted;
    this.btnKeepTools = btnKeepTools;
    this.highYieldSavingsApyRate = highYieldSavingsApyRate;
    this.imgLimitTransactions = imgLimitTransactions;
    this.onlineSavingsApyRate = onlineSavingsApyRate;
    this.scrollableContent = scrollableContent;
    this.hysaRate = hysaRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static HysaComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HysaComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the explicit addView below attaches the
    // root, and it throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_account_hysa_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HysaComparisonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // For example, if table_compare is missing, nine lookups have already passed. id holds
    // table_compare's value when the break jumps out, and txt_disclosure, txt_hysa_rate, txt_info
    // and txt_info_divider are never searched.
    missingId: {
      id = R.id.bottom_footer_shadow;
      // Not cast, unlike most lookups; txt_info_divider below is handled the same way.
      View bottomFooterShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomFooterShadow == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      Button btnGetStarted = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.btn_keep_tools;
      Button btnKeepTools = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnKeepTools == null) {
        break missingId;
      }

      id = R.id.guideline_button_vertical;
      // The guideline is required: a missing id throws here even though no field keeps the result.
      Guideline guidelineButtonVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonVertical == null) {
        break missingId;
      }

      id = R.id.high_yield_savings_apy_rate;
      TextView highYieldSavingsApyRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (highYieldSavingsApyRate == null) {
        break missingId;
      }

      id = R.id.img_limit_transactions;
      ImageView imgLimitTransactions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLimitTransactions == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      LinearLayout layoutRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.online_savings_apy_rate;
      TextView onlineSavingsApyRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineSavingsApyRate == null) {
        break missingId;
      }

      id = com.dralevan.plaid.R.id.scrollable_content;
      NestedScrollView scrollableContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.table_compare;
      TableLayout tableCompare = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableCompare == null) {
        break missingId;
      }

      id = R.id.txt_disclosure;
      TextView txtDisclosure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisclosure == null) {
        break missingId;
      }

      id = R.id.txt_hysa_rate;
      // The local name follows the field rather than the id being searched.
      TextView hysaRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hysaRate == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_info_divider;
      // Last lookup; after it, the only remaining failure point is the cast of the root to
      // ConstraintLayout.
      View txtInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoDivider == null) {
        break missingId;
      }

      return new HysaComparisonBinding((ConstraintLayout) rootView, bottomFooterShadow,
          btnGetStarted, btnKeepTools, guidelineButtonVertical, highYieldSavingsApyRate,
          imgLimitTransactions, layoutRate, onlineSavingsApyRate, scrollableContent, tableCompare,
          txtDisclosure, hysaRate, txtInfo, txtInfoDivider);
    }
    // Runs only after a break, so the message names the first of the fourteen ids that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
