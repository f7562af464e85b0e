/*
 * Binds the add-checking layout of the round-ups flow, rooted at a ConstraintLayout, holding two
 * menu-item selectors, texts and a next button. inflate builds the tree from
 * R.layout.stk_fragment_round_ups_add_checking and passes its root to bind. bind requires six
 * descendant ids and throws on the first missing one.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.view.MenuItemView;

/**
 * Binding-equivalent POJO for
 * {@code res/layout/stk_fragment_round_ups_add_checking.xml}.
 */
public final class ZalveNixAddCheckingBinding implements ViewBinding {

    /**
     * Root view passed to bind, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MenuItemView accountSelection;
    @NonNull public final TextView bucketHint;
    @NonNull public final MenuItemView bucketSelection;
    @NonNull public final Button nextButton;
    @NonNull public final TextView descriptionZalveNix;

    /**
     * accruedFiveDollars is taken but not kept in a field. bind still requires
     * accrued_five_dollars, so the layout must keep that view for binding to succeed.
     */
    private ZalveNixAddCheckingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MenuItemView accountSelection,
            @NonNull TextView accruedFiveDollars,
            @NonNull TextView bucketHint,
            @NonNull MenuItemView bucketSelection,
            @NonNull Button nextButton,
            @NonNull TextView descriptionZalveNix) {
        this.rootView = rootView;
        this.accountSelection = accountSelection;
        this.bucketHint = bucketHint;
        this.bucketSelection = bucketSelection;
        this.nextButton = nextButton;
        this.descriptionZalveNix = descriptionZalveNix;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZalveNixAddCheckingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZalveNixAddCheckingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects.
        View root =
                inflater.inflate(
                        R.layout.stk_fragment_round_ups_add_checking,
                        parent,
                        false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZalveNixAddCheckingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // accountSelection, bucketSelection and descriptionZalveNix use camelCase ids that
            // must match the layout exactly.
            id = R.id.accountSelection;
            MenuItemView accountSelection =
                    ViewBindings.findChildViewById(rootView, id);
            if (accountSelection == null) break missingId;

            id = R.id.accrued_five_dollars;
            TextView accruedFiveDollars = ViewBindings.findChildViewById(rootView, id);
            if (accruedFiveDollars == null) break missingId;

            id = R.id.bucket_hint;
            TextView bucketHint = ViewBindings.findChildViewById(rootView, id);
            if (bucketHint == null) break missingId;

            id = R.id.bucketSelection;
            MenuItemView bucketSelection = ViewBindings.findChildViewById(rootView, id);
            if (bucketSelection == null) break missingId;

            // Field nextButton is filled from id button_next.
            id = R.id.button_next;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missingId;

            id = R.id.descriptionZalveNix;
            TextView descriptionZalveNix =
                    ViewBindings.findChildViewById(rootView, id);
            if (descriptionZalveNix == null) break missingId;

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // lookups have succeeded.
            return new ZalveNixAddCheckingBinding(
                    (ConstraintLayout) rootView,
                    accountSelection,
                    accruedFiveDollars,
                    bucketHint,
                    bucketSelection,
                    nextButton,
                    descriptionZalveNix);
        }
        // For example, a layout without bucket_hint passes the first two lookups and breaks with
        // id set to R.id.bucket_hint. That id's full resource name is then appended to the
        // message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
