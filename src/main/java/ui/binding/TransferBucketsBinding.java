/*
 * Binds the fragment_transfer_buckets layout, whose root must be a NestedScrollView, to typed
 * references for a transfer screen with an amount area, a list, error and success states and a
 * save button. inflate builds the tree and calls bind, which looks up each required descendant by
 * id and hands the views to a private constructor that stores them in final fields. Any missing
 * view makes bind throw a NullPointerException naming the first absent id, so no partial binding
 * is created.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.transfers.ui.widgets.TransferAccountView;

/**
 * ViewBinding implementation for the R.layout.fragment_transfer_buckets layout
 */
public final class TransferBucketsBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind obtains it by casting rootView rather than by a
     * lookup.
     */
    private final NestedScrollView root;
    public final TransferAccountView bucketAccount;
    public final TextView amount;
    public final TextView amountError;
    public final TextView amountValue;
    public final ConstraintLayout amountView;
    public final ConstraintLayout dataBlock;
    /**
     * ConstraintLayout Group helpers: a Group sets the visibility of all the views it references
     * together, so showing or hiding errorGroup or successGroup switches a whole state at once.
     */
    public final Group errorGroup;
    public final TextView errorMessage;
    public final LinearLayout retryBlock;
    public final Button retryButton;
    public final TextView info;
    /**
     * List found under transfer_buckets_recycler_view; no adapter or layout manager is attached in
     * this class.
     */
    public final RecyclerView recyclerView;
    public final Button saveButton;
    public final Group successGroup;
    public final TextView successMessage;
    public final TextView transferAccountInfo;

    /**
     * Private, so bind is its only caller; each stored argument goes to the field of the same
     * name.
     */
    private TransferBucketsBinding(
            NestedScrollView rootView,
            TextView bucketsFailureMessage,
            TransferAccountView bucketAccount,
            TextView amount,
            TextView amountError,
            TextView amountValue,
            ConstraintLayout amountView,
            ConstraintLayout dataBlock,
            Group errorGroup,
            ImageView errorIcon,
            TextView errorMessage,
            LinearLayout retryBlock,
            Button retryButton,
            TextView info,
            RecyclerView recyclerView,
            Button saveButton,
            Group successGroup,
            ImageView successIcon,
            TextView successMessage,
            TextView transferAccountInfo) {
        this.root = rootView;
        this.bucketAccount = bucketAccount;
        this.amount = amount;
        this.amountError = amountError;
        this.amountValue = amountValue;
        this.amountView = amountView;
        this.dataBlock = dataBlock;
        this.errorGroup = errorGroup;
        this.errorMessage = errorMessage;
        this.retryBlock = retryBlock;
        this.retryButton = retryButton;
        this.info = info;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.successGroup = successGroup;
        this.successMessage = successMessage;
        this.transferAccountInfo = transferAccountInfo;
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView, so callers can scroll the root
     * without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no parent-supplied layout parameters and is not
     * attached anywhere.
     */
    public static TransferBucketsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws a
     * NullPointerException.
     */
    public static TransferBucketsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent, which bind
        // needs for its NestedScrollView cast; a non-null parent still supplies matching layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_transfer_buckets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a failing bind leaves the root already in parent.
        return bind(root);
    }

    /**
     * Accepts any tree inflated from this layout. Each found view is implicitly cast to its
     * declared type, so a view of the wrong class under an id throws ClassCastException rather
     * than the missing-view error.
     */
    public static TransferBucketsBinding bind(View rootView) {
        // Looks up every required child view; the first missing one breaks out with its id.
        int id;
        // Each break skips the return and lands at the throw, with id holding the failing lookup's
        // id. For example, if transfer_buckets_save is absent, every earlier check passes, id is
        // R.id.transfer_buckets_save, and the message names it.
        missingId: {
            id = R.id.buckets_failure_message;
            TextView bucketsFailureMessage = ViewBindings.findChildViewById(rootView, id);
            if (bucketsFailureMessage == null) {
                break missingId;
            }

            id = R.id.transfer_bucket_account;
            TransferAccountView bucketAccount = ViewBindings.findChildViewById(rootView, id);
            if (bucketAccount == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_amount_error;
            TextView amountError = ViewBindings.findChildViewById(rootView, id);
            if (amountError == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_amount_value;
            TextView amountValue = ViewBindings.findChildViewById(rootView, id);
            if (amountValue == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_amount_view;
            ConstraintLayout amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_data_block;
            ConstraintLayout dataBlock = ViewBindings.findChildViewById(rootView, id);
            if (dataBlock == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_error_group;
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_error_retry_block;
            LinearLayout retryBlock = ViewBindings.findChildViewById(rootView, id);
            if (retryBlock == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_error_retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_save;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_success_group;
            Group successGroup = ViewBindings.findChildViewById(rootView, id);
            if (successGroup == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_success_icon;
            ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
            if (successIcon == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_success_message;
            TextView successMessage = ViewBindings.findChildViewById(rootView, id);
            if (successMessage == null) {
                break missingId;
            }

            id = R.id.transfer_buckets_transfer_account_info;
            TextView transferAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (transferAccountInfo == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a missing child is reported
            // before a root of the wrong class fails with ClassCastException. Arguments must
            // follow the constructor's order exactly, because several share a view type and a swap
            // would compile silently.
            return new TransferBucketsBinding((NestedScrollView) rootView, bucketsFailureMessage,
                    bucketAccount, amount, amountError, amountValue, amountView, dataBlock,
                    errorGroup, errorIcon, errorMessage, retryBlock, retryButton, info, recyclerView,
                    saveButton, successGroup, successIcon, successMessage, transferAccountInfo);
        }
        // Converts the failing id to its full package:type/entry resource name for the message;
        // callers get an exception rather than a partly built binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
