/*
 * Wraps an already inflated view tree rooted at a NestedScrollView, exposing its cancel button,
 * submit button and description text. There is no inflate method here, so callers inflate the
 * layout themselves and pass its root to bind. bind throws, naming the first missing id, if any of
 * the three views is absent.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;

/**
 * Binding-equivalent POJO for a layout rooted at a {@link NestedScrollView}
 * with a round-up description and cancel/submit buttons.
 */
public final class RoundUpTextBinding implements ViewBinding {

    @NonNull private final NestedScrollView rootView;

    @NonNull public final Button cancelButton;
    @NonNull public final TextView descriptionRoundUpText;
    @NonNull public final Button submitButton;

    /**
     * All three child views are stored; only bind calls this constructor.
     */
    private RoundUpTextBinding(
            @NonNull NestedScrollView rootView,
            @NonNull Button cancelButton,
            @NonNull TextView descriptionRoundUpText,
            @NonNull Button submitButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.descriptionRoundUpText = descriptionRoundUpText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The only way to obtain an instance. The argument must be the NestedScrollView root of a view
     * tree that already contains cancel_button, descriptionRoundUpText and submit_button.
     */
    @NonNull
    public static RoundUpTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) break missingId;

            // This id is camelCase, unlike the snake_case ids around it, and must be matched
            // exactly in the layout.
            id = R.id.descriptionRoundUpText;
            TextView descriptionRoundUpText =
                    ViewBindings.findChildViewById(rootView, id);
            if (descriptionRoundUpText == null) break missingId;

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;

            // A root that is not a NestedScrollView throws ClassCastException at this cast.
            return new RoundUpTextBinding(
                    (NestedScrollView) rootView,
                    cancelButton,
                    descriptionRoundUpText,
                    submitButton);
        }
        // For example, with only submit_button missing, both earlier lookups pass and id is
        // R.id.submit_button when the break occurs.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
