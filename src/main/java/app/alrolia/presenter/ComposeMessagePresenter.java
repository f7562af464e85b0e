/*
 * Presenter for composing a new secure message. start creates an empty draft and shows progress.
 * If MessageStore already holds message types, onSuccess is called at once; otherwise they are
 * fetched, and a successful fetch also lands in onSuccess, which loads the customer profile. The
 * profile result dismisses progress and fills the subject field. The type choice and text edits go
 * into the draft, and sendMessage passes the draft, attachments and body to the sender. After
 * detachView, disposed makes each callback except onSuccess a no-op.
 */
package app.alrolia.presenter;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.alrolia.MessageStore;

import java.util.ArrayList;
import java.util.Collection;

import app.account.support.StringUtils;
import app.account3.AlertMessage;
import app.bank.data.ServiceError;
import app.cms.CmsRepository;
import app.messages.MessageTypesFetcher;
import app.messages.MessageTypesSource;
import app.messages.SecureMessageSender;
import app.messages.SendMessageApi;
import app.model.message.Attachment2;
import app.model.message.Message2;
import app.model.message.MessageType;
import app.profile.data.ProfileLoader;
import app.tracking2.AnalyticsTracker;
import customer.Customer;
import app.base.BasePresenter;

public class ComposeMessagePresenter implements BasePresenter,
        ProfileLoader.LoadCallback, SendMessageApi.SendMessageListener, MessageTypesSource.TypesCallback {

    private final ComposeMessageView v;
    private final Resources r;
    private final ProfileLoader p;
    private final MessageTypesSource t;
    private final SendMessageApi s;
    /**
     * Created by start; the setters and applyResult skip it while it is null, so edits made before
     * start are dropped.
     */
    private Message2 draft;
    private boolean disposed;

    public ComposeMessagePresenter(ComposeMessageView v, Resources r, ProfileLoader p,
                                   CmsRepository c) {
        this.v = v;
        this.r = r;
        this.p = p;
        t = new MessageTypesFetcher();
        s = new SecureMessageSender(c);
    }

    private void applyResult(int key, String error) {
        if (draft != null) {
            draft.setMessageTypeId(key);
        }

        if (!StringUtils.isNullOrEmpty(error)) {
            v.showError(error);
        }
    }

    /**
     * Skips the network request when the store already has a non-empty type collection.
     */
    private void sendOrLoad() {
        Collection<MessageType> types = MessageStore.getInstance().getRecipients();
        if (types != null && !types.isEmpty()) {
            onSuccess();
        } else {
            t.fetchMessageTypes(this);
        }
    }

    /**
     * Lists only types that allow creating a message, in the store's sort order, each as an
     * AlertMessage of its id and text.
     */
    public void showFilteredMessages() {
        ArrayList<MessageType> types = new ArrayList<>();

        for (MessageType type : MessageStore.getInstance().getRecipients()) {
            if (type.isCreateAllowed()) {
                types.add(type);
            }
        }

        types = MessageStore.getInstance().sortRecipients(types);

        ArrayList<AlertMessage> alertMessages = new ArrayList<>();

        for (MessageType m : types) {
            alertMessages.add(new AlertMessage(m.getId(), m.getText()));
        }

        v.showMessages(alertMessages);
    }

    public void onSelectedResult(AlertMessage selected) {
        if (selected != null) {
            applyResult(selected.getCode(), selected.getMessage());
        }
    }

    /**
     * The draft's type and delivery email come from earlier calls. The body and attachments are
     * passed here, with the censorship text taken from resources.
     */
    public void sendMessage(ArrayList<Attachment2> files, String body) {
        v.showProgressDialog();
        s.sendMessage(this, draft, files, body, r.getString(R.string.secure_messages_censorship_text));
    }

    @Override
    public void onSuccess(Customer customer) {
        if (!disposed) {
            v.dismissProgress();
            showResponse(CustomerInfoManager.getInstance().getDayEmail(customer));
        }
    }

    public void start() {
        draft = new Message2();
        v.showProgressDialog();
        sendOrLoad();
    }

    public void setSubject(String subject) {
        if (draft != null) {
            draft.setDeliveryEmail(subject);
        }
    }

    @Override
    public void onMessageSent(Message2 message2) {
        if (!disposed) {
            v.dismissProgress();
            v.showSuccess();
            AnalyticsTracker.getInstance().trackState("Sent Message Success",
                    "Secure Messages", "");
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            v.showError(error);
        }
    }

    @Override
    public void onSuccess() {
        p.fetchProfile(this);
    }

    @Override
    public void detachView() {
        p.dispose();
        t.dispose();
        disposed = true;
    }

    public void setBody(String body) {
        if (draft != null) {
            draft.setMessageBody(body);
        }
    }

    void showResponse(String response) {
        if (!StringUtils.isNullOrEmpty(response)) {
            v.showSubject(response);
        } else {
            v.showSubject("");
        }
    }

    @Override
    public void onTypesError(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            v.showError(error);
        }
    }

    @Override
    public void onSendFailed(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            v.showError(error);
            AnalyticsTracker.getInstance().trackState("Sent Message Failed",
                    "Secure Messages", "");
        }
    }
}
