// Stand-in for the messaging SDK's controller (an outside SDK no package serves): it keeps the
// state the app reads (active after init/start, the registered listener) and the conversation with
// the messages sent in it, and talks to no server.
package messaging.flow;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.model2.ConversationEventEnvelope;
import app.conversation.ConversationData;
import app.conversation.MessageItemModel;
import app.database2.AsyncResult;
import com.evdedex.infra.utils.EncryptionVersion;
import app.livechat.ConversationEventListener;
import conversation.ViewInteractor;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.a_2;
import setup.InitParams;
import setup.ResponseListener;
import setup.StartParams;
import subscriptions.SubscriptionManager;

public class BrandController {
    private boolean active;
    private ResponseListener responseListener;
    /** The socket of each conversation; the stand-in opens none, so none is connected. */
    public final Connection connection = new Connection();
    /** The conversation open now, which the stand-in holds. */
    public final Conversations conversations = new Conversations();
    /** The socket URL of each brand; the stand-in connects to none, so none is known. */
    public final BrandConnections brandConnections = new BrandConnections();
    /** Builds the socket URL of a brand's requests from its connection URL (none is known here). */
    public final UrlBuilder urlBuilder = new UrlBuilder();
    /** The messages' send state: pending requests, server sequence numbers and statuses. */
    public final MessageStore messageStore = new MessageStore();
    /** The server clock offset of each brand. */
    public final ClockOffsets clock = new ClockOffsets();
    /** The conversations' data as the server last reported it. */
    public final DataStore dataStore = new DataStore();
    /** The conversations kept on the device, by conversation id. */
    public final ConversationStore conversationStore = new ConversationStore();
    /** The accounts signed in to the messaging service, by account id; the stand-in signs none in. */
    public final AccountsController accountsController = new AccountsController();
    /** The secure forms the agents sent, by invitation id; the stand-in is sent none. */
    public final DataManager dataManager = new DataManager();
    /** Whether conversation history is being fetched from the history service. */
    private boolean fetchingHistory;
    /** Per dialog: whether its subscription still waits for the first event, and whether its event queue is cleared. */
    public final SubscriptionManager dialogFlags = new SubscriptionManager();
    /** The app's conversation callbacks (agent typing and the like); the stand-in is given none, so they do nothing. */
    public ConversationEventListener typingCallback = new ConversationEventListener.NoOpConversationEventListener();
    /** The campaign info that new conversations are requested with; the stand-in is given none. */
    private final AtomicReference<a_2> campaignInfo = new AtomicReference<>();

    /** The request ids of events sent and not yet answered; the stand-in sends none. */
    public static class PendingEvents {
        private final Set<Integer> requestIds = new HashSet<>();

        public void markDone(int requestId) {
            requestIds.remove(requestId);
        }
    }

    public static class MessageStore {
        public final PendingEvents pendingEvents = new PendingEvents();
        private final Map<String, Integer> sequences = new HashMap<>();
        private final Map<String, MessageItemModel.Status> statuses = new HashMap<>();

        public void setSequenceNumber(String brandId, String conversationId, String eventId, int sequence) {
            sequences.put(eventId, sequence);
        }

        public void updateMessageStatus(String conversationId, String eventId, MessageItemModel.Status status) {
            statuses.put(eventId, status);
        }

        private final Map<String, List<ConversationEventEnvelope>> events = new HashMap<>();
        /** The messages sent in each dialog, in the order sent. */
        private final Map<String, List<MessageItemModel>> messages = new HashMap<>();

        public List<MessageItemModel> getMessages(String dialogId) {
            List<MessageItemModel> kept = messages.get(dialogId);
            return kept == null ? new ArrayList<>() : kept;
        }

        /**
         * Keeps the dialog's events (cleared first when asked). The stand-in knows no conversation for
         * a dialog, so the callback gets an error instead of the conversation's data.
         */
        public void saveEvents(String dialogId, List<ConversationEventEnvelope> received, boolean firstEvent,
                               boolean clearQueue, ICallback<ConversationData, Exception> callback) {
            List<ConversationEventEnvelope> kept = events.get(dialogId);
            if (kept == null || clearQueue) {
                kept = new ArrayList<>();
                events.put(dialogId, kept);
            }
            kept.addAll(received);
            callback.onError(new IllegalStateException("No conversation is known for dialog " + dialogId));
        }
    }

    public static class DataStore {
        private final Map<String, Integer> sequences = new HashMap<>();
        private final Map<String, ConversationData> conversations = new HashMap<>();

        public void updateSequence(String conversationId, int sequence) {
            sequences.put(conversationId, sequence);
        }

        public AsyncResult<ConversationData> updateConversationData(final ConversationData data, boolean notify) {
            return new AsyncResult<>(() -> {
                conversations.put(data.targetId, data);
                return data;
            });
        }
    }

    public static class ConversationStore {
        private final Map<String, ConversationData> conversations = new HashMap<>();

        public AsyncResult<ConversationData> saveConversation(final ConversationData data, boolean notify) {
            return new AsyncResult<>(() -> {
                conversations.put(data.targetId, data);
                return data;
            });
        }

        public ConversationData getConversation(String conversationId) {
            return conversations.get(conversationId);
        }
    }

    /** One account of the messaging service: its token, its service domains and its certificate pins. */
    public static class Account {
        private String token;
        private final Map<String, String> serviceUrls = new HashMap<>();
        private final List<String> certificatePins = new ArrayList<>();

        public String getToken() {
            return token;
        }

        /** The oldest SDK version the service configuration accepts. */
        private String sdkMinVersion;
        /** The host that lists the account's service domains (CSDS). */
        private String csdsDomain;
        /** The socket URL of the account's messaging connection. */
        private String connectionUrl;

        public void setSdkMinVersion(String sdkMinVersion) {
            this.sdkMinVersion = sdkMinVersion;
        }

        public String getSdkMinVersion() {
            return sdkMinVersion;
        }
    }

    public static class AccountsController {
        private final Map<String, Account> accounts = new HashMap<>();

        /** Null for an account that is not signed in (with the stand-in, every account). */
        public Account getAccount(String accountId) {
            return accounts.get(accountId);
        }

        /** The domain of one of the account's services (e.g. "msgHist"), or null when unknown. */
        public String getServiceUrl(String accountId, String service) {
            Account account = getAccount(accountId);
            return account == null ? null : account.serviceUrls.get(service);
        }

        /** The CSDS host of the account, or null for an account that is not signed in. */
        public String getCsdsDomain(String accountId) {
            Account account = getAccount(accountId);
            return account == null ? null : account.csdsDomain;
        }

        /** The socket URL of the account's connection, or null for an account that is not signed in. */
        public String getConnectionUrl(String accountId) {
            Account account = getAccount(accountId);
            return account == null ? null : account.connectionUrl;
        }

        /**
         * Keeps the service domains that CSDS returned for the account; true when one of them differs
         * from the domains held before.
         */
        public boolean updateCsdsValues(String accountId, Map<String, String> values) {
            Account account = getAccount(accountId);
            if (account == null) {
                account = new Account();
                accounts.put(accountId, account);
            }
            boolean changed = !account.serviceUrls.equals(values);
            account.serviceUrls.clear();
            account.serviceUrls.putAll(values);
            return changed;
        }

        /** The certificate pins of the account's hosts; none for an unknown account. */
        public List<String> getHeaderNames(String accountId) {
            Account account = getAccount(accountId);
            return account == null ? new ArrayList<>() : account.certificatePins;
        }
    }

    public static class DataManager {
        public final Forms forms = new Forms();
    }

    public static class Forms {
        private final Map<String, ViewInteractor> forms = new HashMap<>();

        /** The form of an invitation, or null when none is held. */
        public ViewInteractor getForm(String invitationId) {
            return forms.get(invitationId);
        }
    }

    /**
     * Per brand, how far the device's clock is ahead of the server's (device time = server time + offset),
     * in milliseconds; the stand-in talks to no server, so none is measured.
     */
    public static class ClockOffsets {
        private final Map<String, Long> offsets = new HashMap<>();

        /** 0 while no offset is known for the brand: server times are then taken as device times. */
        public long getOffset(String brandId) {
            Long offset = offsets.get(brandId);
            return offset == null ? 0L : offset;
        }
    }

    public static class Connection {
        public boolean isConnected(String conversationId) {
            return false;
        }
    }

    public static class BrandConnections {
        public String getUrl(String brandId) {
            return null;
        }
    }

    public class UrlBuilder {
        public String buildUrl(String brandId) {
            return brandConnections.getUrl(brandId);
        }
    }

    public static class Conversations {
        /** The brand's open conversation, or null while none is open. */
        private ConversationData open;

        public boolean hasActiveConversation(String conversationId) {
            return open != null && open.conversationId.equals(conversationId);
        }

        public ConversationData getOpenConversation() {
            return open;
        }
    }

    /** Urgency and end requests go to the server over the socket: with none, each reports NO_NETWORK. */
    public ConversationState dismissUrgent(String brandId, String brandNumber) {
        return connection.isConnected(brandNumber) ? null : ConversationState.NO_NETWORK;
    }

    public ConversationState markAsUrgent(String brandId, String brandNumber) {
        return connection.isConnected(brandNumber) ? null : ConversationState.NO_NETWORK;
    }

    public ConversationState endConversation(String brandId) {
        return connection.isConnected(brandId) ? null : ConversationState.NO_NETWORK;
    }

    public void init(Context context, ConversationInfo info, InitParams params) {
        active = true;
    }

    public void start(Context context, ConversationInfo info, StartParams params) {
        active = true;
        brandId = info.getName();
    }

    /** The brand that the controller was started for. */
    private String brandId;

    /**
     * Sends the consumer's text in the brand's open conversation, starting one first when none is open (a first
     * message starts a conversation); the stand-in keeps the message, as sent, in that conversation.
     */
    public MessageItemModel sendMessage(String text) {
        ConversationData open = conversations.open;
        if (open == null) {
            open = new ConversationData();
            open.conversationId = UUID.randomUUID().toString();
            open.targetId = open.conversationId;
            open.brandId = brandId;
            open.state = chat.session.ConversationState.OPEN;
            open.startTimestamp = System.currentTimeMillis();
            conversations.open = open;
        }
        MessageItemModel message = new MessageItemModel(getConsumerId(brandId), text, System.currentTimeMillis(),
                open.conversationId, UUID.randomUUID().toString(), MessageItemModel.ConsumerFileType.CONSUMER,
                MessageItemModel.MessageState.SENT, EncryptionVersion.NONE);
        List<MessageItemModel> kept = messageStore.messages.get(open.conversationId);
        if (kept == null) {
            kept = new ArrayList<>();
            messageStore.messages.put(open.conversationId, kept);
        }
        kept.add(message);
        return message;
    }

    /** Closes the open conversation, resolved; returns it, or null when none was open. */
    public ConversationData resolveConversation() {
        ConversationData closed = conversations.open;
        if (closed != null) {
            closed.state = chat.session.ConversationState.CLOSE;
            closed.endTimestamp = System.currentTimeMillis();
            conversations.open = null;
        }
        return closed;
    }

    /** The consumer id of the user in a brand's conversations; the stand-in signs no user in, so none is known. */
    public String getConsumerId(String brandId) {
        return null;
    }

    public void setFetchingHistory(boolean fetchingHistory) {
        this.fetchingHistory = fetchingHistory;
    }

    public AtomicReference<a_2> getCampaignInfo() {
        return campaignInfo;
    }

    /**
     * The string resource explaining why a message failed to send, or -1 when there is none to show. The
     * stand-in sends no message, so no send failed with a reason the server gave.
     */
    public int getErrorMessageResId(String eventId, String dialogId, MessageItemModel.ConsumerFileType direction) {
        return -1;
    }

    /**
     * The string resource explaining the transfer state of a file message, or -1 when there is none to
     * show. The stand-in transfers no file, so no transfer failed.
     */
    public int getFileStatusResource(String eventId, String dialogId, long fileRowId, MessageItemModel.ConsumerFileType direction) {
        return -1;
    }

    public boolean isActive() {
        return active;
    }

    /** Rich content is switched on by the SDK's branding; the stand-in is given no branding, so it is off. */
    public boolean isRichContentEnabled() {
        return false;
    }

    public void register(ResponseListener listener) {
        responseListener = listener;
    }

    public void release() {
        active = false;
        responseListener = null;
    }
}
