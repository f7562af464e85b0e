/*
 * Binds a detail row with three required text views: a name, a value and a sub text. inflate
 * builds the LinearLayout-rooted view, and bind resolves the three ids in that order, throwing at
 * the first one missing. When bind returns, each public field holds a view from this row.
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
 * Binding for a transaction detail row: the item's name, its value and its sub text.
 */
public final class TransactionDetailsSubItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView itemName;

    /**
     * Typed as TextView despite its name, so any TextView subclass at this id satisfies the
     * lookup, including a Switch, since Switch extends TextView.
     */
    public final TextView switchTransactionDetailsItemValue;

    public final TextView textTransactionDetailsItemSubText;

    private TransactionDetailsSubItemBinding(LinearLayout rootView, TextView itemName, TextView switchTransactionDetailsItemValue, TextView textTransactionDetailsItemSubText) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.switchTransactionDetailsItemValue = switchTransactionDetailsItemValue;
        this.textTransactionDetailsItemSubText = textTransactionDetailsItemSubText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDetailsSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true requires a non-null parent,
        // or addView throws.
        View root = inflater.inflate(R.layout.transaction_details_sub_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionDetailsSubItemBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: item_name, then the value, then the sub text. If item_name
        // and the sub text are both missing, the exception names item_name alone and the later
        // lookups never run.
        TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
        if (itemName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_name)));
        }
        // Reached only once item_name was found. The message below names this id if it is absent.
        TextView switchTransactionDetailsItemValue = ViewBindings.findChildViewById(rootView, R.id.switch_transaction_details_item_value);
        if (switchTransactionDetailsItemValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_transaction_details_item_value)));
        }
        // The last required view. Reaching it means the first two were found.
        TextView textTransactionDetailsItemSubText = ViewBindings.findChildViewById(rootView, R.id.text_transaction_details_item_sub_text);
        if (textTransactionDetailsItemSubText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_transaction_details_item_sub_text)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new TransactionDetailsSubItemBinding((LinearLayout) rootView, itemName, switchTransactionDetailsItemValue, textTransactionDetailsItemSubText);
    }
}
