/*
 * Lists the tokens of the draft's sender contact as tappable rows. When the presenter reports the
 * chosen token, it turns that token into the draft's Recipient and moves the RTP flow to its next
 * step. The rows and the tokens list are filled in the same order, so a row's position indexes its
 * token. The draft lives on the host RTPActivity and is read fresh on each use. The presenter is
 * set in initComponent and answers a selection through the view callbacks below: a recipient to
 * show, a blocked alert or an error.
 */
package com.dralevan.MobileBanking.rtp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.List;

import app.bank.data.ServiceError;
import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpContactsTokenInjector;
import app.mapping.SessionState;
import app.payment.PaymentDraft;
import app.payment.Recipient;
import app.payments.AccountToken;
import app.payments.Contact;
import app.payments.PhoneToken;
import app.payments.Token;
import app.transfer2.RecipientTokenPresenter;
import app.zelle.di.ZelleFragmentComponent;

/**
 * The tokens (e-mail addresses, phone numbers, accounts) of the contact in the draft (written from
 * its callers: its injector and the edit screen that returns to it); the one chosen becomes the
 * payment's recipient and the flow goes on to the amount.
 */
public class RTPContactsTokenFragment extends ComponentInitActivity implements RecipientTokenPresenter.RecipientTokenView {

    /**
     * Set by the injector module built in initComponent.
     */
    RecipientTokenPresenter presenter;
    SessionState sessionManager;

    /**
     * Parallel to the adapter's labels, so index i of both is the same token. It is kept as a
     * field so the click listener can map a row position back to its token.
     */
    private final List<Token> tokens = new ArrayList<>();

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.rtp_string_contact);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_money_choose_contact_list, container, false);
        ListView tokenList = view.findViewById(R.id.pop_list_view);
        // The tokens come from the draft's sender; with no sender the list is shown empty.
        Contact contact = draft().getSender();
        // Cleared first because onCreateView runs again each time the view is recreated, and the
        // old tokens would otherwise be listed twice.
        tokens.clear();
        List<String> labels = new ArrayList<>();
        if (contact != null) {
            // The order is emails, then phones, then accounts; each group is skipped when its list
            // is null.
            if (contact.getEmailTokens() != null) tokens.addAll(contact.getEmailTokens());
            if (contact.getPhoneTokens() != null) tokens.addAll(contact.getPhoneTokens());
            if (contact.getAccountTokens() != null) tokens.addAll(contact.getAccountTokens());
        }
        for (Token token : tokens) {
            labels.add(token.getDisplayValue());
        }
        // Each row shows its token's display value in the platform's one-line list layout.
        tokenList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        // Only a payment that is sent needs the recipient's real-time availability looked up.
        tokenList.setOnItemClickListener((parent, row, position, id) ->
                presenter.selectRecipient(tokens.get(position), draft().isSendFlow()));
        return view;
    }

    /**
     * Requires the fragment to be attached to an RTPActivity; any other host makes the cast throw.
     */
    private PaymentDraft draft() {
        return ((RTPActivity) requireActivity()).getSessionStore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its work once the view it reports to is gone.
        presenter.onDestroy();
    }

    @Override
    public void showRecipient(Token token) {
        // PhoneToken maps to PHONE and AccountToken to ACCOUNT; any other token, including an
        // email, becomes EMAIL.
        Recipient.RecipientType type = token instanceof PhoneToken ? Recipient.RecipientType.PHONE
                : token instanceof AccountToken ? Recipient.RecipientType.ACCOUNT : Recipient.RecipientType.EMAIL;
        // The token as the contact holds it (a phone's digits, not the number as shown) is what the bank knows it by.
        String value = type == Recipient.RecipientType.ACCOUNT ? token.getId()
                : type == Recipient.RecipientType.PHONE ? ((PhoneToken) token).getPhoneNumber() : token.getDisplayValue();
        // Beside the identifying value, the recipient keeps the token's display value for showing
        // and its primary flag. Once it is stored, the flow goes to one step for a send and to
        // another for a request.
        draft().setRecipient(new Recipient(value, type, token.getDisplayValue(), token.isPrimary()));
        ((RTPActivity) requireActivity()).showFragmentForStep(draft().isSendFlow() ? 8 : 23, null);
    }

    @Override
    public void showBlockedRecipient(String recipientLabel) {
        // A one-button alert with no click listener that names the blocked recipient in its
        // message; no recipient is stored in this case.
        RtpNavigator.showAlert(getString(R.string.rtp_error_title),
                getString(R.string.zelle_activity_contact_onhold_message, recipientLabel), getString(android.R.string.ok), null);
    }

    @Override
    public void showLookupError() {
        // A failed lookup gets the same generic error as any other unexpected failure.
        showGenericError();
    }

    /** The number given is the bank's: the call-us flow opens with it. */
    @Override
    public void openTokenPicker(String bankPhone) {
        ((RTPActivity) requireActivity()).callAlly(bankPhone, true);
    }

    /**
     * Errors are shown by the host activity, not by this fragment.
     */
    @Override
    public void showError(ServiceError error) {
        ((RTPActivity) requireActivity()).showError(error);
    }

    @Override
    public void showGenericError() {
        ((RTPActivity) requireActivity()).showGenericError();
    }

    @Override
    public void showProgress() {
        // The progress pair and the loading pair both drive the same loading indicator.
        setLoading(true);
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    protected void initComponent(ZelleFragmentComponent component) {
        // Adds this fragment's module to the shared component and injects this fragment's fields.
        component.plus(new RtpContactsTokenInjector.RtpContactsTokenModule(this)).inject(this);
    }
}
