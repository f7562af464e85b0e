/*
 * Wraps a card layout whose root is a CardView. bind checks that three required children (an
 * action text, an icon and a message text) exist before it returns a binding. No inflate method is
 * declared here, so a caller such as SelveRenSettingsBinding passes in a view that is already
 * inflated.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ActionCardBinding(@NonNull CardView rootView, @NonNull TextView action,
      @NonNull ImageView icon, @NonNull TextView message) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block can name that ID in its exception.
    missingId: {
      id = R.id.card_action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, and it runs only after
      // all three lookups succeed.
      return new ActionCardBinding((CardView) rootView, action, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
