/*
 * Drives the screen for writing a new secure message. onCreate injects dependencies and builds
 * ComposeMessagePresenter. onViewCreated then binds the views, installs listeners, starts the
 * presenter and puts a FileAttachFragment in the child container. Text watchers re-validate the
 * body and receiver on every edit, and the send action runs validateForm, which stores valid
 * values in the presenter before sendMessage is called with any attachments. The presenter's
 * showMessages opens InputValueListActivity under request code 101, and the chosen item returns
 * through onActivityResult to presenter.onSelectedResult. The host activity must implement
 * ComposeFragmentListener, which is called once the presenter reports success.
 */
package com.dralevan.MobileBanking.alrolia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.InputValueListActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.tracking2.AnalyticsTracker;
import app.cms.CmsRepository;
import app.di8.AppComponent;
import app.format.TextFormatUtils;
import app.system.InputValidator;
import app.model.message.Attachment2;
import app.alrolia.presenter.ComposeMessagePresenter;
import app.alrolia.presenter.ComposeMessageView;
import app.profile.data.ProfileLoader;
import app.bank.data.ErrorInfo;
import app.account3.AlertMessage;

import java.util.ArrayList;

import javax.inject.Inject;

public class MessageComposeFragment
        extends BaseFragment2
        implements MessageView, ComposeMessageView {

    /**
     * Callback the host activity must implement; onAttach casts the context to it, and showSuccess
     * calls onComposeFinished through it.
     */
    public interface ComposeFragmentListener {

        void onComposeFinished();
    }

    /**
     * Filled by injectDependencies in onCreate and handed to the presenter constructor right
     * after, so it is set before the presenter exists.
     */
    @Inject
    ProfileLoader profileLoader;

    @Inject
    CmsRepository cmsRepository;

    @BindView(R.id.message_subject_input_layout)
    TextInputLayout mSubjectInputLayout;

    @BindView(R.id.compose_message_subject)
    TextInputEditText mSubjectText;

    @BindView(R.id.message_input_layout)
    TextInputLayout mMessageInputLayout;

    @BindView(R.id.compose_message_body)
    TextInputEditText mMessageBodyText;

    @BindView(R.id.message_receiver_input_layout)
    TextInputLayout mReceiverInputLayout;

    @BindView(R.id.compose_message_receiver)
    TextInputEditText mMessageReceiverText;

    /**
     * Created in onCreate and detached in onDestroy; the click handlers, validateForm and the menu
     * handlers all call it without a null check, so they rely on onCreate having run.
     */
    private ComposeMessagePresenter presenter;

    private ComposeFragmentListener listener;

    /**
     * Shared by the body and receiver fields, so the soft keyboard follows whichever of the two
     * holds focus.
     */
    private final View.OnFocusChangeListener focusListener = (view, hasFocus) -> onFocusChanged(view, hasFocus);

    /**
     * Re-checks the body after each edit, so the empty-message error appears or clears as the user
     * types.
     */
    private final TextWatcher bodyTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            validateMessageBody(editable.toString());
        }
    };

    /**
     * Re-checks the receiver as an email address after each edit, so its error updates while
     * typing.
     */
    private final TextWatcher receiverTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            validateReceiver(editable.toString());
        }
    };

    /**
     * Uses replace rather than add, so a second call swaps out whatever sits in child_container;
     * the tag is the fragment's simple class name.
     */
    private void attachChildFragment(Fragment fragment) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.child_container, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    private void setUpListeners() {
        // The subject field gets no watcher or focus listener; a tap on it asks the presenter for
        // filtered messages instead.
        mSubjectText.setOnClickListener(view -> onSubjectClick(view));
        mMessageBodyText.addTextChangedListener(bodyTextWatcher);
        mMessageBodyText.setOnClickListener(view -> onBodyClick(view));
        mMessageBodyText.setOnFocusChangeListener(focusListener);
        mMessageReceiverText.addTextChangedListener(receiverTextWatcher);
        mMessageReceiverText.setOnClickListener(view -> onReceiverClick(view));
        mMessageReceiverText.setOnFocusChangeListener(focusListener);
    }

    /**
     * Returns the child FileAttachFragment's files, or null when the container is empty or holds
     * another fragment type; the send action passes that null straight to the presenter.
     */
    private ArrayList<Attachment2> getAttachments() {

        if (isFileAttachFragment(getChildFragment())) {

            FileAttachFragment fragment = (FileAttachFragment) getChildFragment();

            return fragment.getAttachedFiles();
        }

        return null;
    }

    /**
     * Reads the case number from the child FileAttachFragment, with the same null result when no
     * such child is present.
     */
    private String getAttachmentSummary() {

        if (isFileAttachFragment(getChildFragment())) {

            FileAttachFragment fragment = (FileAttachFragment) getChildFragment();

            return fragment.getCaseNumber();
        }

        return null;
    }

    private Fragment getChildFragment() {
        return getChildFragmentManager().findFragmentById(R.id.child_container);
    }

    private boolean isFileAttachFragment(Fragment fragment) {
        return fragment instanceof FileAttachFragment;
    }

    private void onSubjectClick(View view) {
        presenter.showFilteredMessages();
    }

    /**
     * Makes the field focusable and its cursor visible before requesting focus, so a tap always
     * lands in it and the focus listener shows the keyboard.
     */
    private void onBodyClick(View view) {
        mMessageBodyText.setCursorVisible(true);
        mMessageBodyText.setFocusable(true);
        mMessageBodyText.setFocusableInTouchMode(true);
        mMessageBodyText.requestFocus();
        mMessageBodyText.requestFocusFromTouch();
    }

    private void onReceiverClick(View view) {
        mMessageReceiverText.setCursorVisible(true);
        mMessageReceiverText.setFocusable(true);
        mMessageReceiverText.setFocusableInTouchMode(true);
        mMessageReceiverText.requestFocus();
        mMessageReceiverText.requestFocusFromTouch();
    }

    private void onFocusChanged(View view, boolean hasFocus) {

        if (hasFocus) {
            showKeyboardFor(view);
        } else {
            hideKeyboard(view);
        }
    }

    private void onAttachClick() {

        if (isFileAttachFragment(getChildFragment())) {

            FileAttachFragment fragment = (FileAttachFragment) getChildFragment();
            fragment.checkStoragePermission();
        }
    }

    /**
     * Must run before the presenter is built, because the presenter receives the injected fields;
     * it throws IllegalStateException when the application component is null rather than leaving
     * those fields unset.
     */
    private void injectDependencies() {

        AppComponent component = AllyBankApplication.getComponent();

        if (component == null) {
            throw new IllegalStateException("AppComponent is not initialized");
        }

        component.inject(this);
    }

    /**
     * The same request code goes into the extras and into startActivityForResult, so
     * onActivityResult receives the value it was launched with.
     */
    private void launchValueList(int requestCode, String title, ArrayList<AlertMessage> messages) {

        Intent intent = new Intent(getContext(), InputValueListActivity.class);

        intent.putExtra("FRAGMENT_TITLE", title);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putParcelableArrayListExtra("INPUT_VALUE_LIST", messages);

        startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates to InputValidator.validateEmail and mirrors the ErrorInfo on the layout: a valid
     * address clears the error, otherwise the ErrorInfo title is shown as the error.
     */
    private boolean validateReceiver(String receiver) {

        InputValidator validator = new InputValidator();

        ErrorInfo receiverError = validator.validateEmail(receiver, getContext());

        if (receiverError.isValid()) {

            mReceiverInputLayout.setError(null);

            return true;
        }

        mReceiverInputLayout.setError(receiverError.getTitle());

        return false;
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a body of spaces alone passes
     * this check and clears the error.
     */
    private boolean validateMessageBody(String message) {

        if (TextUtils.isEmpty(message)) {

            mMessageInputLayout.setError(getString(R.string.validate_message_error));

            return false;

        } else {
            mMessageInputLayout.setError(null);
        }

        return true;
    }

    /**
     * Runs every check rather than stopping at the first failure, so all field errors show at
     * once. Valid body and receiver values are written into the presenter as a side effect.
     * Example: empty body with a valid receiver returns false, yet setSubject has already received
     * the receiver text.
     */
    private boolean validateForm() {

        boolean result = true;
        boolean valid;

        // Subject
        if (mSubjectInputLayout.getVisibility() == View.VISIBLE &&
                TextFormatUtils.isNullOrBlank(mSubjectText.getText().toString())) {

            // Reached only while the subject layout is visible; when it is hidden, the subject
            // never blocks sending.
            mSubjectInputLayout.setError(getString(R.string.validate_subject_error));
            result = false;
        }

        // Message
        valid = validateMessageBody(mMessageBodyText.getText().toString());
        if (valid) {
            String body = mMessageBodyText.getText().toString();
            presenter.setBody(body);
        }
        // The validation call above runs even after an earlier failure, so its error is still
        // displayed; && only keeps result false once any check has failed.
        result = result && valid;

        // Receiver
        valid = validateReceiver(mMessageReceiverText.getText().toString());
        if (valid) {
            // The presenter's setSubject is given the receiver field's text.
            presenter.setSubject(mMessageReceiverText.getText().toString());
        }
        result = result && valid;

        return result;
    }

    /**
     * 101 is the request code that onActivityResult matches when the selection comes back.
     */
    @Override
    public void showMessages(ArrayList<AlertMessage> items) {

        String title = getString(R.string.select_subject);

        launchValueList(101, title, items);
    }

    /**
     * setText fires receiverTextWatcher first, so the setError(null) that follows overrides
     * whatever that validation displayed.
     */
    @Override
    public void showSubject(String subject) {

        mMessageReceiverText.setText(subject);
        mReceiverInputLayout.setError(null);
    }

    /**
     * Results are dropped when the activity is absent or finishing, or when the result code is not
     * RESULT_OK; only request code 101 is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (getActivity() != null && !getActivity().isFinishing()) {

            if (resultCode == Activity.RESULT_OK) {

                switch (requestCode) {

                    case 101:
                        AlertMessage alert = data.getParcelableExtra("SELECTED_VALUE");
                        presenter.onSelectedResult(alert);
                        break;
                }
            }
        }
    }

    /**
     * Rethrows the cast failure with a message naming the context, so a host without
     * ComposeFragmentListener fails when the fragment attaches, not later when showSuccess runs.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            listener = (ComposeFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement ComposeFragmentListener");
        }
    }

    /**
     * Injection must come before the presenter constructor, which takes profileLoader and
     * cmsRepository.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        injectDependencies();

        presenter = new ComposeMessagePresenter(this, getResources(), profileLoader, cmsRepository);
    }

    /**
     * Clears the menu before inflating, so only this fragment's compose items remain.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();

        inflater.inflate(R.menu.menu_message_compose, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_message_compose, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the presenter built in onCreate, so the presenter's link to this view ends
        // when the fragment is destroyed.
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * The keyboard is hidden for every item, including those passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        hideKeyboard(getView());

        switch (item.getItemId()) {

            case R.id.action_send:
                // When any field fails, nothing is sent, but the item still counts as handled.
                if (validateForm()) {
                    // The attachments are null when the child container does not hold a
                    // FileAttachFragment.
                    presenter.sendMessage(getAttachments(), mMessageBodyText.getText().toString());
                }
                return true;

            case R.id.action_attach:
                onAttachClick();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binding must come first, because setUpListeners and the presenter use the bound views;
     * unbinder is not declared here and comes from BaseFragment2.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        setUpListeners();

        presenter.start();

        // A new FileAttachFragment replaces the child on every view creation; getAttachments and
        // onAttachClick find it by container id.
        attachChildFragment(new FileAttachFragment());

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackState("New Message", "Secure Messages", null);
    }

    /**
     * Puts the given title into the subject field and clears the subject error.
     */
    @Override
    public void showError(String title) {
        mSubjectText.setText(title);
        mSubjectInputLayout.setError(null);
    }

    /**
     * The presenter calls this after a successful send, and it hands control to the host activity.
     */
    @Override
    public void showSuccess() {
        listener.onComposeFinished();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.compose_message);
    }
}
