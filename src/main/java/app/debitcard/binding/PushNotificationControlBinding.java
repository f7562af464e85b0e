/*
 * Binds listitem_push_notification_control. bind requires four views under a ConstraintLayout
 * root: a chevron image, two text views and a click box. Only the notification setting text and
 * the click box are kept as fields. The chevron and the send-notifications text are checked and
 * passed to the constructor, then left unstored, so callers reach them only through getRoot.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushNotificationControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationSettingText;

  /**
   * The click box is a ConstraintLayout nested inside the root and found by view_click_box; it is
   * not the root.
   */
  @NonNull
  public final ConstraintLayout clickBox;

  private PushNotificationControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewChevron, @NonNull TextView notificationSettingText,
      @NonNull TextView textviewSendPushNotifications, @NonNull ConstraintLayout clickBox) {
    this.rootView = rootView;
    this.notificationSettingText = notificationSettingText;
    this.clickBox = clickBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_push_notification_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationControlBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run chevron, setting text, send-notifications text, click box; a layout missing
      // several of them reports the earliest in this order.
      id = R.id.image_view_chevron;
      ImageView imageViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChevron == null) {
        break missingId;
      }

      id = R.id.text_view_notification_setting;
      TextView notificationSettingText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingText == null) {
        break missingId;
      }

      id = R.id.textview_send_push_notifications;
      TextView textviewSendPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textviewSendPushNotifications == null) {
        break missingId;
      }

      id = R.id.view_click_box;
      // findChildViewById is generic, so a view with this ID of another class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      ConstraintLayout clickBox = ViewBindings.findChildViewById(rootView, id);
      if (clickBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PushNotificationControlBinding((ConstraintLayout) rootView, imageViewChevron,
          notificationSettingText, textviewSendPushNotifications, clickBox);
    }
    // The message names the failed ID, for example one ending in id/view_click_box when only the
    // click box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
