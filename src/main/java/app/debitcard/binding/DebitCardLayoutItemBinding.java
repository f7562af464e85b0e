/*
 * Resolves the name and value text views of an inflated detail row once, so callers fill the row
 * through two fields.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for a name and value row of the card details.
 */
public final class DebitCardLayoutItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView nameText;

    public final TextView valueText;

    private DebitCardLayoutItemBinding(LinearLayout rootView, TextView nameText, TextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only provides layout parameters; the row is added to
        // parent afterwards when attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.debit_card_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutItemBinding bind(@NonNull View rootView) {
        // The name view is checked before the value view, so when both are missing the exception
        // names only the name view's resource.
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.name_text)));
        }
        TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.value_text)));
        }
        // This is reached only when both views exist, so neither field is null; the root must be a
        // LinearLayout or the cast throws.
        return new DebitCardLayoutItemBinding((LinearLayout) rootView, nameText, valueText);
    }
}
