/*
 * Hosts a single secure message. onCreate reads the message id and folder from the intent and, on
 * a fresh start only, adds a MessageDetailFragment with them as arguments. As MessageListContract
 * it receives the fragments' callbacks: a reply request pushes a MessageReplyFragment, and a
 * delete or a sent reply sets result 202 or 201 and finishes. Back steps through the fragment
 * stack and asks for confirmation before leaving a reply.
 */
package com.dralevan.MobileBanking.alrolia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

import app.model.message.Message2;

import app.tracking2.AnalyticsTracker;

public class MessageDetailActivity
        extends RDSNBaseActivity
        implements MessageView, MessageListContract {

    @Override
    public void onBackPressed() {

        hideKeyboard(getCurrentFocus());

        // With one back-stack entry or none, back finishes the activity; with more, it pops any
        // fragment at once except a reply, which is left only through the dialog.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 1) {

            if (getCurrentFragment() != null && getCurrentFragment() instanceof MessageReplyFragment) {

                showDialogOnUi(getString(R.string.leave_confirmation_title), getString(R.string.leave_confirmation_message), getString(R.string.cancel),
                        getString(R.string.leave_message_button), null, (dialogInterface, i) -> discardReply(dialogInterface, i));

                // Tracked when the dialog is shown, whatever the user then chooses.
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.trackActionOnPage("Reply Message Failed",
                        "Secure Messages", "", "Discard Messages");

            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setBackNavigation();

        // These defaults hold only when there is no intent; folderName still becomes null if the
        // extra is absent, and the detail fragment then hides reply.
        int messageId = 0;
        String folderName = "";

        Intent intent = getIntent();

        if (intent != null) {
            messageId = getIntent().getIntExtra("MESSAGE_ID", 0);
            folderName = getIntent().getStringExtra("MESSAGE_FOLDER");
        }

        // After recreation the fragment manager restores the existing fragments, so adding another
        // here would duplicate the detail view.
        if (savedInstanceState != null) {
            return;
        }

        Fragment fragment = new MessageDetailFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("MESSAGE_ID", messageId);
        bundle.putString("MESSAGE_FOLDER", folderName);

        fragment.setArguments(bundle);

        addFragment(fragment, true);
    }

    @Override
    public void onMessageDeleted() {

        // 202 is the result for a deleted message and 201 for a sent reply, each returned to the
        // caller before finishing.
        setResult(202);
        finish();
    }

    @Override
    public void onMessageSent() {

        setResult(201);
        finish();
    }

    @Override
    public void onReplyRequested(Message2 message) {

        Fragment fragment = new MessageReplyFragment();

        Bundle bundle = new Bundle();

        // MessageReplyFragment reads the message back under this same key.
        bundle.putParcelable("INBOX", message);

        fragment.setArguments(bundle);

        addFragment(fragment, true);
    }

    /**
     * Runs only from the dialog's leave button, and removes the reply fragment from the stack.
     */
    private void discardReply(DialogInterface dialogInterface, int i) {
        getSupportFragmentManager().popBackStackImmediate();
    }
}
