/*
 * Connects AlroLiaFragment's four annotated view fields to views in its inflated layout and clears
 * them again on unbind. ButterKnife.bind returns an instance of this class as the Unbinder the
 * fragment keeps.
 */
package com.dralevan.MobileBanking.alrolia;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class AlroLiaFragment_ViewBinding implements Unbinder {
    private AlroLiaFragment fragment;

    public AlroLiaFragment_ViewBinding(AlroLiaFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time. The quoted field name appears in that error.
        fragment.mInvestAccountCard = Utils.findRequiredViewAsType(view, R.id.invest_messages_card, "field 'mInvestAccountCard'", CardView.class);
        fragment.mBankAccountCard = Utils.findRequiredViewAsType(view, R.id.bank_messages_card, "field 'mBankAccountCard'", CardView.class);
        fragment.mUnReadMessageCountText = Utils.findRequiredViewAsType(view, R.id.unread_message_count, "field 'mUnReadMessageCountText'", TextView.class);
        fragment.mCreditCard = Utils.findRequiredViewAsType(view, R.id.credit_card_messages_card, "field 'mCreditCard'", CardView.class);
    }

    @Override
    public void unbind() {
        AlroLiaFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind is an error rather than a no-op; the fragment avoids this by
            // checking its own unbinder for null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the view fields is what lets a later call detect that
        // unbinding already happened.
        this.fragment = null;
        fragment.mInvestAccountCard = null;
        fragment.mBankAccountCard = null;
        fragment.mUnReadMessageCountText = null;
        fragment.mCreditCard = null;
    }
}
