/*
 * Gives typed access to a header layout's single text view, found once at bind time.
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
 * Binding for a header row of the debit card screens.
 */
public final class DebitCardLayoutHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    private DebitCardLayoutHeaderBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so parent can still supply layout parameters; it is added
        // to parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.debit_card_layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutHeaderBinding bind(@NonNull View rootView) {
        // findChildViewById searches below the root, so the text view cannot be the root itself;
        // if it is absent, bind throws with the id's resource name.
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_view)));
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new DebitCardLayoutHeaderBinding((LinearLayout) rootView, textView);
    }
}
