/*
 * Binds the deposit outage screen from fragment_rdc_outage and exposes its call-us button and
 * outage message text. inflate builds the view detached, attaches it when asked, and calls bind,
 * which checks three ids in order and throws, naming the first one absent. The root must be a
 * RelativeLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RdcOutageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final TextView rdcOutageText;

  /**
   * bind requires depositOutageImage, but it is not kept, so it is reachable only through getRoot.
   */
  private RdcOutageBinding(@NonNull RelativeLayout rootView, @NonNull Button callUsButton,
      @NonNull ImageView depositOutageImage, @NonNull TextView rdcOutageText) {
    this.rootView = rootView;
    this.callUsButton = callUsButton;
    this.rdcOutageText = rdcOutageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcOutageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params. Attaching is done by addView below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rdc_outage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcOutageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.call_us_button;
      Button callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      // The outage image must exist for bind to succeed, even though no field refers to it.
      id = R.id.deposit_outage_image;
      ImageView depositOutageImage = ViewBindings.findChildViewById(rootView, id);
      if (depositOutageImage == null) {
        break missingId;
      }

      id = R.id.rdc_outage_text;
      TextView rdcOutageText = ViewBindings.findChildViewById(rootView, id);
      if (rdcOutageText == null) {
        break missingId;
      }

      // The cast runs after all three lookups succeed; a root of another type fails with
      // ClassCastException.
      return new RdcOutageBinding((RelativeLayout) rootView, callUsButton, depositOutageImage,
          rdcOutageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
