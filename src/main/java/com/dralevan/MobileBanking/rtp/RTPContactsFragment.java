/*
 * Contact picker of the payment flow, working in the RequestMode passed to newInstance. The
 * injected RecipientPicker loads the contacts, which onSuccess puts into the list, and it is told
 * of each tap. addRecipient then acts by mode. For send or request it stores the contact in the
 * session store and opens token choice. In settings it opens the contact editor, and otherwise it
 * toggles the contact in the shared participant list. In split mode several rows can be checked
 * and the action button, labelled with the pick count, goes on to the split amount; in settings
 * the button adds a new contact.
 */
package com.dralevan.MobileBanking.rtp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.auth3.AppSession;
import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpContactsFragmentInjector;
import app.mapping.SessionState;
import app.payment.Participant;
import app.payment.RequestMode;
import app.payments.Contact;
import app.payments.Token;
import app.transfer2.RecipientPicker;
import app.zelle.di.ZelleFragmentComponent;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts list of the Zelle flow: the recipients the picker loads, one of which is chosen for the
 * mode the screen was opened in (send, request, settings), or several for a split, whose Next goes on to its amount.
 * In settings a contact opens its editor, and Add contact a blank one.
 */
public class RTPContactsFragment extends ComponentInitActivity implements RecipientPicker.RecipientPickerView {

    private static final String ARG_REQUEST_MODE = "request_mode";

    /**
     * Filled by the injection in initComponent; both onCreateView's row taps and onViewCreated
     * rely on it.
     */
    RecipientPicker presenter;
    SessionState sessionManager;

    /**
     * Stays null without arguments; in that case neither button branch applies and addRecipient
     * treats taps as split toggles.
     */
    private RequestMode requestMode;
    private ListView contactList;
    private Button actionButton;
    /**
     * Mirrors the adapter's rows, so a row position indexes the same contact.
     */
    private final List<Contact> contacts = new ArrayList<>();
    /** A split's picks, as its amount and review screens read them (the session's split participants). */
    private final List<Participant> selectedRecipients = AppSession.getInstance().getBillManager().getContactList();

    public static RTPContactsFragment newInstance(RequestMode requestMode) {
        RTPContactsFragment fragment = new RTPContactsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST_MODE, requestMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.rtp_string_contact);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestMode = (RequestMode) getArguments().getSerializable(ARG_REQUEST_MODE);
        }
        // A split starts with no one picked.
        if (requestMode == RequestMode.SPLIT) {
            // The participant list belongs to the session's bill manager rather than this
            // fragment, so picks from an earlier split would otherwise remain.
            selectedRecipients.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_money_choose_contact_list, container, false);
        contactList = view.findViewById(R.id.pop_list_view);
        contactList.setOnItemClickListener((parent, row, position, id) -> {
            presenter.onRecipientSelected(contacts.get(position), requestMode);
            // The check mark is set from the participant list after the presenter has acted, so it
            // reflects what addRecipient did rather than the tap itself.
            contactList.setItemChecked(position, isPicked(contacts.get(position)));
        });
        actionButton = view.findViewById(R.id.pop_contacts_action_button);
        if (requestMode == RequestMode.SPLIT) {
            // Multiple-choice mode lets several rows stay checked for a split.
            contactList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            actionButton.setVisibility(View.VISIBLE);
            // Next goes on to the split amount screen.
            actionButton.setOnClickListener(button -> ((RTPActivity) requireActivity()).addFragment(new RTPSplitAmountFragment(), true));
        } else if (requestMode == RequestMode.SETTINGS) {
            actionButton.setText(R.string.rtp_add_contact);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(button -> ((RTPActivity) requireActivity()).addFragment(new RTPAddContactFragment(), true));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getTitle());
        // Loading starts only once the view exists, because onSuccess writes to the list view.
        presenter.loadRecipients();
    }

    @Override
    public void onSuccess(List<Contact> contacts) {
        // The whole list is replaced so that positions line up with the new adapter.
        this.contacts.clear();
        this.contacts.addAll(contacts);
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            names.add(contact.getFullName());
        }
        contactList.setAdapter(new ArrayAdapter<>(requireContext(), requestMode == RequestMode.SPLIT
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
        for (int i = 0; i < contacts.size(); i++) {
            // Re-checks the rows whose contact is already a participant, so earlier picks show
            // again.
            contactList.setItemChecked(i, isPicked(contacts.get(i)));
        }
        showPicked();
    }

    private boolean isPicked(Contact contact) {
        for (Participant participant : selectedRecipients) {
            // Contacts are matched by contact id, so a contact reloaded as a new object still
            // counts as picked.
            if (participant.getContact().getContactId().equals(contact.getContactId())) {
                return true;
            }
        }
        return false;
    }

    /** Next counts the split's picks, and waits for one. */
    private void showPicked() {
        if (requestMode == RequestMode.SPLIT) {
            // With no picks Next is disabled; with two picks its label is formatted with 2.
            actionButton.setEnabled(!selectedRecipients.isEmpty());
            actionButton.setText(getString(R.string.rtp_split_next, selectedRecipients.size()));
        }
    }

    /** The contact's first token that is not suspended: the one a split's request goes to. */
    private static Token activeToken(Contact contact) {
        // E-mail tokens are tried first, then phone, then account; the result is null when every
        // token is suspended or there are none.
        List<Token> tokens = new ArrayList<>(contact.getEmailTokens());
        tokens.addAll(contact.getPhoneTokens());
        tokens.addAll(contact.getAccountTokens());
        for (Token token : tokens) {
            if (!token.isSuspended()) {
                return token;
            }
        }
        return null;
    }

    /**
     * A contact chosen to send money to or to request it from becomes the payment's: its tokens come
     * next (RTPContactsTokenFragment), then the amount. A split gathers its recipients here; in settings
     * the contact opens in its editor.
     */
    @Override
    public void addRecipient(Contact contact) {
        // setSendFlow records true for a send and false for a request.
        if (requestMode == RequestMode.SEND || requestMode == RequestMode.REQUEST) {
            RTPActivity activity = (RTPActivity) requireActivity();
            activity.getSessionStore().setSender(contact);
            activity.getSessionStore().setSendFlow(requestMode == RequestMode.SEND);
            activity.addFragment(new RTPContactsTokenFragment(), true);
        } else if (requestMode == RequestMode.SETTINGS) {
            Bundle arguments = new Bundle();
            // The editor receives the contact as a Parcelable under "selected_contact".
            arguments.putParcelable("selected_contact", contact);
            RTPEditContactFragment fragment = new RTPEditContactFragment();
            fragment.setArguments(arguments);
            ((RTPActivity) requireActivity()).addFragment(fragment, true);
        } else if (!isPicked(contact)) {
            selectedRecipients.add(new Participant(contact, activeToken(contact)));
            showPicked();
        } else {
            // Removes only the first participant with the same contact id, then refreshes the
            // button.
            for (int i = 0; i < selectedRecipients.size(); i++) {
                if (selectedRecipients.get(i).getContact().getContactId().equals(contact.getContactId())) {
                    selectedRecipients.remove(i);
                    break;
                }
            }
            showPicked();
        }
    }

    @Override
    public void closeScreen() {
        RtpNavigator.navigateBack();
    }

    @Override
    public void showErrorDialog(String errorTitle, String errorMessage) {
        RtpNavigator.showAlert(errorTitle, errorMessage, getString(android.R.string.ok), null);
    }

    @Override
    public void setCounter(TextView counterText, int count) {
        // Shows the count as plain digits, for example 3 as "3".
        counterText.setText(String.valueOf(count));
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    protected void initComponent(ZelleFragmentComponent component) {
        // Injects this fragment through a subcomponent whose module is built around this fragment.
        component.plus(new RtpContactsFragmentInjector.RtpContactsFragmentModule(this)).inject(this);
    }
}
