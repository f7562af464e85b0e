/*
 * Binds the fragment_username_password layout. inflate builds the tree unattached, optionally adds
 * it to a parent, and passes its root to bind. bind resolves seven required children in order,
 * from password through username_text_input_layout, and throws on the first one absent. Six
 * children and the root become final fields for callers to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.eav.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUsernamePasswordBinding implements ViewBinding {
    /**
     * passwordEditText is the view with ID password, and passwordLayout the one with ID
     * password_text_input_layout. Both must exist for bind to succeed.
     */
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordLayout;
    private final ConstraintLayout rootView;
    /**
     * This field is bound to the view with ID submit_external_account, so the field name and the
     * ID differ.
     */
    public final Button submitExternalAccountButton;
    public final TextInputEditText usernameEditText;
    public final TextView usernamePasswordDetails;
    public final TextInputLayout usernameLayout;

    /**
     * Arguments arrive in bind's lookup order. Swapping two TextInputEditText or two TextView
     * arguments would still compile but would store the wrong views in the fields.
     */
    private FragmentUsernamePasswordBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, Button button, TextView textView, TextInputEditText textInputEditText2, TextView textView2, TextInputLayout textInputLayout2) {
        this.rootView = constraintLayout;
        this.passwordEditText = textInputEditText;
        this.passwordLayout = textInputLayout;
        this.submitExternalAccountButton = button;
        this.usernameEditText = textInputEditText2;
        this.usernamePasswordDetails = textView2;
        this.usernameLayout = textInputLayout2;
    }

    public static FragmentUsernamePasswordBinding bind(View view) {
        // i holds the ID of the current lookup, so the exception reports the first missing child.
        // For example, with password and password_text_input_layout present but
        // submit_external_account absent, i ends as R.id.submit_external_account.
        int i = R.id.password;
        // Each cast assumes the layout gives that ID the matching widget type. A mismatch fails
        // with ClassCastException rather than with the missing-view message.
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (textInputEditText != null) {
            i = R.id.password_text_input_layout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
            if (textInputLayout != null) {
                i = R.id.submit_external_account;
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    i = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.username;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                        if (textInputEditText2 != null) {
                            i = R.id.username_password_details;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.username_text_input_layout;
                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                if (textInputLayout2 != null) {
                                    // The root is the bound view itself, cast to ConstraintLayout.
                                    return new FragmentUsernamePasswordBinding((ConstraintLayout) view, textInputEditText, textInputLayout, button, textView, textInputEditText2, textView2, textInputLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its resource name for the message, using
        // the resources of the bound view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentUsernamePasswordBinding inflate(LayoutInflater layoutInflater) {
        // The view is inflated with no parent and returned unattached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentUsernamePasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view stays the inflated root, which bind requires.
        // When z is true the view is added to viewGroup afterwards, so viewGroup must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_username_password, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
