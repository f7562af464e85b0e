/*
 * Binds the Zelle active split request details layout, whose root is a NestedScrollView holding a
 * cancel button and a RecyclerView. Both inflate overloads end in bind. bind looks the two views
 * up in order and throws naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ZelleActiveSplitRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelSplitButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ZelleActiveSplitRequestDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelSplitButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelSplitButton = cancelSplitButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelleActiveSplitRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is never attached, and LayoutInflater ignores the root element's
    // layout attributes because no parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZelleActiveSplitRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zelle_activity_active_split_request_details, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelleActiveSplitRequestDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id. For
    // example, a missing recyclerview_activerequestdetails is reported even though the button was
    // found.
    missingId: {
      id = R.id.button_cancelsplit;
      Button cancelSplitButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSplitButton == null) {
        break missingId;
      }

      id = R.id.recyclerview_activerequestdetails;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new ZelleActiveSplitRequestDetailsBinding((NestedScrollView) rootView, cancelSplitButton,
          recyclerView);
    }
    // getResourceName throws Resources.NotFoundException if the failing id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
