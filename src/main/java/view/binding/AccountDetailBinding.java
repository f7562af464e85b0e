/*
 * Binds a ConstraintLayout root to its two required TextViews, accountDetail and accountHeader,
 * giving typed access to them. bind looks up each child by id. It returns a binding that holds the
 * root and both views, or throws when one of them is missing.
 */
package view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.zensario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class AccountDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountDetail;

    @NonNull
    public final TextView accountHeader;

    private AccountDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accountDetail, @NonNull TextView accountHeader) {
        this.rootView = rootView;
        this.accountDetail = accountDetail;
        this.accountHeader = accountHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a break it names the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.account_detail;
            TextView accountDetail = ViewBindings.findChildViewById(rootView, id);
            if (accountDetail == null) {
                break missingId;
            }

            id = R.id.account_header;
            TextView accountHeader = ViewBindings.findChildViewById(rootView, id);
            if (accountHeader == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
            return new AccountDetailBinding((ConstraintLayout) rootView, accountDetail,
                    accountHeader);
        }
        // Reached only through a break; turns the id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
