/*
 * Wraps an already-inflated alert layout whose root is a LinearLayout and exposes its button. bind
 * looks up each required child by id and stops at the first one that is absent, throwing with that
 * id's resource name; otherwise it builds the binding with the root returned by getRoot. No
 * inflate method is offered, so callers inflate the layout themselves and pass the root in.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CdRequestAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private CdRequestAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView cdRequestAlert,
      @NonNull Button button, @NonNull LinearLayout alertLayout) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdRequestAlertBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cd_request_alert;
      TextView cdRequestAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cdRequestAlert == null) {
        break missingId;
      }

      id = R.id.cd_request_alert_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root view doubles as the alert layout, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than with a missing-view error.
      LinearLayout alertLayout = (LinearLayout) rootView;

      return new CdRequestAlertBinding((LinearLayout) rootView, cdRequestAlert, button,
          alertLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
