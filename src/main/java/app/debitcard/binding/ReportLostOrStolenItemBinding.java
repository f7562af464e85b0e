/*
 * Wraps the rounded report-lost-or-stolen row layout, whose root is a single TextView returned
 * both by getRoot and as text. inflate builds it detached, adds it to parent when asked, and
 * passes it to bind.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

public final class ReportLostOrStolenItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private ReportLostOrStolenItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ReportLostOrStolenItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so a true attachToParent leads to a single addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_card_details_report_lost_or_stolen_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportLostOrStolenItemBinding bind(View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-TextView root throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new ReportLostOrStolenItemBinding((TextView) rootView, text);
  }
}
