/*
 * Resolves the lock-card layout's title text and switch once after inflation, giving callers
 * direct fields for reading and setting the switch.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for the lock-card row: its title and the lock switch.
 */
public final class DebitCardLayoutLockCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView lockCardText;

    /**
     * This is the platform android.widget.Switch, so the view under switch_view must be that class
     * or a subclass, or the assignment in bind fails with ClassCastException.
     */
    public final Switch switchView;

    private DebitCardLayoutLockCardBinding(LinearLayout rootView, TextView lockCardText, Switch switchView) {
        this.rootView = rootView;
        this.lockCardText = lockCardText;
        this.switchView = switchView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutLockCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching, so parent only supplies layout parameters; when
        // attachToParent is true the row is added afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.debit_card_layout_lock_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutLockCardBinding bind(@NonNull View rootView) {
        // The title is looked up first; if either view is missing below the root, bind throws with
        // that id's resource name and no binding is made.
        TextView lockCardText = ViewBindings.findChildViewById(rootView, R.id.lock_card_text);
        if (lockCardText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lock_card_text)));
        }
        Switch switchView = ViewBindings.findChildViewById(rootView, R.id.switch_view);
        if (switchView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_view)));
        }
        return new DebitCardLayoutLockCardBinding((LinearLayout) rootView, lockCardText, switchView);
    }
}
