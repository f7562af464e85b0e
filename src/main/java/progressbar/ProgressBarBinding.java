// View binding of layout progress_bar.xml, with the views that view/binding/InstitutionDetailBinding.java and view/binding/LandingBinding.java uses (what the view binding generator would make).
package progressbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarView;

  private ProgressBarBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBarView) {
    this.rootView = rootView;
    this.progressBarView = progressBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the error path with id still set to the
    // view it looked for.
    missingId: {
      id = R.id.progress_bar_view;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a different root would throw
      // ClassCastException.
      return new ProgressBarBinding((LinearLayout) rootView, progressBarView);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
