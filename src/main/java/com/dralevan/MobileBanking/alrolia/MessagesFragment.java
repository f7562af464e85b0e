/*
 * Shows one message folder, chosen by the MESSAGE_FOLDER argument, as a pull-to-refresh list
 * driven by MessageListPresenter. The presenter calls back through the MessageListView methods to
 * show progress, the list or other states. Row taps open MessageDetailActivity, and deletes go
 * through a confirmation dialog to the presenter. Results from started activities become snackbars
 * shown by the host through MessagesListener. On resume the list is reloaded, and the SENT folder
 * consumes the MessageStore sent-refresh flag.
 */
package com.dralevan.MobileBanking.alrolia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.alrolia.adapters.MessagesRecyclerAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.model.message.MessageState;
import app.model.message.Message2;
import app.alrolia.presenter.MessageListPresenter;
import app.alrolia.presenter.MessageListView;
import app.tracking2.AnalyticsTracker;
import app.alerts.Dialogs;

import androidx.core.content.ContextCompat;

public class MessagesFragment extends BaseFragment2 implements MessageStoreListener, MessageListView, MessagesRecyclerAdapter.MessageActionListener  {

    /**
     * The host activity, required in onAttach; snackbars are shown through it.
     */
    private MessagesListener listener;
    /**
     * Folder name read from the arguments, compared with INBOX and SENT, and passed on to the
     * detail screen.
     */
    private String folder;
    private MessageListPresenter presenter;
    /**
     * Created in showMessageList, so it stays null until the presenter first delivers a list;
     * reloadMessagesIfLoaded relies on this.
     */
    private MessagesRecyclerAdapter adapter;

    @BindView(R.id.message_pull_to_refresh)
    SwipeRefreshLayout pullToRefresh;

    @BindView(R.id.message_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fab_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.fab_compose_message)
    FloatingActionButton composeMessage;

    /**
     * Runs after binding in onViewCreated; the refresh colour is skipped when the fragment has no
     * context.
     */
    private void setupViews() {
        if (getContext() != null) {
            pullToRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.sky_3));
        }
        pullToRefresh.setOnRefreshListener(this::onRefresh);
        composeMessage.setOnClickListener(this::onComposeClicked);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(mRecyclerView.getContext(),
                        DividerItemDecoration.VERTICAL));
    }

    private void onRefresh() {
        presenter.refreshMessages();
    }

    private void onComposeClicked(View view) {
        presenter.onRefreshClicked();
    }

    /**
     * The delete is keyed by message id, and the dialog is dismissed before the presenter is
     * called.
     */
    private void onDeleteConfirmed(Message2 message, DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.deleteAt(message.getMessageId());
    }

    /**
     * Asks for a reload only after showMessageList has created the adapter, so a screen with no
     * list yet does not trigger loadNextPage from onResume.
     */
    private void reloadMessagesIfLoaded() {
        if (adapter != null) {
            presenter.loadNextPage();
        }
    }

    @Override
    public void hideEmpty() {
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void onDeleteClick(Message2 message) {
        // The lambda captures the message, so a confirmed delete targets the row that was tapped.
        Dialogs.showConfirm("",
                getString(R.string.messages_delete),
                getString(R.string.messages_delete_confirm),
                getString(R.string.cancel),
                ((dialog, which) -> onDeleteConfirmed(message, dialog, which)),
                null);

        // Tracking runs when the dialog is shown, not when the delete is confirmed.
        AnalyticsTracker.getInstance().trackActionOnPage(
                "Bank Account Messages", "Secure Messages", "",
                "Delete Message"
        );

    }

    @Override
    public void showMessageList(List<MessageState> models) {
        // Each delivery replaces the old adapter with a new one, and having an adapter marks the
        // list as loaded.
        adapter = new MessagesRecyclerAdapter(models, this);
        mRecyclerView.setAdapter(adapter);
    }
    
    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void showNoMessages() {
        startActivityForResult(MessageComposeActivity.createIntent(getContext()), 1210);
    }

    public void showSnackbar(String message) {
        listener.showSnackbar(mCoordinatorLayout, message);
    }

    @Override
    public void showRefreshing() {
        pullToRefresh.setRefreshing(true);
    }

    @Override
    public void onMessageClick(Message2 message) {
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        // The detail screen gets the id and folder, and its result comes back to onActivityResult
        // under request code 1220.
        intent.putExtra("MESSAGE_ID", message.getMessageId());
        intent.putExtra("MESSAGE_FOLDER", folder);
        startActivityForResult(intent, 1220);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored while detached, because showSnackbar needs the host listener and
        // getString needs a context. Codes 200 and 201 report a sent message; 202 reports a delete
        // and reloads the list.
        if (getActivity() != null && this.isAdded()) {
            switch (resultCode) {
                case 200:
                case 201:
                    showSnackbar(getString(R.string.message_sent_success));
                    break;
                case 202:
                    showSnackbar(getString(R.string.message_delete_success));
                    presenter.loadNextPage();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast if the host does not implement MessagesListener.
            listener = (MessagesListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MessagesFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance, before any view exists, and
        // detached in onDestroy.
        presenter = new MessageListPresenter(this, getResources());
        setHasOptionsMenu(false);
        if (getArguments() != null) {
            folder = getArguments().getString("MESSAGE_FOLDER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter so it stops calling back, then drops the adapter and list
        // references.
        presenter.detachView();
        adapter = null;
        mRecyclerView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes folder was set from the arguments in onCreate; only the inbox subscribes the
        // unread counter on resume.
        if (folder.equals("INBOX")) {
            UnreadMessageCounter.getInstance().subscribe();
        }
        if (MessageStore.getInstance().isSentRefreshPending() && folder.equals("SENT")) {
            // The flag is cleared before loading so each pending request causes one reload.
            MessageStore.getInstance().setSentRefreshPending(false);
            presenter.loadNextPage();
        } else {
            reloadMessagesIfLoaded();
        }
        hideKeyboard(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        setupViews();
        // The first load starts here, after the views it will update are bound.
        presenter.loadFolder(folder);
    }

    @Override
    public void showLoadError() {
        listener.showSnackbar(mCoordinatorLayout, getString(R.string.message_delete_success));
        presenter.loadNextPage();
    }

    /**
     * The host receives this fragment's coordinator layout along with the text, so it can show the
     * snackbar there.
     */
    public interface MessagesListener {
        void showSnackbar(View coordinatorLayout, String message);
    }
}
