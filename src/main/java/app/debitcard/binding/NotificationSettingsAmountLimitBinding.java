/*
 * Binds the amount-limit row of the notification settings, a ConstraintLayout with an EditText for
 * the amount, a TextInputLayout held as errorDisplay and a message TextView. bind requires all
 * three, in that order, and exposes the first two. inflate builds the tree from
 * listitem_notification_settings_amount_limit and delegates to bind, and getRoot returns the
 * ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;
import com.google.android.material.textfield.TextInputLayout;

public final class NotificationSettingsAmountLimitBinding implements ViewBinding {
    /**
     * Callers read the entered amount from this field; the holder does not parse or check it.
     */
    public final EditText amountEntry;
    /**
     * Kept separately from amountEntry because bind finds it by its own ID, not by taking the
     * EditText's parent.
     */
    public final TextInputLayout errorDisplay;
    private final ConstraintLayout root;

    /**
     * Stores root, the entry and the error layout; the message TextView is accepted only after
     * bind has confirmed that it exists.
     */
    private NotificationSettingsAmountLimitBinding(final ConstraintLayout root, final EditText editTextNotficationSettingsAmountEntry,
            final TextInputLayout textInputLayoutNotificationSettingsErrorDisplay,
            @SuppressWarnings("unused") final TextView textViewNotificationSettingAmountMessage) {
        this.root = root;
        amountEntry = editTextNotficationSettingsAmountEntry;
        errorDisplay = textInputLayoutNotificationSettingsErrorDisplay;
    }

    @NonNull
    public static NotificationSettingsAmountLimitBinding bind(@NonNull final View rootView) {
        // The resource ID must match the layout exactly; R.id constants come from the resources,
        // so renaming it means changing both places.
        final EditText editTextNotficationSettingsAmountEntry = ViewBindings.findChildViewById(rootView, R.id.edit_text_notfification_settings_amount_entry);

        if (editTextNotficationSettingsAmountEntry == null) {
            throw new NullPointerException(missingId(rootView, R.id.edit_text_notfification_settings_amount_entry));
        }

        // The TextInputLayout type comes from the Material components library, so that library
        // must stay on the classpath for this class to compile.
        final TextInputLayout textInputLayoutNotificationSettingsErrorDisplay = ViewBindings
                .findChildViewById(rootView, R.id.text_input_layout_notification_settings_error_display);

        if (textInputLayoutNotificationSettingsErrorDisplay == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_input_layout_notification_settings_error_display));
        }

        // Required but not exposed; a layout without this message view makes bind throw with this
        // ID's name.
        final TextView textViewNotificationSettingAmountMessage = ViewBindings.findChildViewById(rootView, R.id.text_view_notification_setting_amount_message);

        if (textViewNotificationSettingAmountMessage == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_view_notification_setting_amount_message));
        }

        // The cast to ConstraintLayout runs only after all three lookups succeed.
        return new NotificationSettingsAmountLimitBinding((ConstraintLayout) rootView, editTextNotficationSettingsAmountEntry,
                textInputLayoutNotificationSettingsErrorDisplay, textViewNotificationSettingAmountMessage);
    }

    @NonNull
    public static NotificationSettingsAmountLimitBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached; attachToParent alone decides whether parent receives the row.
        final View root = inflater.inflate(R.layout.listitem_notification_settings_amount_limit, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private static String missingId(final View rootView, final int id) {
        // Reports the missing ID by its resource name.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}
