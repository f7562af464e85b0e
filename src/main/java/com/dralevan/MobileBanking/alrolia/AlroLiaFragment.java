/*
 * Shows a card for each kind of account the user holds (investment, bank, credit card) on the
 * secure messages screen, and passes card taps to the host activity through AlroLiaListener. The
 * host is captured in onAttach and the views are bound in onViewCreated before updateCards chooses
 * the layout, so the listener is in place before any card is configured. A user with only a bank
 * account gets no card setup; the host is asked to open enrollment instead. The bank card also
 * shows the unread count held by the UnreadMessageCounter singleton.
 */
package com.dralevan.MobileBanking.alrolia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.system.InputValidator;

public class AlroLiaFragment extends BaseFragment2 {

    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroy; it stays null until the
     * view has been created.
     */
    private Unbinder unbinder;
    /**
     * The host activity, cast in onAttach; every card click and the enrollment redirect go through
     * it.
     */
    private AlroLiaListener listener;
    @BindView(R.id.unread_message_count)
    TextView mUnReadMessageCountText;
    @BindView(R.id.invest_messages_card)
    CardView mInvestAccountCard;
    @BindView(R.id.bank_messages_card)
    CardView mBankAccountCard;
    @BindView(R.id.credit_card_messages_card)
    CardView mCreditCard;

    /**
     * Reads the account flags from InputValidator when it runs. For example, bank only asks for
     * enrollment, while bank plus credit card shows those two cards and hides the investment card.
     */
    private void updateCards() {
        // Bank-only users skip the card setup entirely, so the cards keep whatever visibility the
        // inflated layout gave them.
        if(InputValidator.isBankAccount() && !InputValidator.isInvestmentAccount() && !InputValidator.isCreditCardAccount()){
            listener.openMessagesEnrollment();
        }else {
            if (InputValidator.isInvestmentAccount()) {
                mInvestAccountCard.setVisibility(View.VISIBLE);
                mInvestAccountCard.setOnClickListener(this::onInvestCardClicked);
            } else {
                mInvestAccountCard.setVisibility(View.GONE);
            }

            if (InputValidator.isBankAccount()) {
                mBankAccountCard.setVisibility(View.VISIBLE);
                // A count of 0 uses a dedicated string, since English plural rules never select
                // the zero quantity. Any other count picks the plural form and fills it; for
                // example, 3 gives the "other" form with 3.
                int count = UnreadMessageCounter.getInstance().getCount();
                String messageText = (count == 0) ? getResources().getString(R.string.no_unread_messages) :
                        getResources().getQuantityString(R.plurals.unread_messages_count, count, count);
                // String.format ignores extra arguments, so text with no placeholder left comes
                // back unchanged.
                mUnReadMessageCountText.setText(String.format(messageText, count));
                mBankAccountCard.setOnClickListener(this::onBankCardClicked);
            } else {
                mBankAccountCard.setVisibility(View.GONE);
            }

            if (InputValidator.isCreditCardAccount()) {
                mCreditCard.setVisibility(View.VISIBLE);
                mCreditCard.setOnClickListener(this::onCreditCardClicked);
            } else {
                mCreditCard.setVisibility(View.GONE);
            }
        }
    }

    //region Listeners
    private void onInvestCardClicked(View view) {
        listener.openInvestMessages();
    }

    private void onBankCardClicked(View view) {
        listener.openBankMessages();
    }

    private void onCreditCardClicked(View view) {
        listener.openCreditCardMessages();
    }
    //endregion

    //region Lifecycle
    @Override
    protected String getTitle() {
        return getString(R.string.secure_messages);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast with a readable message when the host does not implement AlroLiaListener,
            // because every click handler depends on it.
            listener = (AlroLiaListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement AlroLiaFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_messages_secure, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if the fragment is destroyed before onViewCreated ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Must follow binding, because updateCards writes to the bound card fields.
        updateCards();
    }
    //endregion

    interface AlroLiaListener {
        /**
         * openMessagesEnrollment is called only for bank-only users; each other method is called
         * by its matching card's click.
         */
        void openInvestMessages();
        void openBankMessages();
        void openMessagesEnrollment();
        void openCreditCardMessages();
    }
}
