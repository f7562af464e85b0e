/*
 * Gives typed access to a CardView holding a loader, a help icon, an included header, a recycler
 * list, a view-all button, two texts and a quote attribution view. The only factory is bind, so
 * callers must already hold the card's view tree and pass its root. bind checks each child in
 * order, binds the header's own children through SdHoldingsHeaderBinding, and throws naming the
 * first missing id. getRoot returns the card the public fields belong to.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopHoldingsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar holdingsLoader;

  @NonNull
  public final ImageView ivTopHoldingsHelpIcon;

  @NonNull
  public final RecyclerView topHoldingsRecyclerview;

  @NonNull
  public final Button topHoldingsViewAllButton;

  @NonNull
  public final QuoteAttributionView viewQuoteAttribution;

  /**
   * Takes the header as an already built SdHoldingsHeaderBinding rather than a raw view, plus the
   * two texts, none of which are stored as fields.
   */
  private TopHoldingsCardBinding(@NonNull CardView rootView, @NonNull ProgressBar holdingsLoader,
      @NonNull ImageView ivTopHoldingsHelpIcon,
      @NonNull SdHoldingsHeaderBinding topHoldingsHeader,
      @NonNull RecyclerView topHoldingsRecyclerview,
      @NonNull Button topHoldingsViewAllButton, @NonNull TextView tvHoldings,
      @NonNull TextView tvTopHoldings, @NonNull QuoteAttributionView viewQuoteAttribution) {
    this.rootView = rootView;
    this.holdingsLoader = holdingsLoader;
    this.ivTopHoldingsHelpIcon = ivTopHoldingsHelpIcon;
    this.topHoldingsRecyclerview = topHoldingsRecyclerview;
    this.topHoldingsViewAllButton = topHoldingsViewAllButton;
    this.viewQuoteAttribution = viewQuoteAttribution;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopHoldingsCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.holdings_loader;
      ProgressBar holdingsLoader = ViewBindings.findChildViewById(rootView, id);
      if (holdingsLoader == null) {
        break missingId;
      }

      id = R.id.iv_top_holdings_help_icon;
      ImageView ivTopHoldingsHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHoldingsHelpIcon == null) {
        break missingId;
      }

      // The header is found as a plain View first, so its absence is reported by this class's
      // error path like any other child.
      id = R.id.top_holdings_header;
      View topHoldingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHoldingsHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      // Anything it throws while binding the header's children propagates out of this bind,
      // because nothing here catches it.
      SdHoldingsHeaderBinding binding_topHoldingsHeader = SdHoldingsHeaderBinding.bind(topHoldingsHeader);

      id = R.id.top_holdings_recyclerview;
      RecyclerView topHoldingsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (topHoldingsRecyclerview == null) {
        break missingId;
      }

      id = R.id.top_holdings_view_all_button;
      Button topHoldingsViewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (topHoldingsViewAllButton == null) {
        break missingId;
      }

      id = R.id.tv_holdings;
      TextView tvHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldings == null) {
        break missingId;
      }

      id = R.id.tv_top_holdings;
      TextView tvTopHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHoldings == null) {
        break missingId;
      }

      id = R.id.view_quote_attribution;
      // findChildViewById is generic, so assigning the result casts it. A view with this id that
      // is not a QuoteAttributionView throws ClassCastException at this line rather than taking
      // the missing-view path.
      QuoteAttributionView viewQuoteAttribution = ViewBindings.findChildViewById(rootView, id);
      if (viewQuoteAttribution == null) {
        break missingId;
      }

      // Requires the root to be a CardView; any other type throws ClassCastException at this cast.
      return new TopHoldingsCardBinding((CardView) rootView, holdingsLoader, ivTopHoldingsHelpIcon,
          binding_topHoldingsHeader, topHoldingsRecyclerview, topHoldingsViewAllButton, tvHoldings,
          tvTopHoldings, viewQuoteAttribution);
    }
    // Reached only through a break, with id holding the failed lookup. A missing
    // view_quote_attribution, for example, produces a message ending in id/view_quote_attribution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
