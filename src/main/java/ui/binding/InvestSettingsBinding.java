/*
 * Binds the settings layout, rooted at a ScrollView, to a button, a date picker and a time picker.
 * inflate builds the layout from app_settings_invest and passes it to bind. bind looks up each
 * child by id in turn and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSetDatetime;

  @NonNull
  public final DatePicker datePickerInvestTransfer;

  @NonNull
  public final TimePicker timePickerInvestTransfer;

  private InvestSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonSetDatetime, @NonNull DatePicker datePickerInvestTransfer,
      @NonNull TimePicker timePickerInvestTransfer) {
    this.rootView = rootView;
    this.buttonSetDatetime = buttonSetDatetime;
    this.datePickerInvestTransfer = datePickerInvestTransfer;
    this.timePickerInvestTransfer = timePickerInvestTransfer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given, with attaching left false, so the root gets the parent's layout params.
    // The attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_settings_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestSettingsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that was not found.
    // Later lookups are skipped, so only the first missing view is ever named.
    missingId: {
      id = R.id.button_set_datetime;
      // A view with this id that is not a Button throws ClassCastException here rather than the
      // missing-view exception.
      Button buttonSetDatetime = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSetDatetime == null) {
        break missingId;
      }

      id = R.id.date_picker_invest_transfer;
      DatePicker datePickerInvestTransfer = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePickerInvestTransfer == null) {
        break missingId;
      }

      id = R.id.time_picker_invest_transfer;
      TimePicker timePickerInvestTransfer = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePickerInvestTransfer == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's top view must be one.
      return new InvestSettingsBinding((ScrollView) rootView, buttonSetDatetime,
          datePickerInvestTransfer, timePickerInvestTransfer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is then
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
