/*
 * Binds the instruction row, whose layout root is a single TextView. inflate builds
 * listitem_notification_setting_instruction and passes the root to bind. bind does no child
 * lookup: it casts the root itself and uses that one object for both the root and textView.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

/**
 * The type Notification setting instruction item binding.
 */
public final class NotificationSettingInstructionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The Text view.
   */
  @NonNull
  public final TextView textView;

  private NotificationSettingInstructionItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingInstructionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and the flag below decides whether the row is attached.
    View root = inflater.inflate(R.layout.listitem_notification_setting_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingInstructionItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws a ClassCastException here.
    TextView textView = (TextView) rootView;

    return new NotificationSettingInstructionItemBinding((TextView) rootView, textView);
  }
}
