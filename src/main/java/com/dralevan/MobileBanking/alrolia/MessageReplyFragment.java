/*
 * Lets the user reply to a message passed in the arguments under the key INBOX. onViewCreated
 * binds the views, installs the reply field's listeners, has ReplyMessagePresenter show the
 * original through showReplyDraft, and places a FileAttachFragment in the child container. On
 * send, a non-empty reply is appended below the displayed original text and handed to the
 * presenter with any attachments and a censorship string. showReplySent then tells the host
 * activity through MessageListContract.
 */
package com.dralevan.MobileBanking.alrolia;

import android.content.Context;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.model.message.Attachment2;
import app.model.message.Message2;
import app.alrolia.presenter.ReplyMessagePresenter;
import app.alrolia.presenter.ReplyMessageView;

import app.tracking2.AnalyticsTracker;

public class MessageReplyFragment
        extends BaseFragment2
        implements MessageView, ReplyMessageView {

    @BindView(R.id.message_detail_title)
    TextView mMessageTitle;

    @BindView(R.id.message_input_layout)
    TextInputLayout mMessageInputLayout;

    @BindView(R.id.reply_message_body)
    TextInputEditText mReplyText;

    @BindView(R.id.message_detail_body)
    TextView mBodyText;

    private ReplyMessagePresenter presenter;

    /**
     * The host activity cast in onAttach; it receives onMessageSent once the reply goes out.
     */
    private MessageListContract listener;

    /**
     * Read from the arguments in onCreate, so it is null when none were given; it is passed
     * unchanged to both presenter calls.
     */
    private Message2 message;

    /**
     * Re-validates the reply after each edit, so the empty-message error updates while typing.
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
            validateReply(editable.toString());
        }
    };

    /**
     * Uses replace, so the child container holds at most the fragment last attached here.
     */
    private void attachChildFragment(Fragment fragment) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.child_container, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    private void setUpListeners() {
        mReplyText.addTextChangedListener(bodyTextWatcher);
        mReplyText.setOnClickListener(view -> onReplyClick(view));
        mReplyText.setOnFocusChangeListener((view, hasFocus) -> onReplyFocusChanged(view, hasFocus));
    }

    /**
     * Null unless the child container holds a FileAttachFragment; the send action passes the
     * result on as is.
     */
    private ArrayList<Attachment2> getAttachments() {

        if (isFileAttachFragment(getChildFragment())) {

            FileAttachFragment fragment = (FileAttachFragment) getChildFragment();

            return fragment.getAttachedFiles();
        }

        return null;
    }

    /**
     * Returns the FileAttachFragment's case number, or null under the same condition as
     * getAttachments.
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

    /**
     * Makes the field focusable and its cursor visible before requesting focus, so a tap always
     * focuses it and the focus listener shows the keyboard.
     */
    private void onReplyClick(View view) {

        mReplyText.setCursorVisible(true);

        mReplyText.setFocusable(true);
        mReplyText.setFocusableInTouchMode(true);

        mReplyText.requestFocus();
        mReplyText.requestFocusFromTouch();
    }

    private void onReplyFocusChanged(View view, boolean hasFocus) {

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
     * Only an empty reply fails, so whitespace alone passes; the layout error is set or cleared on
     * every call.
     */
    private boolean validateReply(String reply) {

        if (TextUtils.isEmpty(reply)) {

            mMessageInputLayout.setError(getString(R.string.validate_message_error));

            return false;

        } else {
            mMessageInputLayout.setError(null);
        }

        return true;
    }

    @Override
    public void showReplySent(Message2 message) {
        listener.onMessageSent();
    }

    @Override
    public void showReplyDraft(Message2 message) {

        mMessageTitle.setText(message.getSubject());

        // The body view holds the original_message label followed by the original body, and send
        // reads this view back, so whatever is shown here becomes part of the sent text.
        String orig = getString(R.string.original_message) + message.getMessageBody();

        mBodyText.setText(orig);

        // setUpListeners runs before showReplyDetail in onViewCreated, so the focus listener is
        // already installed for this request.
        mReplyText.requestFocus();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        listener = (MessageListContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            message = getArguments().getParcelable("INBOX");
        }

        // Needed so this fragment's menu callbacks are called.
        setHasOptionsMenu(true);

        presenter = new ReplyMessagePresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears any items already in the menu, so only the compose menu's items come from this
        // fragment.
        menu.clear();

        inflater.inflate(R.menu.menu_message_compose, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_message_reply, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        hideKeyboard(getView());

        switch (item.getItemId()) {

            case R.id.action_send:

                // The send goes ahead only for a non-empty reply; otherwise the error is shown and
                // the item is still consumed.
                if (validateReply(mReplyText.getText().toString())) {

                    // The displayed original comes first, then a blank line, then the reply; for
                    // example, if the body view shows A and the reply is B, the presenter receives
                    // A, two newlines, then B.
                    String body = mBodyText.getText() + "\n\n" + mReplyText.getText();

                    // getAttachments may be null here, and the censorship text is passed as a
                    // separate argument.
                    presenter.sendReply(message, body, getAttachments(), getString(R.string.secure_messages_censorship_text));
                }
                return true;

            case R.id.action_attach:
                onAttachClick();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        setUpListeners();

        // The presenter fills the draft from message before the attachment child is added.
        presenter.showReplyDetail(message);

        // getAttachments and onAttachClick find this child by container id.
        attachChildFragment(new FileAttachFragment());

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        tracker.trackState("Reply Message", "Secure Messages", null);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.reply_message);
    }
}
