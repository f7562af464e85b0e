package com.dralevan.MobileBanking.alrolia;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import j1.c_2;

public class AlroLiaFragment_ViewBinding implements Unbinder {
    private AlroLiaFragment fragment;

    public AlroLiaFragment_ViewBinding(AlroLiaFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mInvestAccountCard = c_2.e(view, R.Id.invest_messages_card, "field 'mInvestAccountCard'", CardView.class);
        fragment.mBankAccountCard = c_2.e(view, R.Id.bank_messages_card, "field 'mBankAccountCard'", CardView.class);
        fragment.mUnReadMessageCountText = c_2.e(view, R.Id.unread_message_count, "field 'mUnReadMessageCountText'", TextView.class);
        fragment.mCreditCard = c_2.e(view, R.Id.credit_card_messages_card, "field 'mCreditCard'", CardView.class);
    }

    @Override
    public void unbind() {
        AlroLiaFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mInvestAccountCard = null;
        fragment.mBankAccountCard = null;
        fragment.mUnReadMessageCountText = null;
        fragment.mCreditCard = null;
    }
}
