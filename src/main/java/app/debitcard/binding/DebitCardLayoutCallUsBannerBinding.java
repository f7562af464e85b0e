/*
 * Wraps an inflated call-us banner layout, looking up its message text and its card once so
 * callers reach them as fields instead of searching the view tree.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for the call-us banner of the card details: its message in a card.
 */
public final class DebitCardLayoutCallUsBannerBinding implements ViewBinding {
    /**
     * This is the inflated layout's top view, returned by getRoot; bind casts it, so the layout
     * root must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView callUsMessage;

    public final CardView cardView;

    private DebitCardLayoutCallUsBannerBinding(LinearLayout rootView, TextView callUsMessage, CardView cardView) {
        this.rootView = rootView;
        this.callUsMessage = callUsMessage;
        this.cardView = cardView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutCallUsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout parameters; the view
        // is added afterwards only when asked, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.debit_card_layout_call_us_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutCallUsBannerBinding bind(@NonNull View rootView) {
        // Each required child is looked up below the root by id, the message view before the card
        // view, and the first one missing stops binding with an exception naming that id's
        // resource.
        TextView callUsMessage = ViewBindings.findChildViewById(rootView, R.id.call_us_message);
        if (callUsMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.call_us_message)));
        }
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.card_view)));
        }
        // This line is reached only once both children are found, so the public fields are never
        // null.
        return new DebitCardLayoutCallUsBannerBinding((LinearLayout) rootView, callUsMessage, cardView);
    }
}
