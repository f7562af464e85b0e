/*
 * Binds the overdraft transfer service screen from an inflated tree. inflate inflates the layout
 * unattached, optionally adds it to parent, and calls bind. bind looks up ten ids in a fixed order
 * and throws a NullPointerException naming the first one not found. Seven of the found views are
 * kept as public fields; the eligible and non-eligible layouts and the recycler view come back as
 * plain references, with no visibility or adapter set by this code.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class OverdraftTransferServiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton infoAdditional1Button;

  @NonNull
  public final ImageButton infoAdditional2Button;

  @NonNull
  public final TextView selverenInfo;

  @NonNull
  public final LinearLayout eligibleLayout;

  @NonNull
  public final LinearLayout nonEligibleLayout;

  @NonNull
  public final Button productsAndRatesButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind; every argument is a view already found under the
   * root.
   */
  private OverdraftTransferServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView empty, @NonNull ImageButton infoAdditional1Button,
      @NonNull ImageButton infoAdditional2Button, @NonNull TextView selverenInfo,
      @NonNull LinearLayout eligibleLayout, @NonNull TextView otsInfo,
      @NonNull LinearLayout nonEligibleLayout, @NonNull TextView nonEligibleInfo,
      @NonNull Button productsAndRatesButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.infoAdditional1Button = infoAdditional1Button;
    this.infoAdditional2Button = infoAdditional2Button;
    this.selverenInfo = selverenInfo;
    this.eligibleLayout = eligibleLayout;
    this.nonEligibleLayout = nonEligibleLayout;
    this.productsAndRatesButton = productsAndRatesButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverdraftTransferServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_overdraft_transfer_service, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftTransferServiceBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can name the id that was missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both empty and recycler_view missing, only
      // empty is named, because the first break skips every later lookup.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.info_additional_1;
      ImageButton infoAdditional1Button = ViewBindings.findChildViewById(rootView, id);
      if (infoAdditional1Button == null) {
        break missingId;
      }

      id = R.id.info_additional_2;
      ImageButton infoAdditional2Button = ViewBindings.findChildViewById(rootView, id);
      if (infoAdditional2Button == null) {
        break missingId;
      }

      id = R.id.ots_selveren_info;
      TextView selverenInfo = ViewBindings.findChildViewById(rootView, id);
      if (selverenInfo == null) {
        break missingId;
      }

      id = R.id.ots_eligible;
      LinearLayout eligibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (eligibleLayout == null) {
        break missingId;
      }

      // ots_info, like empty and ots_non_eligible_info, must be present for bind to succeed, so
      // removing any of them from the layout makes bind throw with its id.
      id = R.id.ots_info;
      TextView otsInfo = ViewBindings.findChildViewById(rootView, id);
      if (otsInfo == null) {
        break missingId;
      }

      id = R.id.ots_non_eligible;
      LinearLayout nonEligibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonEligibleLayout == null) {
        break missingId;
      }

      id = R.id.ots_non_eligible_info;
      TextView nonEligibleInfo = ViewBindings.findChildViewById(rootView, id);
      if (nonEligibleInfo == null) {
        break missingId;
      }

      id = R.id.ots_products_and_rates;
      Button productsAndRatesButton = ViewBindings.findChildViewById(rootView, id);
      if (productsAndRatesButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView; another root type throws
      // ClassCastException here.
      return new OverdraftTransferServiceBinding((NestedScrollView) rootView, empty,
          infoAdditional1Button, infoAdditional2Button, selverenInfo, eligibleLayout, otsInfo,
          nonEligibleLayout, nonEligibleInfo, productsAndRatesButton, recyclerView);
    }
    // getResourceName resolves the numeric id to its resource name, so the message reads like the
    // id in the layout file rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
