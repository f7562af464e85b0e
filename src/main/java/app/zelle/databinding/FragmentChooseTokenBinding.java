/*
 * Gives typed access to a scrolling layout that holds a continue button and a RecyclerView.
 * inflate produces the tree, and bind fetches both children by id and keeps them with the
 * NestedScrollView root. If either child is missing, bind throws a NullPointerException naming it.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.zelle.R;

public final class FragmentChooseTokenBinding implements androidx.viewbinding.ViewBinding {
  private final NestedScrollView rootView;

  public final Button continueButton;

  public final RecyclerView tokenList;

  private FragmentChooseTokenBinding(NestedScrollView rootView,
      Button continueButton, RecyclerView tokenList) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.tokenList = tokenList;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentChooseTokenBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragmentChooseTokenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only for layout parameters; attachment, if requested, follows explicitly.
    View root = inflater.inflate(R.layout.fragment_choose_token, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChooseTokenBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button continueButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.rv_token;
      RecyclerView tokenList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tokenList == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentChooseTokenBinding((NestedScrollView) rootView, continueButton, tokenList);
    }
    // If btn_continue is found and rv_token is not, id holds R.id.rv_token here and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
