/*
 * Lets the user build and edit a list of email or phone delivery methods and sends that list to
 * the server through async tasks, whose results return through the listener callbacks below. The
 * rsa_setup_flow argument picks the mode. In setup mode, typed contacts are added locally and the
 * whole list is submitted on Continue. Otherwise each new contact is verified with the server on
 * its own, and removals go to the server after a confirm dialog. Once the view exists, list
 * changes go through setContacts, which refreshes the adapter, the dividers, the add field and the
 * Continue button against the min and max integer resources. A successful submit marks RSA setup
 * complete and passes the response to the host AuthFlowListener.
 */
package com.dralevan.MobileBanking.authentication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.bank.data.AuthenticationResponse;
import app.bank.data.DeliveryMethod;
import app.bank.data.ErrorInfo;
import app.bank.data.MfaResponse;
import app.bank.data.ServiceError;
import app.contacts.ContactsAdapter;
import app.system.InputValidator;
import app.tracking2.AnalyticsTracker;

import asynctasks.RsaAddContactsTask;
import asynctasks.RsaAddSingleContactTask;
import asynctasks.RsaRemoveContactTask;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import listeners.ContactUpdateListener;
import listeners.ContactsListener;

public class DeliveryMethodsFragment2 extends Fragment
        implements ContactsAdapter.OnContactRemoveListener,
                ContactsListener,
                ContactUpdateListener {

    private final String TAG = DeliveryMethodsFragment2.class.getSimpleName();
    private AppSession appManager;
    private LoginActivity activity;

    private TextView.OnEditorActionListener textActionListener;

    private EditText contactEditText;
    private TextInputLayout contactInputLayout;
    private Button continueButton;
    private View topDivider;
    private View bottomDivider;
    /**
     * Set by validateContact when the text is valid. It is then used by addContactToList or by the
     * single-contact verify task, and keeps the last valid entry until replaced.
     */
    private DeliveryMethod pendingContact;

    private AuthFlowListener listener;

    private ArrayList<DeliveryMethod> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    /**
     * Defaults to setup mode; onCreate overrides it from the arguments.
     */
    private boolean rsaSetupFlow = true;
    /**
     * Set only when Continue is pressed with text outside setup mode, so that a successful verify
     * is followed by a full submit. Both result callbacks clear it.
     */
    private boolean addingContact = false;

    /**
     * Holds unsent input text from onDestroyView until the next onViewCreated restores it.
     */
    private Bundle savedText = null;

    public DeliveryMethodsFragment2() {

        // On Done the typed text is validated. Invalid text returns true, marking the action
        // handled. Valid text is added locally in setup mode or sent for verification otherwise,
        // then false leaves the default Done handling to the system.
        textActionListener = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                String currentText = contactEditText.getText().toString();
                boolean validated = validateContact(currentText);
                if (validated) {
                    if (!rsaSetupFlow){
                        verifyPendingContact();
                    } else {
                        addContactToList();
                    }
                    return false;
                }
                return true;
            } else {
                return false;
            }
        };
    }

    /**
     * Relies on validateContact having just set pendingContact. The same list object goes back
     * through setContacts so the adapter and button states refresh.
     */
    private void addContactToList() {
        contacts.add(pendingContact);
        setContacts(contacts);
        contactEditText.getText().clear();
        contactEditText.clearFocus();
        ((BaseActivity) getActivity()).hideKeyboard(contactEditText);
    }

    /**
     * Example: with a max resource of 3, the input is hidden once the third contact is added and
     * shown again after one is removed.
     */
    private void updateAddVisibility() {
        if (contacts.size() >= getResources().getInteger(R.integer.max_number_of_delivery_methods)) {
            contactInputLayout.setVisibility(View.GONE);
        } else {
            contactInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of these three starts a task behind a progress indicator. The matching callback
     * (onContactDeleted, onContactVerified or onContactsSubmitted) hides it again.
     */
    private void deleteContact(DeliveryMethod contact) {
        activity.showProgress(false);
        new RsaRemoveContactTask(this, contact).execute();
    }

    private void verifyPendingContact() {
        activity.showProgress(false);
        new RsaAddSingleContactTask(this, pendingContact).execute();

    }

    /**
     * Sends the current list together with the mode flag.
     */
    private void submitContacts() {
        activity.showProgress(false);
        new RsaAddContactsTask(this, contacts, rsaSetupFlow).execute();
    }

    /**
     * The keys must match those read in onCreate. A null list leaves contacts_list out, so the
     * fragment keeps its own empty list.
     */
    private static Bundle buildArguments(ArrayList<DeliveryMethod> argContacts, boolean argRsaSetupFlow) {
        Bundle args = new Bundle();
        if (argContacts != null) {
            args.putParcelableArrayList("contacts_list", argContacts);
        }
        args.putBoolean("rsa_setup_flow", argRsaSetupFlow);

        return args;
    }

    private void showErrorDialog(String message) {
        DeliveryMethodsFragment2.ErrorDialogFragment errorDialog = DeliveryMethodsFragment2.ErrorDialogFragment.newErrorInstance("", message);
        errorDialog.show(getActivity().getSupportFragmentManager(), "error_dialog_fragment_tag");
    }

    private int indexOfContact(String value) {

        int result = -1;
        for (int i = 0; i < contacts.size(); i++) {

            if (contacts.get(i).getValue().equalsIgnoreCase(value)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Button handler for the submit error alert; it navigates back through the activity.
     */
    private void onExitDialogClicked(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    private void onRemoveConfirmed(DeliveryMethod contact, DialogInterface dialog, int which) {
        deleteContact(contact);
    }

    /**
     * Handler given to the verify error alert; it also navigates back.
     */
    private void onExitDialogDismissed(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    /**
     * The two footer links pass straight through to the host listener, as retry and logout
     * requests.
     */
    private void onSupportedCarriersClicked(View v) {
        listener.onRetryRequested();
    }

    private void onMessageDataRatesClicked(View v) {
        listener.onLogoutRequested();
    }

    /**
     * An empty field submits the list as it stands. Invalid text stops here with an inline error.
     * Valid text in setup mode is appended and the whole list submitted at once. Otherwise the
     * entry is verified first, and addingContact makes the verify reply trigger the submit.
     */
    private void onContinueButtonClicked(View v) {

        String currentText = contactEditText.getText().toString();
        if (TextUtils.isEmpty(currentText)) {
            submitContacts();
        } else {
            boolean validated = validateContact(currentText);
            if (validated) {
                if (rsaSetupFlow) {
                    addContactToList();
                    submitContacts();
                } else {
                    addingContact = true;
                    verifyPendingContact();
                }
            }
        }

    }

    public static DeliveryMethodsFragment2 newInstanceWithContacts(ArrayList<DeliveryMethod> contacts, boolean rsaSetupFlow) {

        DeliveryMethodsFragment2 fragment = new DeliveryMethodsFragment2();
        Bundle args = buildArguments(contacts, rsaSetupFlow);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes no contacts, so the list starts empty.
     */
    public static DeliveryMethodsFragment2 newInstance(boolean rsaSetupFlow) {
        DeliveryMethodsFragment2 fragment = new DeliveryMethodsFragment2();
        Bundle args = buildArguments(null, rsaSetupFlow);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Local-only removal used in setup mode; an index at or past the end is ignored.
     */
    private void removeContactAt(int index) {

        if (index < contacts.size()) {

            contacts.remove(index);
            setContacts(contacts);
            updateContinueEnabled();
        }
    }

    /**
     * Removes by value after the server confirms a delete, matching case-insensitively. An empty
     * value, or no match, leaves the list unchanged.
     */
    private void removeContact(String contact) {

        if (!TextUtils.isEmpty(contact)) {

            int index = indexOfContact(contact);
            if (index != -1) {
                contacts.remove(index);
                setContacts(contacts);
                updateContinueEnabled();
            }

        }
    }

    /**
     * Stores the field text under the key that onViewCreated reads back.
     */
    private Bundle buildTextState() {

        Bundle args = new Bundle();

        String currentEditTextValue = contactEditText.getText().toString();

        args.putString("contact_edit_text_value", currentEditTextValue);

        return args;
    }

    /**
     * Example: with a min resource of 1, an empty list disables Continue and the first contact
     * enables it.
     */
    private void updateContinueEnabled() {
        if (contacts.size() >= getResources().getInteger(R.integer.min_number_of_delivery_methods)) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }


    /**
     * Uses INVISIBLE rather than GONE, so the dividers keep their layout space while the list is
     * empty.
     */
    private void updateDividers() {

        if (contacts.size() >= 1) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the list reference, which may be the same object or a server-provided list, and
     * refreshes every size-dependent view. It needs the adapter and views made in onViewCreated.
     */
    private void setContacts(ArrayList<DeliveryMethod> contacts) {
        this.contacts = contacts;
        adapter.setContacts(contacts);
        adapter.notifyDataSetChanged();
        updateDividers();
        updateAddVisibility();
        updateContinueEnabled();
    }

    /**
     * Returns true only for non-empty text that InputValidator accepts. The validator's message
     * and detail become the first two DeliveryMethod arguments.
     */
    private boolean validateContact(String currentText) {
        boolean result = false;

        // check if contact is present, display an error if not.
        if (TextUtils.isEmpty(currentText)) {

            // An empty field is only an error while no contacts exist; with contacts present it
            // returns false without any message.
            if (contacts.size() == 0) {
                showErrorDialog(getString(R.string.contact_empty_error_code_message));
            }
        } else {
            ErrorInfo validation = new InputValidator().validateEmailOrPhone(currentText, activity);
            if (validation.isValid()) {
                // Clears any earlier inline error once the text passes.
                contactInputLayout.setError(null);
                result = true;
                String message = validation.getMessage();
                String detail = validation.getDetail();
                pendingContact = new DeliveryMethod(message, detail, "", "");

            } else {
                contactInputLayout.setError(validation.getTitle());
            }

        }


        return result;
    }


    /**
     * A null reply, or one with no delivery methods, shows the generic apology error. One specific
     * error code is mapped to the INVALID_EMAIL service error, and any other error shows an alert
     * whose handler navigates back. On success the server's list replaces the local one and is
     * also stored in the session user info, then the field is cleared.
     */
    @Override
    public void onContactVerified(DefaultingJsonObject response) {
        activity.hideProgress();
        // The submit-after-verify request holds for this reply only, whatever its outcome.
        final boolean submitAfterVerify = addingContact;
        addingContact = false;
        if (response != null) {
            MfaResponse mfaResponse = new MfaResponse(response, response.getStatus());

            if (mfaResponse.getError() != null) {
                if (mfaResponse.getError().getCode().equalsIgnoreCase("USB_COM_238")) {
                    ServiceError error = AppSession.lookupError("INVALID_EMAIL");
                    activity.handleError(error,getActivity());
                } else {
                    activity.showAlert(mfaResponse.getError().getTitle(), mfaResponse.getError().getMessage(), null, true, getActivity(), this::onExitDialogDismissed, null);
                }
            } else if (mfaResponse.getDeliveryMethods().size() > 0){

                try {
                    // If any step in this block throws, the remaining steps, including the pending
                    // submit, are skipped and the exception is only logged.
                    AppSession.getInstance().getAuthManager().getUserInfo().setDeliveryMethods(mfaResponse.getDeliveryMethods());
                    setContacts(mfaResponse.getDeliveryMethods());

                    contactEditText.getText().clear();
                    contactEditText.clearFocus();
                    BaseActivity ba = (BaseActivity)getActivity();
                    // getActivity() can return null once the fragment is detached, hence the
                    // check.
                    if (ba != null) ba.hideKeyboard(contactEditText);

                    if (submitAfterVerify) {
                        submitContacts();
                    }

                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }


            } else {
                activity.showErrorMessage(ServiceError.apologyError(), getActivity(), null);
            }
        } else {
            activity.showErrorMessage(ServiceError.apologyError(), getActivity(), null);
        }
    }

    /**
     * On success the returned delivery methods are stored in the session (a failure there is only
     * logged), RSA setup is marked complete and the response goes to the host. Errors follow the
     * same code mapping as verification.
     */
    @Override
    public void onContactsSubmitted(DefaultingJsonObject response) {

        addingContact = false;
        activity.hideProgress();

        if (response != null) {

            AuthenticationResponse paswdResponse = new AuthenticationResponse(response, response.getStatus());

            if (paswdResponse.getError() != null) {

                if (paswdResponse.getError().getCode().equalsIgnoreCase("USB_COM_238")) {
                    ServiceError error = AppSession.lookupError("INVALID_EMAIL");
                    activity.handleError(error,getActivity());
                } else {
                    activity.showAlert( paswdResponse.getError().getTitle(), paswdResponse.getError().getMessage(), null, true, getActivity(), this::onExitDialogClicked, null);
                }
            } else {
                try {
                    AppSession.getInstance().getAuthManager().getUserInfo().setDeliveryMethods(paswdResponse.getDeliveryMethods());
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
                appManager.getAuthManager().setRsaSetupComplete(true);
                listener.onPasswordCreated(paswdResponse );
            }
        } else {
            activity.showErrorMessage(ServiceError.apologyError(), getActivity(), null);
        }
    }



    /**
     * The last remaining contact cannot be removed; an informational dialog is shown instead. In
     * setup mode removal is immediate and local. Otherwise a Yes/No dialog carries a listener that
     * starts the server delete through onRemoveConfirmed.
     */
    @Override
    public void onContactRemove(int position, DeliveryMethod contact) {
        if (adapter.getCount() == 1) {
            activity.showConfirmDialog("",
                    getString(R.string.delivery_methods_remove_last_item_error),
                    null,
                    null,
                    null,
                    null );
        } else {

            if (rsaSetupFlow) {
                removeContactAt(position);
            } else {
                // The contact's label fills the placeholder in the delivery_methods_remove string.
                String message = String.format(getString(R.string.delivery_methods_remove), contact.getLabel());

                activity.showConfirmDialog("",
                        message,
                        "No",
                        "Yes",
                        null,
                        (dialog, i) -> {
                            onRemoveConfirmed(contact, dialog, i);
                        });

            }
        }

    }


    /**
     * The contact is dropped locally only when the server reports no error. One specific code is
     * looked up again through AppSession.lookupError before handling; any other error is handled
     * as received.
     */
    @Override
    public void onContactDeleted(DeliveryMethod contact, DefaultingJsonObject response) {

        activity.hideProgress();

        if (response != null) {

            ApiResponse paswdResponse = new ApiResponse(response);

            if (paswdResponse.getError() == null) {
                removeContact(contact.getValue());
            } else {
                if (paswdResponse.getError().getCode().equalsIgnoreCase("USB_SYS_058")) {
                    ServiceError error = AppSession.lookupError(paswdResponse.getError().getCode());
                    activity.handleError(error,getActivity());
                } else {
                    activity.handleError(paswdResponse.getError(), getActivity());
                }
            }
        } else {
            activity.showErrorMessage(ServiceError.apologyError(), getActivity(), null);
        }


    }


    /**
     * Both casts throw ClassCastException unless the host is a LoginActivity that implements
     * AuthFlowListener. If getInstance throws, appManager stays null and the failure is only
     * logged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (LoginActivity) getActivity();

        try {    // Might throw a runtime exception
            appManager = AppSession.getInstance();
        } catch (Exception e) {
            Logger.error(TAG, getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage(), e);
        }
        listener = (AuthFlowListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {

            Bundle args = getArguments();

            if (args.getSerializable("contacts_list") != null) {
                contacts = args.getParcelableArrayList("contacts_list");
            }

            // A missing flag defaults to setup mode.
            rsaSetupFlow = args.getBoolean("rsa_setup_flow", true);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().getDecorView().sendAccessibilityEvent(32);
        return inflater.inflate(R.layout.fragment_rsa_setup_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        contactEditText = null;
        contactInputLayout = null;
        continueButton = null;
        topDivider = null;
        bottomDivider = null;
        pendingContact = null;
        contacts = null;
        adapter = null;
        savedText = null;
        appManager = null;
        textActionListener = null;
    }



    /**
     * Only non-empty text is saved, and onViewCreated restores it and clears it. Typed text
     * therefore survives the view being rebuilt while the fragment instance lives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (contactEditText != null) {
            if (!TextUtils.isEmpty(contactEditText.getText())) {
                savedText = buildTextState();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.hideKeyboard(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAddVisibility();
        // Continue is enabled on resume only when the list holds the configured minimum.
        updateContinueEnabled();
        AnalyticsTracker.getInstance().trackState("Security Code Delivery", "Login", "Set Up Security");
    }

    /**
     * The header holds the top divider. The footer holds the input, Continue button, links and
     * bottom divider. Both are added before setAdapter, and the adapter shares the contacts list
     * object.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = (ListView) view.findViewById(R.id.added_contacts_list);
        View header = getActivity().getLayoutInflater().inflate(R.layout.header_rsa_setup,null);
        listView.addHeaderView(header);
        View footer = getActivity().getLayoutInflater().inflate(R.layout.footer_rsa_setup,null);
        listView.addFooterView(footer);

        adapter = new ContactsAdapter(activity, this, contacts);
        listView.setAdapter(adapter);

        contactEditText = (EditText) footer.findViewById(R.id.mobile_email_edit_text);
        contactEditText.setFilters(new InputFilter[]{InputValidator.noWhitespaceFilter()});


        // Restores text kept by onDestroyView, then clears it so it is applied once.
        if (savedText != null) {

            if (contactEditText != null) {
                String savedEditTextValue = savedText.getString("contact_edit_text_value");
                contactEditText.setText(savedEditTextValue);
                savedText = null;
            }
        }

        contactInputLayout = (TextInputLayout) footer.findViewById(R.id.mobile_email_text_input_layout);

        // With no contacts yet, focus goes straight to the input and the soft keyboard is forced
        // open.
        if (contacts != null && contacts.size() == 0) {

            contactEditText.requestFocus();

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }

        // The listener is built in the constructor but can only be attached here, once the field
        // has been inflated.
        contactEditText.setOnEditorActionListener(this.textActionListener);

        continueButton = (Button) footer.findViewById(R.id.rsa_continue_button);

        TextView messageDataRates = (TextView) footer.findViewById(R.id.message_data_rates);
        TextView supportedCarriers = (TextView) footer.findViewById(R.id.supported_carriers);

        topDivider = header.findViewById(R.id.list_top_divider);

        bottomDivider = footer.findViewById(R.id.list_bottom_divider);

        supportedCarriers.setOnClickListener(this::onSupportedCarriersClicked);
        messageDataRates.setOnClickListener(this::onMessageDataRatesClicked);
        continueButton.setOnClickListener(this::onContinueButtonClicked);
        // Only the dividers are set here; the add field and the Continue state are set in
        // onResume, which runs later.
        updateDividers();

    }

    /**
     * OK-only alert whose title and message travel in the arguments, so they are rebuilt when the
     * dialog is recreated.
     */
    public static class ErrorDialogFragment extends androidx.fragment.app.DialogFragment {
        String title = "";
        String message = "";
        private static void dismissDialog(DialogInterface dialog, int id) {
            dialog.dismiss();
        }


        static DeliveryMethodsFragment2.ErrorDialogFragment newErrorInstance(String title, String message) {

            DeliveryMethodsFragment2.ErrorDialogFragment frag = new DeliveryMethodsFragment2.ErrorDialogFragment();

            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            if (getArguments() != null) {
                Bundle args = getArguments();

                // Empty or missing values keep the "" defaults.
                if (!TextUtils.isEmpty(args.getString("title"))) {
                    title = args.getString("title");
                }

                if (!TextUtils.isEmpty(args.getString("message"))) {
                    message = args.getString("message");
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("OK",
                    (dialog, id) -> {
                        dismissDialog(dialog, id);
                    });
            return builder.create();
        }
    }
}
