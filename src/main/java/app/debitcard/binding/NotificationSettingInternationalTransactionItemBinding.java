/*
 * Binds the international-transaction setting row from
 * listitem_notification_setting_international_transaction and exposes only its status switch.
 * inflate creates the tree and hands the root to bind. bind requires three children in order: the
 * switch, a header text and a top divider. The header and divider ids are the same ones the
 * category header binding looks up. A missing child makes bind throw a NullPointerException naming
 * that id; otherwise it returns a binding over the ConstraintLayout root.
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
 * The type Notification setting international transaction item binding.
 */
public final class NotificationSettingInternationalTransactionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Status switch.
     */
    @NonNull
    public final SwitchCompat statusSwitch;


    /**
     * Gets all three found views from bind, but stores only the switch, besides the root.
     */
    private NotificationSettingInternationalTransactionItemBinding(@NonNull ConstraintLayout rootView,
                                                                   @NonNull SwitchCompat statusSwitch,
                                                                   @NonNull TextView headerText,
                                                                   @NonNull View topDivider) {
        this.rootView = rootView;
        this.statusSwitch = statusSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingInternationalTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the root take the parent's layout params without being attached yet;
        // when the flag is true, parent must not be null.
        View root = inflater.inflate(R.layout.listitem_notification_setting_international_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingInternationalTransactionItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            // This switch id is also the first one the switch-select row binding looks up, so the
            // two layouts share it.
            id = R.id.switch_notification_setting_item_status;
            SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (statusSwitch == null) {
                break missingId;
            }

            // The header text is checked even though no field keeps it. A layout without this id
            // makes the whole bind fail.
            id = R.id.text_view_notification_setting_header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Reached only after both the switch and the header are found, so the divider's id is
            // reported only when it alone is the missing view.
            id = R.id.view_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws a ClassCastException for any
            // other root type.
            return new NotificationSettingInternationalTransactionItemBinding((ConstraintLayout) rootView,
                    statusSwitch, headerText, topDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
