/*
 * Binds an already inflated confirmation layout, whose LinearLayout root must contain an image, a
 * confirmation-number label and an AppCompat text view. The only factory is bind, which takes a
 * view the caller has inflated, checks the three IDs in order and returns an instance only when
 * all are present.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ConfirmationBinding implements ViewBinding {
    public final ImageView confirmationImage;
    public final TextView confirmationNumberLabel;
    public final AppCompatTextView confirmationText;
    private final LinearLayout root;

    private ConfirmationBinding(LinearLayout root, ImageView confirmationImage, TextView confirmationNumberLabel,
            AppCompatTextView confirmationText) {
        this.root = root;
        this.confirmationImage = confirmationImage;
        this.confirmationNumberLabel = confirmationNumberLabel;
        this.confirmationText = confirmationText;
    }

    public static ConfirmationBinding bind(View view) {
        int id = R.id.confirmationImg;
        ImageView confirmationImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (confirmationImage != null) {
            id = R.id.confirmation_number_label;
            TextView confirmationNumberLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (confirmationNumberLabel != null) {
                id = R.id.confirmation_text;
                // The cast requires the view with confirmation_text to be an AppCompatTextView,
                // not just any TextView, or a ClassCastException is thrown.
                AppCompatTextView confirmationText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (confirmationText != null) {
                    return new ConfirmationBinding((LinearLayout) view, confirmationImage, confirmationNumberLabel, confirmationText);
                }
            }
        }
        // id still holds the last ID tried, so the message names the first of the three views that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
