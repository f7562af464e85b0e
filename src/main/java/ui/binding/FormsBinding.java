/*
 * Wraps the fragment_forms layout, whose root is itself the RecyclerView, so no child lookups are
 * needed and the same view serves as both root and formsRecyclerView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralevan.MobileBanking.R;

public final class FormsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView formsRecyclerView;

  private FormsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView formsRecyclerView) {
    this.rootView = rootView;
    this.formsRecyclerView = formsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so no container supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsBinding bind(@NonNull View rootView) {
    // The explicit null check enforces the @NonNull contract at run time, since the annotation
    // alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView formsRecyclerView = (RecyclerView) rootView;

    return new FormsBinding(formsRecyclerView, formsRecyclerView);
  }
}
