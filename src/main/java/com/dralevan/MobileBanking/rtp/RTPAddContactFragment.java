/*
 * Lets a user create or edit a payment contact: first, last and nick name fields, plus three
 * RecyclerView lists of email, phone and account tokens. One Contact object holds the state, and
 * each adapter is handed that contact's own token lists. Edits to either name field, and callbacks
 * from the adapters through DismissListener, go to onDismiss. onDismiss re-runs the form check and
 * shows or hides the done menu item through canSubmit. Pressing done copies the names into the
 * contact, checks canProceed, shows progress and passes the contact to the PaymentFlowView
 * presenter. The presenter answers through showFlowError or hideProgress, and hideProgress leaves
 * the screen.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking2.AnalyticsTracker;
import app.payments.Contact;
import app.payments.EmailToken;
import app.payments.PhoneToken;
import app.bank.data.ServiceError;
import app.format.PhoneNumberFormatter;
import app.format.TextFormatUtils;
import app.auth3.AppSession;
import app.transfer2.DismissListener;
import app.transfer2.PaymentFlowView;
import app.transfer2.PaymentPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.rtp.adapters.RTPAccountTokenAdapter;
import com.dralevan.MobileBanking.rtp.adapters.RTPTokenAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Serves as the view-actions target for the payment presenter and as the DismissListener for all
 * three token adapters.
 */
public class RTPAddContactFragment extends BaseFragment2 implements PaymentFlowView.PaymentFlowViewActions, DismissListener {

    /**
     * ButterKnife fills this and the other bound views in onViewCreated, so they are null before
     * that call.
     */
    @BindView(R.id.rtp_first_name)
    EditText firstName;

    @BindView(R.id.rtp_last_name)
    EditText lastName;

    @BindView(R.id.rtp_nick_name)
    EditText nickName;

    /**
     * Holds the list of email tokens, drawn by EmailAdapter.
     */
    @BindView(R.id.rtp_email)
    RecyclerView emailLayout;

    @BindView(R.id.rtp_phone_recyclerview)
    RecyclerView phoneLayout;

    @BindView(R.id.rtp_account)
    RecyclerView accountLayout;

    /**
     * Holds the last validity result. It starts false, so the done item stays hidden until
     * onDismiss finds the form valid.
     */
    private boolean canSubmit;
    /**
     * Starts as an empty Contact in onCreate. onViewCreated replaces it when a "contactMethod"
     * argument is present.
     */
    private Contact contact;
    /**
     * Created in onViewCreated and disposed in onDestroyView, so it is only usable while the view
     * exists.
     */
    private PaymentFlowView paymentFlow;

    /**
     * A null or empty email list passes. One address that fails the format check makes the whole
     * list fail.
     */
    private boolean areEmailsValid() {
        if (contact.getEmailTokens() != null && !contact.getEmailTokens().isEmpty()) {
            for (EmailToken token : contact.getEmailTokens()) {
                if (!TextFormatUtils.isEmailAddress(token.getEmailAddress())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Both first and last name must be non-blank after trimming, so "  " counts as empty. The
     * nickname is not checked.
     */
    private boolean isNameValid() {
        return !(firstName.getText() == null || lastName.getText() == null) &&
                (!app.account.support.StringUtils.isBlank(firstName.getText().toString().trim()) && !app.account.support.StringUtils.isBlank(lastName.getText().toString().trim()));
    }

    /**
     * Same rule as the email check, applied to phone numbers: no tokens passes, and one bad number
     * fails.
     */
    private boolean arePhonesValid() {
        if (contact.getPhoneTokens() != null && !contact.getPhoneTokens().isEmpty()) {
            for (PhoneToken token : contact.getPhoneTokens()) {
                if (!AmountParser.isValidPhone(token.getPhoneNumber())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Needs at least one token of any kind, every token valid and both names present. For example,
     * a contact with names but no tokens gives false.
     */
    private boolean isFormValid() {
        return (!contact.getEmailTokens().isEmpty() || !contact.getPhoneTokens().isEmpty() ||
                !contact.getAccountTokens().isEmpty()) &&
                areEmailsValid() && arePhonesValid() && isNameValid();
    }

    /**
     * Names are trimmed before storing, but the nickname is stored exactly as typed.
     */
    private void submitContact() {
        contact.setFirstName(firstName.getText().toString().trim());
        contact.setLastName(lastName.getText().toString().trim());
        contact.setNickName(nickName.getText().toString());

        // Progress is shown and the flow started only when the contact validator accepts the
        // contact.
        if (canProceed(contact)) {
            showProgress();
            paymentFlow.showPaymentFlow(contact);
        }
    }

    @Override
    public void showFlowError(ServiceError error) {
        RtpNavigator.showError(error);
    }

    @Override
    public boolean canProceed(Contact contact) {
        int count = contact.getTokenCount();
        return AmountParser.validateContact(contact, getContext(), count);
    }

    @Override
    public void showProgress() {
        RtpNavigator.setLoading(true);
    }

    /**
     * Ends this screen once the flow finishes. It closes the loading dialog, sets the bill
     * manager's updating flag, then navigates back.
     */
    @Override
    public void hideProgress() {
        RtpNavigator.dismissDialog();
        AppSession.getInstance().getBillManager().setUpdating(true);
        RtpNavigator.navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependency injection runs first, before any state is set up.
        Objects.requireNonNull(AllyBankApplication.getComponent()).inject(this);
        contact = new Contact();
        canSubmit = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu, so only this screen's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_rtp_add_contact, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_rtp_add_contact, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter created in onViewCreated.
        paymentFlow.dispose();
        // Clears the navigator callbacks when the view goes away.
        RtpNavigator.clearCallbacks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_done:
                // Hides the keyboard before submitting, so the result UI is not covered by it.
                RtpNavigator.hideKeyboard(getView());
                submitContact();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The done item's visibility follows canSubmit. onDismiss invalidates the menu so this
        // method runs again.
        menu.findItem(R.id.action_done).setVisible(canSubmit);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this, view);
        RtpNavigator.setupToolbar();
        AnalyticsTracker.getInstance().trackState("Add Contact", "Zelle Recipient", "Contacts");
        // The presenter receives this fragment as its view-actions callback.
        paymentFlow = new PaymentPresenter(this, getResources());

        if (getArguments() != null && getArguments().getParcelable("contactMethod") != null) {
            final Contact argument = (Contact) getArguments().getParcelable("contactMethod");

            if (argument != null) {
                // Builds a new Contact from the passed argument, replacing the empty one made in
                // onCreate.
                contact = new Contact(argument);
            }
        }

        // The fields are filled before the watchers are attached, so the initial fill does not
        // trigger validation; the call to onDismiss at the end does that.
        firstName.setText(contact.getFirstName());
        lastName.setText(contact.getLastName());
        nickName.setText(contact.getNickName());

        // Each edit to either name field re-runs validation through onDismiss.
        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onDismiss();
            }
        });

        lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onDismiss();
            }
        });

        phoneLayout.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Each adapter gets the contact's token list and this fragment as its DismissListener, so
        // list edits also re-validate.
        PhoneAdapter phoneAdapter = new PhoneAdapter(view.getContext(), contact.getPhoneTokens(), this);
        phoneLayout.setAdapter(phoneAdapter);

        emailLayout.setLayoutManager(new LinearLayoutManager(view.getContext()));
        EmailAdapter emailAdapter = new EmailAdapter(view.getContext(), contact.getEmailTokens(), this);
        emailLayout.setAdapter(emailAdapter);

        accountLayout.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RTPAccountTokenAdapter accountTokenAdapter = new RTPAccountTokenAdapter(view.getContext(),
                contact.getAccountTokens(), this);
        accountLayout.setAdapter(accountTokenAdapter);
        // Validates once at start, so a prefilled valid contact shows the done item at once.
        onDismiss();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.rtp_add_contact);
    }

    // Re-checks the form and refreshes the done action when its state changes.
    @Override
    public void onDismiss() {
        boolean isValid = isFormValid();

        // Invalidates the menu only when validity actually flips, not on every keystroke.
        if (isValid != canSubmit) {
            canSubmit = isValid;

            // The activity is null while the fragment is detached, and then the menu refresh is
            // skipped.
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Sets up the email token list: email input configuration, plain text input type, and the
     * email label for adding a token.
     */
    class EmailAdapter extends RTPTokenAdapter<EmailToken> {

        EmailAdapter(Context context, List<EmailToken> tokens, DismissListener listener) {
            super(context, tokens, listener);
        }

        @Override
        protected void configureEditText(EditText editText) {
            AmountParser.configureEmailInput(editText);
        }

        @Override
        public EmailToken createNewToken() {
            EmailToken token = new EmailToken();
            // Each new email token is marked primary.
            token.setPrimary(true);
            return token;
        }

        @Override
        public String getTokenText(EmailToken token) {
            return token.getEmailAddress();
        }

        @Override
        protected int getAddTokenLabel() {
            return R.string.email_address_label;
        }

        @Override
        protected int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * Sets up the phone token list: phone input type and configuration. Numbers are displayed
     * through PhoneNumberFormatter.
     */
    class PhoneAdapter extends RTPTokenAdapter<PhoneToken> {

        PhoneAdapter(Context context, List<PhoneToken> tokens, DismissListener listener) {
            super(context, tokens, listener);
        }

        @Override
        protected void configureEditText(EditText editText) {
            AmountParser.configurePhoneInput(editText);
        }

        @Override
        public PhoneToken createNewToken() {
            PhoneToken token = new PhoneToken();
            // Each new phone token is marked primary.
            token.setPrimary(true);
            return token;
        }

        @Override
        public String getTokenText(PhoneToken token) {
            return PhoneNumberFormatter.formatPhoneNumber(token.getPhoneNumber());
        }

        @Override
        protected int getAddTokenLabel() {
            return R.string.zelle_registration_phone_number;
        }

        @Override
        protected int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    }

}
