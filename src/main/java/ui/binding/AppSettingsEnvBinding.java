/*
 * Binds the environment-selector settings screen: a list view and a relaunch button under a
 * LinearLayout root. inflate builds the layout and delegates to bind, which resolves the two
 * children in a fixed order. On any missing child it throws, and the message names that child's
 * resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppSettingsEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button relaunchButton;

  private AppSettingsEnvBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull Button relaunchButton) {
    this.rootView = rootView;
    this.listView = listView;
    this.relaunchButton = relaunchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root's layout params; the root is attached
    // here by hand, so a true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.app_settings_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsEnvBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.env_selector_listview;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reaching this point means the list view was found, so id now moves on; if the button is
      // absent the message names env_selector_relaunch, for example, as "Missing required view
      // with ID: " followed by its full package:id/entry name.
      id = R.id.env_selector_relaunch;
      Button relaunchButton = ViewBindings.findChildViewById(rootView, id);
      if (relaunchButton == null) {
        break missingId;
      }

      // Both children are known to be non-null here, which is what lets the constructor's NonNull
      // parameters hold.
      return new AppSettingsEnvBinding((LinearLayout) rootView, listView, relaunchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
