/*
 * Turns an inflated about-detail layout into typed references by finding each required child by id
 * under the given root. It fails with a NullPointerException naming the first id that is not
 * found. inflate always inflates without attaching, adds the root to parent itself only when
 * asked, and then hands the view to bind. bind checks ids in a fixed order, and the found views
 * that carry their own bindings are passed to those bindings' bind methods.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.disclosures.SnapshotDisclosureView;

public final class AboutDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SnapshotDisclosureView disclosureFooter;

  @NonNull
  public final AuthFooterBinding aboutFooter;

  private AboutDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AboutAllyBinding aboutContentView,
      @NonNull SnapshotDisclosureView disclosureFooter, @NonNull AuthFooterBinding aboutFooter) {
    this.rootView = rootView;
    this.disclosureFooter = disclosureFooter;
    this.aboutFooter = aboutFooter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, while parent
    // still supplies layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.about_ally_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDetailBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.about_ally_content_view;
      View aboutContentView = ViewBindings.findChildViewById(rootView, id);
      if (aboutContentView == null) {
        break missingId;
      }
      // The included view is bound right after being found. A child missing inside it throws from
      // AboutAllyBinding.bind, naming that child, before later lookups here run.
      AboutAllyBinding binding_aboutContentView = AboutAllyBinding.bind(aboutContentView);

      id = R.id.about_ally_disclosure_footer;
      SnapshotDisclosureView disclosureFooter = ViewBindings.findChildViewById(rootView, id);
      if (disclosureFooter == null) {
        break missingId;
      }

      id = R.id.about_ally_footer;
      View aboutFooter = ViewBindings.findChildViewById(rootView, id);
      if (aboutFooter == null) {
        break missingId;
      }
      AuthFooterBinding binding_aboutFooter = AuthFooterBinding.bind(aboutFooter);

      // The root must be a NestedScrollView; any other root type throws ClassCastException here
      // even after every child was found.
      return new AboutDetailBinding((NestedScrollView) rootView,
          binding_aboutContentView, disclosureFooter, binding_aboutFooter);
    }
    // getResourceName gives the readable resource name for the message, for example one ending in
    // id/about_ally_footer when the footer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
