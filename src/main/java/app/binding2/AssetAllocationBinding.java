/*
 * Binds a RelativeLayout-rooted allocation screen to typed fields. There is no inflate here, so
 * callers inflate the layout themselves and pass its root to bind. bind checks nine required
 * children in a fixed order, stops at the first one that is absent and throws an exception naming
 * it. Only when all nine are present does it build the binding through the private constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.AssetAllocationWebview;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AssetAllocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allocationNote;

  /**
   * Typed as AssetAllocationWebview, so the view under R.id.allocation_webview must be of that
   * class.
   */
  @NonNull
  public final AssetAllocationWebview allocationWebview;

  /**
   * The TextInputLayout found under R.id.dropdown_allocation_type.
   */
  @NonNull
  public final TextInputLayout allocationTypeLayout;

  /**
   * The TextInputLayout found under R.id.dropdown_asset_collection.
   */
  @NonNull
  public final TextInputLayout assetCollectionLayout;

  /**
   * Found under R.id.tv_risk_approach_value.
   */
  @NonNull
  public final TextView riskApproachValue;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private AssetAllocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allocationNote, @NonNull AssetAllocationWebview allocationWebview,
      @NonNull AutoCompleteTextView autocompleteAllocationType,
      @NonNull AutoCompleteTextView autocompleteAssetCollection,
      @NonNull TextInputLayout dropdownAllocationType,
      @NonNull TextInputLayout dropdownAssetCollection, @NonNull TextView tvAllocationInfo,
      @NonNull TextView tvRiskAaproachLabel, @NonNull TextView tvRiskApproachValue) {
    this.rootView = rootView;
    this.allocationNote = allocationNote;
    this.allocationWebview = allocationWebview;
    this.allocationTypeLayout = dropdownAllocationType;
    this.assetCollectionLayout = dropdownAssetCollection;
    this.riskApproachValue = tvRiskApproachValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetAllocationBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing: the
      // earliest one in this sequence wins.
      id = R.id.allocation_note;
      TextView allocationNote = ViewBindings.findChildViewById(rootView, id);
      if (allocationNote == null) {
        break missingId;
      }

      id = R.id.allocation_webview;
      // Assigning the generic result to a typed local casts it. A child of the wrong class
      // therefore throws ClassCastException here instead of taking the missing-id path.
      AssetAllocationWebview allocationWebview = ViewBindings.findChildViewById(rootView, id);
      if (allocationWebview == null) {
        break missingId;
      }

      id = R.id.autocomplete_allocation_type;
      AutoCompleteTextView autocompleteAllocationType = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteAllocationType == null) {
        break missingId;
      }

      // Example: if allocation_note, allocation_webview and autocomplete_allocation_type are
      // present but this view is not, the break leaves id at R.id.autocomplete_asset_collection
      // and the five later lookups never run.
      id = R.id.autocomplete_asset_collection;
      AutoCompleteTextView autocompleteAssetCollection = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteAssetCollection == null) {
        break missingId;
      }

      id = R.id.dropdown_allocation_type;
      TextInputLayout dropdownAllocationType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownAllocationType == null) {
        break missingId;
      }

      id = R.id.dropdown_asset_collection;
      TextInputLayout dropdownAssetCollection = ViewBindings.findChildViewById(rootView, id);
      if (dropdownAssetCollection == null) {
        break missingId;
      }

      id = R.id.tv_allocation_info;
      TextView tvAllocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocationInfo == null) {
        break missingId;
      }

      id = R.id.tv_risk_aaproach_label;
      TextView tvRiskAaproachLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskAaproachLabel == null) {
        break missingId;
      }

      id = R.id.tv_risk_approach_value;
      TextView tvRiskApproachValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskApproachValue == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null. The cast requires the root to be a
      // RelativeLayout.
      return new AssetAllocationBinding((RelativeLayout) rootView, allocationNote,
          allocationWebview, autocompleteAllocationType, autocompleteAssetCollection,
          dropdownAllocationType, dropdownAssetCollection, tvAllocationInfo, tvRiskAaproachLabel,
          tvRiskApproachValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
