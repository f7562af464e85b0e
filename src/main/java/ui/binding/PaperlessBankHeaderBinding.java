/*
 * Binds a header row for paperless statements, a ConstraintLayout with a bank header text and a
 * bank message text. inflate builds the row from listitem_paperless_statements_bank_header and
 * defers to bind. bind checks both texts in order and throws naming the first missing id. The
 * binding exposes no child fields, only the root returned by getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperlessBankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PaperlessBankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBankHeader, @NonNull TextView tvBankMessage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperlessBankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_paperless_statements_bank_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessBankHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.statements_settings_bank_header;
      TextView tvBankHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankHeader == null) {
        break missingId;
      }

      id = R.id.statements_settings_bank_message;
      TextView tvBankMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankMessage == null) {
        break missingId;
      }

      // Both texts must be present before construction, and the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new PaperlessBankHeaderBinding((ConstraintLayout) rootView, tvBankHeader,
          tvBankMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
