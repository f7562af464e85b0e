/*
 * Binds a transfer account row, a ConstraintLayout root, to typed fields for a colour view and the
 * account number, type, transactions remaining and available balance texts. bind requires all five
 * children and names the first missing one. inflate creates the layout and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

public final class TransferDisplayAccountItemBinding implements ViewBinding {
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View accountColorView;
    public final TextView accountNumberText;
    public final TextView accountTypeLabelText;
    public final TextView availableBalanceText;
    private final ConstraintLayout rootLayout;
    public final TextView transactionsRemainingText;

    private TransferDisplayAccountItemBinding(ConstraintLayout rootLayout, View accountColorView, TextView accountNumberText, TextView transactionsRemainingText, TextView accountTypeLabelText, TextView availableBalanceText) {
        this.rootLayout = rootLayout;
        this.accountColorView = accountColorView;
        this.accountNumberText = accountNumberText;
        this.transactionsRemainingText = transactionsRemainingText;
        this.accountTypeLabelText = accountTypeLabelText;
        this.availableBalanceText = availableBalanceText;
    }

    public static TransferDisplayAccountItemBinding bind(View view) {
        // This id uses the R class imported at the top; the other lookups use fully qualified ids
        // from com.dralevan.MobileBanking.R.
        int i = R.id.account_color;
        View accountColor = ViewBindings.findChildViewById(view, R.id.account_color);
        if (accountColor != null) {
            // From here on i holds ids from the MobileBanking R class, so the exception message
            // resolves whichever id failed.
            i = com.dralevan.MobileBanking.R.id.account_number_textview;
            TextView accountNumberTextview = (TextView) ViewBindings.findChildViewById(view, com.dralevan.MobileBanking.R.id.account_number_textview);
            if (accountNumberTextview != null) {
                i = com.dralevan.MobileBanking.R.id.account_transactions_remaining;
                TextView accountTransactionsRemaining = (TextView) ViewBindings.findChildViewById(view, com.dralevan.MobileBanking.R.id.account_transactions_remaining);
                if (accountTransactionsRemaining != null) {
                    i = com.dralevan.MobileBanking.R.id.account_type_label_textview;
                    TextView accountTypeLabelTextview = (TextView) ViewBindings.findChildViewById(view, com.dralevan.MobileBanking.R.id.account_type_label_textview);
                    if (accountTypeLabelTextview != null) {
                        i = com.dralevan.MobileBanking.R.id.available_balance_value_textview;
                        TextView availableBalanceValueTextview = (TextView) ViewBindings.findChildViewById(view, com.dralevan.MobileBanking.R.id.available_balance_value_textview);
                        if (availableBalanceValueTextview != null) {
                            // Constructor order is colour, number, transactions remaining, type
                            // label, balance; this matches the parameter list, not the field
                            // order.
                            return new TransferDisplayAccountItemBinding((ConstraintLayout) view, accountColor, accountNumberTextview, accountTransactionsRemaining, accountTypeLabelTextview, availableBalanceValueTextview);
                        }
                    }
                }
            }
        }
        // getResourceName resolves the id in i through the root's resources, whichever R class the
        // id came from.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TransferDisplayAccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout id is also fully qualified to the MobileBanking R class; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(com.dralevan.MobileBanking.R.layout.listitem_transfer_display_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The same ConstraintLayout that bind cast from its view argument.
        return this.rootLayout;
    }
}
