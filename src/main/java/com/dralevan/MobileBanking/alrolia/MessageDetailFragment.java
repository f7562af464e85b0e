/*
 * Shows one message and offers delete and reply actions. onCreate reads the id and folder from the
 * arguments and builds MessageDetailPresenter. onViewCreated binds the views and asks the
 * presenter to restore the message, which returns through showDetail or showEmpty. Delete waits
 * for a confirmation dialog before the presenter deletes. showDeleted and the reply action reach
 * the host activity through MessageListContract, and reply is visible only for the INBOX folder.
 */
package com.dralevan.MobileBanking.alrolia;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.model.message.Message2;
import app.alrolia.presenter.MessageDetailPresenter;
import app.alrolia.presenter.MessageDetailView;

import app.tracking2.AnalyticsTracker;
import app.alerts.Dialogs;

public class MessageDetailFragment
        extends BaseFragment2
        implements MessageView, MessageDetailView {

    @BindView(R.id.message_detail_title)
    TextView mMessageTitle;

    @BindView(R.id.message_detail_date)
    TextView mDateText;

    @BindView(R.id.message_detail_body)
    TextView mBodyText;

    private MessageDetailPresenter presenter;

    /**
     * The host activity, cast in onAttach; a host that does not implement MessageListContract
     * fails there with ClassCastException.
     */
    private MessageListContract listener;

    private int messageId;
    private String messageFolder;
    /**
     * Stays null until showDetail runs, and it is what the reply action hands to the activity.
     */
    private Message2 message;

    /**
     * Dismisses the dialog, then deletes with the id and folder read in onCreate.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        presenter.deleteMessage(messageId, messageFolder);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        listener = (MessageListContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments the id stays 0 and the folder null, which hides reply.
        if (getArguments() != null) {
            messageId = getArguments().getInt("MESSAGE_ID");
            messageFolder = getArguments().getString("MESSAGE_FOLDER");
        }

        // Needed so the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);

        presenter = new MessageDetailPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();

        inflater.inflate(R.menu.menu_message_reply, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_message_detail, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_delete:
                // The delete itself waits for the dialog's confirm action; the tracking below runs
                // as soon as the dialog is requested.
                Dialogs.show("", getString(R.string.messages_delete),
                        getString(R.string.messages_delete_confirm), getString(R.string.cancel),
                        (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i),
                        null);

                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.trackActionOnPage("Message Details",
                        "Secure Messages", "", "Delete Message");

                return true;

            case R.id.action_reply:
                listener.onReplyRequested(message);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);

        // Runs each time the menu is prepared, so reply visibility follows the current folder.
        MenuItem item = menu.findItem(R.id.action_reply);

        if (item != null) {

            // Reply is offered only for messages in the "INBOX" folder. Without a folder,
            // reply stays hidden.
            switch (messageFolder == null ? "" : messageFolder) {

                case "INBOX":
                    item.setVisible(true);
                    break;

                default:
                    item.setVisible(false);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        presenter.restoreMessage(messageId, messageFolder);

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        tracker.trackState("Message Details", "Secure Messages", null);
    }

    /**
     * Shows or hides this fragment's whole menu, not single items.
     */
    @Override
    public void setActionsEnabled(boolean enabled) {
        setMenuVisibility(enabled);
    }

    /**
     * Hides the title and date and reuses the body view for the failure text.
     */
    @Override
    public void showEmpty() {

        mMessageTitle.setVisibility(View.GONE);
        mDateText.setVisibility(View.GONE);

        mBodyText.setText(getString(R.string.message_detail_fails));
    }

    @Override
    public void showDetail(Message2 message) {

        // Kept for a later reply request.
        this.message = message;

        mMessageTitle.setText(message.getSubject());
        mDateText.setText(message.getFormattedCreationDate());
        mBodyText.setText(message.getMessageBody());
    }

    @Override
    public void showDeleted() {
        listener.onMessageDeleted();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.message_detail);
    }
}
