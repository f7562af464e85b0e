/*
 * Gives typed access to a FrameLayout-rooted layout with an add button and a text view. inflate
 * builds the tree, and bind finds both children by id. If either child is absent, bind throws a
 * NullPointerException that names its id; otherwise both children are stored with the root.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevan.zelle.R;

public final class FragmentNonCompliantBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final Button addNewTokenButton;

  public final TextView tokenNonComplianceText;

  private FragmentNonCompliantBinding(FrameLayout rootView,
      Button addNewTokenButton, TextView tokenNonComplianceText) {
    this.rootView = rootView;
    this.addNewTokenButton = addNewTokenButton;
    this.tokenNonComplianceText = tokenNonComplianceText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentNonCompliantBinding inflate(LayoutInflater inflater) {
    // Detached inflation, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentNonCompliantBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout parameters here; adding the view happens in the next step.
    View root = inflater.inflate(R.layout.fragment_non_compliant, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNonCompliantBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.addNewToken;
      Button addNewTokenButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addNewTokenButton == null) {
        break missingId;
      }

      id = R.id.tokenNonComplaint;
      TextView tokenNonComplianceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tokenNonComplianceText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentNonCompliantBinding((FrameLayout) rootView, addNewTokenButton,
          tokenNonComplianceText);
    }
    // If addNewToken exists but tokenNonComplaint does not, id equals R.id.tokenNonComplaint here
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
