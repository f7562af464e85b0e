/*
 * Binds a detail row made of an icon and a line of text, both required. inflate builds the
 * LinearLayout-rooted view and bind looks up image, then detailText, throwing at the first one it
 * cannot find. Callers set the icon and the text through the two public fields.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for a transaction detail row with an icon and its text.
 */
public final class TransactionDetailsItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView image;

    public final TextView detailText;

    private TransactionDetailsItemBinding(LinearLayout rootView, ImageView image, TextView detailText) {
        this.rootView = rootView;
        this.image = image;
        this.detailText = detailText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, and attaching is optional. attachToParent true with
        // a null parent throws from addView.
        View root = inflater.inflate(R.layout.transaction_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionDetailsItemBinding bind(@NonNull View rootView) {
        // image is checked first, so if both views are missing, the exception names image and
        // detailText is never looked up.
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
        }
        // Reached only after image was found. The search again covers only descendants of the
        // root.
        TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_text)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new TransactionDetailsItemBinding((LinearLayout) rootView, image, detailText);
    }
}
