/*
 * Binds the bank-statements link row from listitem_transactions_bank_statements_link and exposes
 * its view-statements button. inflate builds the tree and passes the root to bind. bind requires
 * two children in order, the button and then an old-statements message text. If either is missing
 * it throws a NullPointerException naming that id. Otherwise it returns a binding over the
 * ConstraintLayout root.
 */
package app.debitcard.binding;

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

import com.dralevan.debitcard.R;

/**
 * The type Transactions bank statements link item binding.
 */
public final class TransactionsBankStatementsLinkItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Button view statements.
     */
    @NonNull
    public final Button buttonViewStatements;


    /**
     * Receives both found views, but keeps only the button, alongside the root.
     */
    private TransactionsBankStatementsLinkItemBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull Button buttonViewStatements,
                                                      @NonNull TextView textViewOldStatementsMessage) {
        this.rootView = rootView;
        this.buttonViewStatements = buttonViewStatements;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionsBankStatementsLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root parent-suited layout params. Attaching
        // happens only under the flag, which needs a non-null parent.
        View root = inflater.inflate(R.layout.listitem_transactions_bank_statements_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionsBankStatementsLinkItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            // The button is checked first, so when both views are missing the message names the
            // button's id.
            id = R.id.button_transactions_view_statements;
            Button buttonViewStatements = ViewBindings.findChildViewById(rootView, id);
            if (buttonViewStatements == null) {
                break missingId;
            }

            id = R.id.text_view_view_old_statements_message;
            // The message text must be present for bind to succeed, even though no field holds it
            // afterwards.
            TextView textViewOldStatementsMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewOldStatementsMessage == null) {
                break missingId;
            }

            // A root of a type other than ConstraintLayout makes this cast throw a
            // ClassCastException.
            return new TransactionsBankStatementsLinkItemBinding((ConstraintLayout) rootView,
                    buttonViewStatements, textViewOldStatementsMessage);
        }
        // The message carries the full resource name for whichever of the two ids failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
