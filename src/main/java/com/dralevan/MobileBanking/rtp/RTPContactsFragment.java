package com.dralevan.MobileBanking.rtp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpContactsFragmentInjector;
import app.mapping.SessionState;
import app.payment.RequestMode;
import app.payments.Contact;
import app.transfer2.RecipientPicker;
import app.zelle.di.ZelleFragmentComponent;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts list of the Zelle flow: the recipients the picker loads, one of which is chosen for the
 * mode the screen was opened in (send, request, split, settings).
 */
public class RTPContactsFragment extends ComponentInitActivity implements RecipientPicker.RecipientPickerView {

    private static final String ARG_REQUEST_MODE = "request_mode";

    RecipientPicker presenter;
    SessionState sessionManager;

    private RequestMode requestMode;
    private ListView contactList;
    private final List<Contact> contacts = new ArrayList<>();
    private final List<Contact> selectedRecipients = new ArrayList<>();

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_money_choose_contact_list, container, false);
        contactList = view.findViewById(R.id.pop_list_view);
        contactList.setOnItemClickListener((parent, row, position, id) ->
                presenter.onRecipientSelected(contacts.get(position), requestMode));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getTitle());
        presenter.loadRecipients();
    }

    @Override
    public void onSuccess(List<Contact> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            names.add(contact.getFullName());
        }
        contactList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * A contact chosen to send money to or to request it from becomes the payment's: its tokens come
     * next (RTPContactsTokenFragment), then the amount. A split gathers its recipients here.
     */
    @Override
    public void addRecipient(Contact contact) {
        if (requestMode == RequestMode.SEND || requestMode == RequestMode.REQUEST) {
            RTPActivity activity = (RTPActivity) requireActivity();
            activity.getSessionStore().setSender(contact);
            activity.getSessionStore().setSendFlow(requestMode == RequestMode.SEND);
            activity.addFragment(new RTPContactsTokenFragment(), true);
        } else {
            selectedRecipients.add(contact);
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
        component.plus(new RtpContactsFragmentInjector.RtpContactsFragmentModule(this)).inject(this);
    }
}
