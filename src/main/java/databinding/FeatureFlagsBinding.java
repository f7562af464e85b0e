// View binding of layout feature_flags.xml, with the views that app/featureflags/ui/FeatureFlagsFragment.kt uses (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * Exposes the feature flag list and its search box from one inflated LinearLayout tree. Callers
 * get it from inflate or bind, never from the private constructor.
 */
public final class FeatureFlagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView featureFlagsRecycler;

  @NonNull
  public final EditText featureFlagsSearchbox;

  private FeatureFlagsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView featureFlagsRecycler,
      @NonNull EditText featureFlagsSearchbox) {
    this.rootView = rootView;
    this.featureFlagsRecycler = featureFlagsRecycler;
    this.featureFlagsSearchbox = featureFlagsSearchbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureFlagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false in this call. When attaching is requested, the root is added
    // with addView after inflation, which keeps root as the inflated LinearLayout that bind
    // expects.
    View root = inflater.inflate(R.layout.feature_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureFlagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is looked up first, then the search box. id is overwritten before each
      // lookup, so a failed lookup leaves it pointing at the missing view.
      id = R.id.feature_flags_recycler;
      RecyclerView featureFlagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagsRecycler == null) {
        break missingId;
      }

      id = R.id.feature_flags_searchbox;
      EditText featureFlagsSearchbox = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagsSearchbox == null) {
        break missingId;
      }

      return new FeatureFlagsBinding((LinearLayout) rootView, featureFlagsRecycler, featureFlagsSearchbox);
    }
    // getResourceName gives the full "package:id/name" form, for example ending in
    // id/feature_flags_searchbox when only the search box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
