/*
 * Binds an already inflated timeout settings view and exposes a time picker, a button and a title
 * text. Only bind is offered here, so the caller obtains the root view itself. bind checks the
 * picker, button and title ids in that order and throws NullPointerException naming the first id
 * not found.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppSettingsTimeoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker timeoutPicker;

  @NonNull
  public final Button setButton;

  @NonNull
  public final TextView timeoutTitleText;

  private AppSettingsTimeoutBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker timeoutPicker, @NonNull Button setButton,
      @NonNull TextView timeoutTitleText) {
    this.rootView = rootView;
    this.timeoutPicker = timeoutPicker;
    this.setButton = setButton;
    this.timeoutTitleText = timeoutTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsTimeoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // If the picker is found but the button is not, the message names the button's id and the
    // title is never looked up.
    missingId: {
      id = R.id.appSettingsTimeoutPicker;
      TimePicker timeoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (timeoutPicker == null) {
        break missingId;
      }

      id = R.id.appSettingsTimeoutPickerSetButton;
      Button setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.appSettingsTimeoutTitle;
      TextView timeoutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, so the layout's top
      // element must stay one.
      return new AppSettingsTimeoutBinding((LinearLayout) rootView, timeoutPicker, setButton,
          timeoutTitleText);
    }
    // The id still holds whichever lookup broke out, so the resource name always matches the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
