/*
 * Binds one list item whose LinearLayout root holds a single RadioButton. inflate builds the item
 * from its layout and binds it. bind throws a NullPointerException naming the id if the radio
 * button is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZelleTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton tokenRadioButton;

  private ZelleTokenBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton tokenRadioButton) {
    this.rootView = rootView;
    this.tokenRadioButton = tokenRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelleTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_zelle_two_way_sms_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelleTokenBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.token_radioButton;
      // A view with this id that is not a RadioButton throws ClassCastException rather than the
      // missing-view exception.
      RadioButton tokenRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tokenRadioButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the item's top view must be one.
      return new ZelleTokenBinding((LinearLayout) rootView, tokenRadioButton);
    }
    // The only lookup is the radio button, so any exception raised here names token_radioButton by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
