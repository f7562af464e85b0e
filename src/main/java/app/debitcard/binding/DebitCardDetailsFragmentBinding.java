/*
 * Binds fragment_debit_card_details, whose root view is a RecyclerView. bind casts that root and
 * exposes it both through getRoot and as recyclerView, with no lookup by ID.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;

public final class DebitCardDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DebitCardDetailsFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebitCardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against; pass the
    // container to the three-argument form when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebitCardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_debit_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardDetailsFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything but a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DebitCardDetailsFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
