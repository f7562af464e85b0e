/*
 * Binds the title row of a transaction's details: a LinearLayout holding two required text views.
 * inflate builds the view and bind resolves transaction_amount, then merchant_name, throwing at
 * the first one absent. Callers write the amount and merchant text through the public fields.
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
 * Binding for the title row of a transaction's details: the amount and the merchant name.
 */
public final class TransactionDetailsTitleItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView transactionAmount;

    public final TextView merchantName;

    private TransactionDetailsTitleItemBinding(LinearLayout rootView, TextView transactionAmount, TextView merchantName) {
        this.rootView = rootView;
        this.transactionAmount = transactionAmount;
        this.merchantName = merchantName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params unless attachToParent is true. In that case a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.transaction_details_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionDetailsTitleItemBinding bind(@NonNull View rootView) {
        // The amount is checked first. If both views are missing, the exception names
        // transaction_amount and merchant_name is never searched for.
        TextView transactionAmount = ViewBindings.findChildViewById(rootView, R.id.transaction_amount);
        if (transactionAmount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.transaction_amount)));
        }
        // Reached only after the amount view was found. The search covers only this root's
        // descendants.
        TextView merchantName = ViewBindings.findChildViewById(rootView, R.id.merchant_name);
        if (merchantName == null) {
            // The message names merchant_name by its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.merchant_name)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new TransactionDetailsTitleItemBinding((LinearLayout) rootView, transactionAmount, merchantName);
    }
}
