/*
 * Inflates or binds a layout whose root is itself a RecyclerView, so the public list field and
 * getRoot both return the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;

public final class BucketConfirmationDetailsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private BucketConfirmationDetailsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketConfirmationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketConfirmationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root comes back to be bound, then
    // adds it to the parent by hand when asked.
    View root = inflater.inflate(R.layout.fragment_bucket_confirmation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketConfirmationDetailsBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail here, so this explicit check is what rejects null;
    // casting null would otherwise succeed and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new BucketConfirmationDetailsBinding((RecyclerView) rootView, list);
  }
}
