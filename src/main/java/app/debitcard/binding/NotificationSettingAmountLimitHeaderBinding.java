/*
 * Binds the amount-limit header row: a LinearLayout root holding one required Switch. inflate
 * builds the view and bind looks up switchStatus, throwing when it is missing. Callers reach the
 * toggle through that public field after bind succeeds.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for the amount-limit header row of the notification settings, with its on/off switch.
 */
public final class NotificationSettingAmountLimitHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Switch switchStatus;

    private NotificationSettingAmountLimitHeaderBinding(LinearLayout rootView, Switch switchStatus) {
        this.rootView = rootView;
        this.switchStatus = switchStatus;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingAmountLimitHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params. If attachToParent
        // is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.notification_setting_amount_limit_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingAmountLimitHeaderBinding bind(@NonNull View rootView) {
        // The lookup is limited to this root's descendants and returns null when nothing has
        // switch_status.
        Switch switchStatus = ViewBindings.findChildViewById(rootView, R.id.switch_status);
        if (switchStatus == null) {
            // The exception names the missing id by its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_status)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new NotificationSettingAmountLimitHeaderBinding((LinearLayout) rootView, switchStatus);
    }
}
