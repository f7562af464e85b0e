/*
 * Binds a notification setting row that pairs a status switch with name and description texts,
 * from listitem_notification_setting_switch_select. inflate builds the tree and passes the root to
 * bind. bind looks up the switch, then the description, then the name. It returns a binding
 * holding all three, or throws a NullPointerException naming the first id not found.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * The type Notification setting switch select item binding.
 */
public final class NotificationSettingSwitchSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Status switch.
   */
  @NonNull
  public final SwitchCompat statusSwitch;

  /**
   * The Description text.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * The Name text.
   */
  @NonNull
  public final TextView nameText;

  private NotificationSettingSwitchSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat statusSwitch, @NonNull TextView descriptionText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.statusSwitch = statusSwitch;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingSwitchSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching waits for the flag, which needs a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.listitem_notification_setting_switch_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingSwitchSelectItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // If the switch is absent, the error names this id even when the other two views are missing
      // too.
      id = R.id.switch_notification_setting_item_status;
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.text_notification_setting_item_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The name is looked up last, after the description, so a row missing only its name reports
      // this id.
      id = R.id.text_notification_setting_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new NotificationSettingSwitchSelectItemBinding((ConstraintLayout) rootView, statusSwitch,
          descriptionText, nameText);
    }
    // getResourceName maps the int id kept from the failed lookup to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
