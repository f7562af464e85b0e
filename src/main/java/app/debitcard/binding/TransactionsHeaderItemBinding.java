/*
 * Binds the transactions header row, whose layout root is a single TextView. inflate builds
 * listitem_transactions_header_item and passes its root to bind. bind casts that root, so the root
 * and textView fields refer to the same view.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

/**
 * The type Transactions header item binding.
 */
public final class TransactionsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The Text view.
   */
  @NonNull
  public final TextView textView;

  private TransactionsHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching depends on the flag and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.listitem_transactions_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsHeaderItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView textView = (TextView) rootView;

    return new TransactionsHeaderItemBinding((TextView) rootView, textView);
  }
}
