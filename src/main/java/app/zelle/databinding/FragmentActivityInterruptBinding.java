/*
 * Gives typed access to the views of the fragment_activity_interrupt layout. Both inflate methods
 * end in bind, which finds the subtitle, the title and two buttons by id and stores them with the
 * LinearLayout root. An instance exists only when all four children were found; otherwise bind
 * throws a NullPointerException naming the first absent id.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.zelle.R;

public final class FragmentActivityInterruptBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final TextView subtitle;

  public final TextView title;

  public final Button viewLaterButton;

  public final Button viewRequestsButton;

  private FragmentActivityInterruptBinding(LinearLayout rootView,
      TextView subtitle, TextView title, Button viewLaterButton,
      Button viewRequestsButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.viewLaterButton = viewLaterButton;
    this.viewRequestsButton = viewRequestsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentActivityInterruptBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static FragmentActivityInterruptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from parent without
    // adding the view; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_activity_interrupt, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivityInterruptBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.activity_interrupt_subtitle;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.activity_interrupt_title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btn_view_later;
      Button viewLaterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewLaterButton == null) {
        break missingId;
      }

      id = R.id.btn_view_requests;
      Button viewRequestsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewRequestsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentActivityInterruptBinding((LinearLayout) rootView, subtitle, title,
          viewLaterButton, viewRequestsButton);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if
    // btn_view_later is absent, id equals R.id.btn_view_later and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
