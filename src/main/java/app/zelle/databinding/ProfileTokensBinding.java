/*
 * Binds the fragment_profile_tokens layout, whose root is itself a RecyclerView. bind does no
 * child lookups and exposes that root both through getRoot and as tokensList.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralevan.zelle.R;

public final class ProfileTokensBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tokensList;

  private ProfileTokensBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tokensList) {
    this.rootView = rootView;
    this.tokensList = tokensList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTokensBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTokensBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException with the message "rootView" before the cast below
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tokensList and rootView are the same object; a root of another class throws
    // ClassCastException here.
    RecyclerView tokensList = (RecyclerView) rootView;

    return new ProfileTokensBinding((RecyclerView) rootView, tokensList);
  }
}
