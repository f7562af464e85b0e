/*
 * Holds the secure-messaging data in one process-wide instance: recipients keyed by id, inbox and
 * sent message lists, document categories, and a flag asking for a sent-folder reload. Callers
 * fill it through the setters, and the folder names INBOX and SENT route a list to the matching
 * field, sorted newest first. Lists are stored by reference, so getMessagesForFolder returns the
 * store's own lists, and these are null until set. It also builds the outgoing message JSON,
 * adding attachment details to the body.
 */
package com.dralevan.MobileBanking.alrolia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import app.account.support.StringUtils;
import app.model.message.Attachment2;
import app.model.message.DocumentType;
import app.model.message.Message2;
import app.model.message.MessageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageStore implements MessageStoreListener {
    /* Singleton */
    private static MessageStore instance;
    /**
     * Created on first call; the re-check inside the synchronized block stops two threads that
     * both saw null from each creating an instance.
     */
    public static MessageStore getInstance() {
        if (instance == null) {
            synchronized (MessageStore.class) {
                if (instance == null) {
                    instance = new MessageStore();
                }
            }
        }
        return instance;
    }
    /* Sort Lambdas */
    private final Comparator<Message2> byDateComparator = (msg1, msg2) -> compareByDate(msg1, msg2);
    private final Comparator<Message2> byIdComparator = (msg1, msg2) -> compareById(msg1, msg2);
    private final Comparator<MessageType> byNameComparator = (rec1, rec2) -> compareRecipientsByName(rec1, rec2);
    /**
     * The TreeMap keeps recipients in ascending id order, which is the order getRecipients
     * returns.
     */
    private TreeMap<Integer, MessageType> recipients;
    private ArrayList<Message2> inboxMessages;
    private ArrayList<Message2> sentMessages;
    private ArrayList<DocumentType> documentCategories;
    /**
     * Set by callers to ask for a sent-folder reload; MessagesFragment clears it when the SENT
     * folder resumes.
     */
    private boolean sentRefreshPending = false;
    private ArrayList<Message2> getInboxMessages() {
        return inboxMessages;
    }
    private ArrayList<Message2> getSentMessages() {
        return sentMessages;
    }
    /**
     * Sorts by creation date, descending, so index 0 holds the newest message.
     */
    private static int compareByDate(Message2 msg1, Message2 msg2) {
        // Newest to oldest
        return msg2.getCreationDate().compareTo(msg1.getCreationDate());
    }
    /**
     * Subtraction gives descending id order. For ids 5 and 9 it returns 9 - 5 = 4, so 9 comes
     * first.
     */
    private static int compareById(Message2 msg1, Message2 msg2) {
        // Highest id first
        return msg2.getMessageId() - msg1.getMessageId();
    }
    /**
     * Case-insensitive, so "bank" and "Bank" compare equal and keep their input order under the
     * stable sort.
     */
    private static int compareRecipientsByName(MessageType rec1, MessageType rec2) {
        return rec1.getText().compareToIgnoreCase(rec2.getText());
    }
    private void setInboxMessages(ArrayList<Message2> messages) {
        if (messages != null) {
            // Sorts the caller's list in place and then stores that same list.
            Collections.sort(messages, byDateComparator);
        }
        inboxMessages = messages;
    }
    /**
     * Rebuilds the id map from scratch, and a duplicate id keeps the later entry. A null list
     * leaves the current recipients unchanged.
     */
    public void setRecipients(ArrayList<MessageType> recipients) {
        if (recipients != null) {
            TreeMap<Integer, MessageType> recipientMap = new TreeMap<>();
            for (MessageType recipient : recipients) {
                recipientMap.put(recipient.getId(), recipient);
            }
            setRecipientMap(recipientMap);
        }
    }
    public void setMessagesForFolder(ArrayList<Message2> messages, String folder) {
        // A null list, an empty folder name or an unknown folder leaves the stored lists
        // untouched.
        if (messages != null && !StringUtils.isNullOrEmpty(folder)) {
            switch (folder) {
                case "INBOX":
                    setInboxMessages(messages);
                    break;
                case "SENT":
                    setSentMessages(messages);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the first inbox entry with a matching id and keeps its position, without
     * re-sorting. With no match or no inbox, nothing changes.
     */
    public void updateInboxMessage(Message2 msg) {
        if (inboxMessages == null || msg == null) {
            return;
        }
        for (int i = 0; i < inboxMessages.size(); i++) {
            if (inboxMessages.get(i).getMessageId() == msg.getMessageId()) {
                inboxMessages.set(i, msg);
                return;
            }
        }
    }

    public void updateSentMessage(Message2 msg) {
        if (sentMessages == null || msg == null) {
            return;
        }
        for (int i = 0; i < sentMessages.size(); i++) {
            if (sentMessages.get(i).getMessageId() == msg.getMessageId()) {
                sentMessages.set(i, msg);
                return;
            }
        }
    }

    /**
     * Creates the list on first use, then re-sorts after appending so the new message lands in
     * date order. A null message still leaves an empty list created.
     */
    public void addSentMessage(Message2 msg) {
        if (sentMessages == null) {
            sentMessages = new ArrayList<>();
        }
        if (msg != null) {
            sentMessages.add(msg);
            setSentMessages(sentMessages);
        }
    }
    /**
     * Empties each collection in place rather than replacing it, so lists already handed out
     * become empty too. sentRefreshPending is left as it is.
     */
    public void clearAll() {
        if (recipients != null) {
            recipients.clear();
        }
        if (inboxMessages != null) {
            inboxMessages.clear();
        }
        if (sentMessages != null) {
            sentMessages.clear();
        }
        if (documentCategories != null) {
            documentCategories.clear();
        }
    }
    /**
     * With at least one attachment, the first attachment's category is sent for the whole message,
     * and a file list is added to the body. For example, body "Hi" with one file a.pdf of a type
     * named Statement gives "Hi\n\nAttachment\na.pdf Statement". With no attachments, only the
     * unchanged messageBody is written.
     */
    public void addAttachmentsToJson(JSONObject messageJson, String messageBody,
                                     ArrayList<Attachment2> attachments, String caseNum)
            throws JSONException {
        if (attachments != null && attachments.size() > 0) {
            String finalBody;
            Attachment2 firstAttachment = attachments.get(0);
            if (firstAttachment != null) {
                DocumentType docCategory = firstAttachment.getDocumentType();
                // Set document category
                if (docCategory != null) {
                    messageJson.put("documentCategory", docCategory.getType());
                    // A DISPUTE category, matched regardless of case, also sends the case number.
                    if (docCategory.getType().equalsIgnoreCase("DISPUTE")) {
                        messageJson.put("disputeCaseNumber", caseNum);
                    }
                }
                // Append a list of attached file names and document types to the message body
                if (attachments.size() > 1) {
                    // The heading is plural only when more than one file is attached.
                    finalBody = messageBody.concat("\n\nAttachments");
                } else {
                    finalBody = messageBody.concat("\n\nAttachment");
                }
                String[] documents = new String[attachments.size()];
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment2 file = attachments.get(i);
                    String newLine = "\n";
                    // Each file adds one line, and DISPUTE files also get the case number at the
                    // end of that line.
                    finalBody = finalBody.concat(newLine + file.getFileName()
                            + " " + file.getDocumentType().getName());
                    if (file.getDocumentType().getType().equalsIgnoreCase("DISPUTE")) {
                        finalBody = finalBody.concat(" " + caseNum);
                    }
                    // The documents array holds each attachment's description, in attachment
                    // order.
                    documents[i] = file.getDescription();
                }
                messageJson.put("documents", new JSONArray(documents));
                // If the first attachment is null, none of this runs and the plain body is sent.
                messageBody = finalBody;
            }
        }
        messageJson.put("messageBody", messageBody);
    }

    /**
     * Removes only the first matching message; returning right after remove stops the for-each
     * iterator from advancing over the changed list.
     */
    public void removeInboxMessage(int messageId) {
        if (inboxMessages != null) {
            for (Message2 msg : inboxMessages) {
                if (msg.getMessageId() == messageId) {
                    inboxMessages.remove(msg);
                    return;
                }
            }
        }
    }

    public void removeSentMessage(int messageId) {
        if (sentMessages != null) {
            for (Message2 msg : sentMessages) {
                if (msg.getMessageId() == messageId) {
                    sentMessages.remove(msg);
                    return;
                }
            }
        }
    }

    public ArrayList<DocumentType> getDocumentCategories() {
        return documentCategories;
    }

    /**
     * Returns an empty string, never null, when the id is unknown or recipients were never set.
     */
    public String getRecipientName(int recipientId) {
        if (recipients != null && recipients.containsKey(recipientId)) {
            return recipients.get(recipientId).getText();
        }
        return "";
    }
    /**
     * Returns the map's live values view in ascending id order, or a new empty list when
     * recipients are unset.
     */
    public Collection<MessageType> getRecipients() {
        if (recipients != null) {
            return recipients.values();
        }
        return new ArrayList<>();
    }

    public MessageType getRecipient(int recipientId) {
        if (recipients != null && recipients.containsKey(recipientId)) {
            return recipients.get(recipientId);
        }
        return null;
    }
    /**
     * INBOX or SENT return the stored list itself, which is null if never set. Any other or empty
     * name returns a new empty list.
     */
    public ArrayList<Message2> getMessagesForFolder(String folder) {
        ArrayList<Message2> messages = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(folder)) {
            switch (folder) {
                case "INBOX":
                    messages = getInboxMessages();
                    break;
                case "SENT":
                    messages = getSentMessages();
                    break;
                default:
                    break;
            }
        }
        return messages;
    }
    public boolean isSentRefreshPending() {
        return sentRefreshPending;
    }

    public  void setDocumentCategories(ArrayList<DocumentType> documentTypes) {
        this.documentCategories = documentTypes;
    }

    public void setRecipientMap(TreeMap<Integer, MessageType> recipientMap) {
        recipients = recipientMap;
    }

    /**
     * Sorts in two passes. Because Collections.sort is stable, sorting by id first and then by
     * date leaves messages with equal dates ordered highest id first.
     */
    public void setSentMessages(ArrayList<Message2> messages) {
        if (messages != null) {
            // Sort by date
            Collections.sort(messages, byIdComparator);
            Collections.sort(messages, byDateComparator);
        }
        sentMessages = messages;
    }
    public void setSentRefreshPending(boolean pending) {
        sentRefreshPending = pending;
    }

    /**
     * Sorts the given list in place by name and returns that same list. Null or empty input
     * returns a new empty list instead.
     */
    public ArrayList<MessageType> sortRecipients(ArrayList<MessageType> recipients) {
        if (recipients == null || recipients.size() <= 0) {
            return new ArrayList<>();
        }
        Collections.sort(recipients, byNameComparator);
        return recipients;
    }
}
