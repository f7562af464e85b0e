/*
 * Binds the select-account layout: a FrameLayout root containing three header-plus-list pairs, two
 * buttons, a scroll container and three included sub-layouts. inflate builds the tree from
 * R.layout.stk_fragment_select_account, and bind looks up every required descendant in order.
 * Included views are wrapped in their own bindings, and the constructor runs only when all lookups
 * succeeded. Otherwise bind throws with the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.selectaccount.widget.AccountTypeHeaderView;

/**
 * Binding-equivalent POJO for
 * {@code res/layout/stk_fragment_select_account.xml}.
 */
public final class SelectAccountBinding implements ViewBinding {

    /**
     * The view given to bind, cast to FrameLayout.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final Button accountInfoUseDisclaimer;
    @NonNull public final Button addAccountButton;
    /**
     * The view with id content, a NestedScrollView found among the root's descendants.
     */
    @NonNull public final NestedScrollView contentView;
    @NonNull public final AccountTypeHeaderView externalAccountsHeader;
    @NonNull public final RecyclerView externalAccountsRecyclerView;
    @NonNull public final AccountTypeHeaderView internalAccountsHeader;
    @NonNull public final RecyclerView internalAccountsRecyclerView;
    /**
     * These three fields and verificationError are nested bindings built from included views.
     * Their inner views are reached through them.
     */
    @NonNull public final LottieAnimationBinding progressPig;
    @NonNull public final RetryBinding outage;
    @NonNull public final AccountTypeHeaderView unsupportedAccountsHeader;
    @NonNull public final RecyclerView unsupportedAccountsRecyclerView;
    @NonNull public final PickerWarningBinding verificationError;

    /**
     * Every argument is kept in a field; only bind calls this constructor.
     */
    private SelectAccountBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button accountInfoUseDisclaimer,
            @NonNull Button addAccountButton,
            @NonNull NestedScrollView contentView,
            @NonNull AccountTypeHeaderView externalAccountsHeader,
            @NonNull RecyclerView externalAccountsRecyclerView,
            @NonNull AccountTypeHeaderView internalAccountsHeader,
            @NonNull RecyclerView internalAccountsRecyclerView,
            @NonNull LottieAnimationBinding progressPig,
            @NonNull RetryBinding outage,
            @NonNull AccountTypeHeaderView unsupportedAccountsHeader,
            @NonNull RecyclerView unsupportedAccountsRecyclerView,
            @NonNull PickerWarningBinding verificationError) {
        this.rootView = rootView;
        this.accountInfoUseDisclaimer = accountInfoUseDisclaimer;
        this.addAccountButton = addAccountButton;
        this.contentView = contentView;
        this.externalAccountsHeader = externalAccountsHeader;
        this.externalAccountsRecyclerView = externalAccountsRecyclerView;
        this.internalAccountsHeader = internalAccountsHeader;
        this.internalAccountsRecyclerView = internalAccountsRecyclerView;
        this.progressPig = progressPig;
        this.outage = outage;
        this.unsupportedAccountsHeader = unsupportedAccountsHeader;
        this.unsupportedAccountsRecyclerView = unsupportedAccountsRecyclerView;
        this.verificationError = verificationError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectAccountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so that bind receives the layout root; attaching to parent,
        // if requested, happens next.
        View root =
                inflater.inflate(R.layout.stk_fragment_select_account, parent, false);
        // A null parent with attachToParent set to true cannot be added to.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks twelve required ids in a fixed order and stops at the first absent one, whose id is
     * reported in the thrown message.
     */
    @NonNull
    public static SelectAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.account_info_use_disclaimer;
            Button accountInfoUseDisclaimer =
                    ViewBindings.findChildViewById(rootView, id);
            if (accountInfoUseDisclaimer == null) break missingId;

            // Field addAccountButton comes from id add_account, and contentView from id content.
            id = R.id.add_account;
            Button addAccountButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (addAccountButton == null) break missingId;

            id = R.id.content;
            NestedScrollView contentView =
                    ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;

            // The three header ids are camelCase while their lists use snake_case ids; each must
            // be spelled exactly as here.
            id = R.id.externalAccountsHeader;
            AccountTypeHeaderView externalAccountsHeader =
                    ViewBindings.findChildViewById(rootView, id);
            if (externalAccountsHeader == null) break missingId;

            id = R.id.external_accounts_recycler_view;
            RecyclerView externalAccountsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (externalAccountsRecyclerView == null) break missingId;

            id = R.id.internalAccountsHeader;
            AccountTypeHeaderView internalAccountsHeader =
                    ViewBindings.findChildViewById(rootView, id);
            if (internalAccountsHeader == null) break missingId;

            id = R.id.internal_accounts_recycler_view;
            RecyclerView internalAccountsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (internalAccountsRecyclerView == null) break missingId;

            id = R.id.progress_pig;
            View progressPigView = ViewBindings.findChildViewById(rootView, id);
            // Only the presence of the progress_pig view is checked here. Anything
            // LottieAnimationBinding.bind requires inside it is enforced there.
            if (progressPigView == null) break missingId;
            LottieAnimationBinding progressPig =
                    LottieAnimationBinding.bind(progressPigView);

            // The field outage is filled from id stk_outage and wrapped in a RetryBinding.
            id = R.id.stk_outage;
            View outageView = ViewBindings.findChildViewById(rootView, id);
            if (outageView == null) break missingId;
            RetryBinding outage = RetryBinding.bind(outageView);

            id = R.id.unsupportedAccountsHeader;
            AccountTypeHeaderView unsupportedAccountsHeader =
                    ViewBindings.findChildViewById(rootView, id);
            if (unsupportedAccountsHeader == null) break missingId;

            id = R.id.unsupported_accounts_recycler_view;
            RecyclerView unsupportedAccountsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (unsupportedAccountsRecyclerView == null) break missingId;

            // The field verificationError comes from id verification_error_view and is wrapped in
            // a PickerWarningBinding.
            id = R.id.verification_error_view;
            View verificationErrorView = ViewBindings.findChildViewById(rootView, id);
            if (verificationErrorView == null) break missingId;
            PickerWarningBinding verificationError =
                    PickerWarningBinding.bind(verificationErrorView);

            // A root that is not a FrameLayout throws ClassCastException here, even though every
            // lookup has passed.
            return new SelectAccountBinding(
                    (FrameLayout) rootView,
                    accountInfoUseDisclaimer,
                    addAccountButton,
                    contentView,
                    externalAccountsHeader,
                    externalAccountsRecyclerView,
                    internalAccountsHeader,
                    internalAccountsRecyclerView,
                    progressPig,
                    outage,
                    unsupportedAccountsHeader,
                    unsupportedAccountsRecyclerView,
                    verificationError);
        }
        // For example, if internal_accounts_recycler_view is absent, id holds
        // R.id.internal_accounts_recycler_view at the break. The message then ends with the name
        // in package:id/internal_accounts_recycler_view form.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
