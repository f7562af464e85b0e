/*
 * Chat fragment that acts as the view for MessengerPresenter and as LiveChat's conversation
 * listener. Dependencies come from a subcomponent built from the host's provider, and the context
 * it attaches to must implement MessengerFragmentListener. Once its view exists it registers with
 * LiveChat and tells the presenter the view is ready; it undoes both when the view is destroyed.
 * Conversation start and close go to the activity, while typing, connection and token events go to
 * the presenter. The presenter in turn fills the child container, shows typing text, enables input
 * and shows challenges or errors. Many callbacks only log.
 */
package com.dralevan.MobileBanking.messenger;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import agent.Agent;
import app.di.screen.ComponentProvider;
import app.di.screen.MessengerBinding;
import app.share.ShareItem;
import app.share.ShareType;

import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.ChallengeView;

import app.base.BaseComponentFragment;
import messaging.flow.ConnectionStep;
import messaging.flow.MessagingFacade;
import androidx.core.content.ContextCompat;
import conversation.ConversationListener;
import presentation.MessengerPresenter;
import livechat.LiveChat;
import chat.session.CloseReason;

import javax.inject.Inject;

public class MessengerFragment extends BaseComponentFragment<ComponentProvider>
    implements MessengerPresenter.View, ConversationListener, screens.Screen.Host {

    /**
     * Set by injectDependencies. It is not available before injection.
     */
    @Inject
    MessengerPresenter presenter;
    /**
     * Set only in onAttach. Any callback that uses it before attach would throw a
     * NullPointerException.
     */
    private MessengerFragmentListener listener;

    public interface MessengerFragmentListener {
        void setConversationActive(boolean active);
    }

    @Override
    public void showChallenge(String userId) {
        // Does nothing when there is no interactor, so the challenge is dropped and not queued.
        if (viewInteractor != null) {
            viewInteractor.show(userId);
        }
    }

    @Override
    public void hideChallenge() {
        if (viewInteractor != null) {
            viewInteractor.hide();
        }
    }

    @Override
    public void setConversationActive(boolean active) {
        listener.setConversationActive(active);
    }

    /**
     * Marks the conversation inactive in the activity and sets the presenter's agent-typing flag
     * to false.
     */
    @Override
    public void onConversationClosed(ShareItem shareItem) {
        Logger.debug("MessengerFragment", "onConversationResolved()::" + shareItem);
        listener.setConversationActive(false);
        presenter.setAgentTyping(false);
    }

    @Override
    public void closeConversation() {
        // A no-op when the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onConversationStarted(ShareItem shareItem) {
        Logger.debug("MessengerFragment", "onConversationStarted()::" + shareItem);
        listener.setConversationActive(true);
    }


    @Override
    public void onServiceError(ServiceError serviceError) {
        if (viewInteractor != null) {
            // The dialog's confirm button calls presenter.confirmResolve through
            // onDialogConfirmed.
            viewInteractor.showError(serviceError, this::onDialogConfirmed);
        }
    }

    @Override
    public void onAgentTyping(boolean typing) {
        Logger.debug("MessengerFragment", "onAgentTyping()::" + typing);
        presenter.setAgentTyping(typing);
    }

    @Override
    public void showChildFragment(Fragment childFragment) {
        // A null child is ignored. replace swaps out whatever is in the container. commit is
        // asynchronous, so findMessengerFragment can still return null right after this call.
        if (childFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.live_person_messenger_container, childFragment);
            transaction.commit();
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        Logger.debug("MessengerFragment", "onConnectionChanged()::" + connected);
        presenter.setConnected(connected);
    }

    @Override
    public void onError(ConnectionStep step, String message) {
        Logger.debug("MessengerFragment", "onError()::" + step + "\n" + message);
    }

    /**
     * Returns the child in the container, or null when there is none or when the lookup throws
     * IllegalStateException. Every caller has to check for null.
     */
    private Fragment findMessengerFragment() {
        Fragment messengerFragment = null;
        try {
            messengerFragment = getChildFragmentManager().findFragmentById(R.id.live_person_messenger_container);
        } catch (IllegalStateException e) {
            Logger.warn(this, e);
        }
        return messengerFragment;
    }

    private void onDialogConfirmed(DialogInterface dialogInterface, int i) {
        presenter.confirmResolve();
    }

    /**
     * Both deprecated resolve callbacks only log. The closed state is handled in
     * onConversationClosed.
     */
    @Deprecated
    @Override
    public void onConversationResolved() {
        Logger.debug("MessengerFragment", "onConversationResolved()");
    }

    @Override
    @Deprecated
    public void onConversationResolved(CloseReason closeReason) {
        Logger.debug("MessengerFragment", "onConversationResolved()::" + closeReason);
    }

    @Override
    public void onAgentDetailsChanged(Agent agent) {
        Logger.debug("MessengerFragment", "onAgentDetailsChanged()::" + agent);
    }

    @Override
    public void onOfflineHoursChanged(boolean hoursMode) {
        Logger.debug("MessengerFragment", "onOfflineHoursChanges()::" + hoursMode);
    }


    @Override
    public void onConversationStarted() {
        Logger.debug("MessengerFragment", "onConversationStarted()");
    }

    @Override
    public void onConversationFragmentClose() {
        Logger.debug("MessengerFragment", "onConversationFragmentClose()");
    }

    @Override
    public void onConversationMarkedAsUrgent() {
        Logger.debug("MessengerFragment", "onConversationMarkedAsUrgent()");
    }

    @Override
    public void onConversationMarkedAsNormal() {
        Logger.debug("MessengerFragment", "onConversationMarkedAsNormal()");
    }

    /**
     * The presenter decides how to renew the session.
     */
    @Override
    public void onTokenExpired() {
        Logger.debug("MessengerFragment", "onTokenExpired()");
        presenter.handleTokenExpired();
    }

    @Override
    public void onUnauthenticatedUserExpired() {
        Logger.debug("MessengerFragment", "onUnauthenticatedUserExpired()");
    }

    @Override
    public void onAgentAvatarTapped(Agent agent) {
        Logger.debug("MessengerFragment", "onAgentAvatarTapped()::" + agent);
    }

    @Override
    public void onCsatSubmittedWithRating(String conversationId, int rating) {
        Logger.debug("MessengerFragment", "onCsatSubmitted() - conversationId: " + conversationId + ", starRating: " + rating);
    }

    @Override
    public void onCsatSubmitted(String selectedValue) {
        Logger.debug("MessengerFragment", "onCsatSubmitted()::" + selectedValue);
    }

    @Override
    public void onCsatSkipped() {
        Logger.debug("MessengerFragment", "onCsatSkipped()");
    }

    @Override
    public void onCsatLaunched() {
        Logger.debug("MessengerFragment", "onCsatLaunched()");
    }

    @Override
    public void onCsatDismissed() {
        Logger.debug("MessengerFragment", "onCsatDismissed()");
    }

    @Override
    public void onStructuredContentLinkClicked(String linkId) {
        Logger.debug("MessengerFragment", "onStructuredContentLinkClicked()::" + linkId);
    }

    @Override
    public void onUserDeniedPermission(ShareType permission, boolean isAutoFilePermission) {
        Logger.debug("MessengerFragment", "onUserDeniedPermission()::" + permission);
    }

    @Override
    public void onUserActionOnPreventedPermission(ShareType permission) {
        Logger.debug("MessengerFragment", "onUserActionOnPreventedPermission()::" + permission);
    }

    /**
     * Each call builds a new subcomponent bound to this fragment. A null provider from the host
     * stops the setup with IllegalStateException, because the presenter could not be injected.
     */
    @Override
    protected void injectDependencies() {
        ComponentProvider provider = host.getComponent();
        if (provider != null) {
            provider
                .createComponent(new MessengerBinding.BindingModule(this))
                .inject(this);
        } else {
            throw new IllegalStateException("Component is not initialized");
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails fast at attach time, so later listener calls can assume a valid host.
            listener = (MessengerFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                + " must implement  MessengerFragmentListener)");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds no items of its own, so the activity's menu stays as it is.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_messenger, container, false);
    }

    /**
     * Releases the controller from the MessagingFacade singleton before the base teardown.
     */
    @Override
    public void onDestroy() {
        // Release the messaging controller.
        MessagingFacade.getInstance().getController().release();
        super.onDestroy();
    }

    /**
     * Reverses onViewCreated: the presenter is told first, then LiveChat drops the fragment, then
     * the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        presenter.onViewDestroyed();
        LiveChat.unregisterFragment();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are bound first so the presenter, once ready, can reach them.
        unbinder = ButterKnife.bind(this, view);

        // Registering before onViewReady lets LiveChat events reach this fragment as soon as the
        // presenter starts working.
        LiveChat.registerFragment(this);
        presenter.onViewReady();
    }

    @Override
    public void styleEnterMessage() {
        // Needs the child fragment, its view and the enter-message view. If any of them is
        // missing, nothing is styled.
        if (findMessengerFragment() != null) {
            View view = findMessengerFragment().getView();
            if (view != null
                && view.findViewById(R.id.lpui_base_enter_message) != null) {
                view.findViewById(R.id.lpui_base_enter_message)
                    .setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.white));
            }
        }
    }

    @Override
    public void showTypingText(String text) {
        // The typing text is the host toolbar's subtitle.
        if (viewInteractor != null) {
            viewInteractor.setSubtitle(text);
        }
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Silently does nothing when the child, its view or the enter-message view is missing, for
        // example before the child transaction has been committed.
        Fragment messengerFragment = findMessengerFragment();
        if (messengerFragment != null && messengerFragment.getView() != null) {
            View enterMessage = messengerFragment.getView().findViewById(R.id.lpui_base_enter_message);
            if (enterMessage != null) {
                enterMessage.setEnabled(enabled);
            }
        }
    }
}
