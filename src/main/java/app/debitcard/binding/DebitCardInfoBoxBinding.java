/*
 * Binds listitem_debit_card_info_box, a layout made of a single TextView. bind casts the root and
 * stores it twice, as rootView for getRoot and as textView for callers.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;

public final class DebitCardInfoBoxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private DebitCardInfoBoxBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebitCardInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below just when asked, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.listitem_debit_card_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardInfoBoxBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new DebitCardInfoBoxBinding((TextView) rootView, textView);
  }
}
