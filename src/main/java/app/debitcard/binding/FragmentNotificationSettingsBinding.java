/*
 * Gives typed access to the notification settings list. inflate builds the layout and hands it to
 * bind, which checks the root for null and casts it. getRoot and recyclerView then return that
 * same object.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

/**
 * Binding for the debit card notification settings screen. The layout root is the RecyclerView
 * itself, so both fields refer to it.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * RecyclerView so callers need no cast.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which passes the one checked view as both
   * arguments.
   */
  private FragmentNotificationSettingsBinding(@NonNull RecyclerView rootView,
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
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater takes layout params from it
    // but does not add the view. With attachToParent true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentNotificationSettingsBinding((RecyclerView) rootView, recyclerView);
  }
}
