package app.chat.selection;

import app.messaging.viewholder.MessageViewHolder;

/**
 * Actions the host performs for chosen messages.
 */
public interface MessageActionCallback {

    void onCopyText(String text);

    void onAttachmentSelected(String url, boolean isDownloaded, MessageViewHolder.AttachmentType attachmentType);

    /** A link in a message bubble was tapped: the bubble's text, whether it holds links, the message's id. */
    void onLinkClicked(String text, boolean hasLinks, String messageId);

    void onSaveFile(String filePath);

    void onShareFile(String filePath, FileAction action);

    /**
     * Chooses whether a file is sent to another app or opened.
     */
    enum FileAction {
        SHARE,
        OPEN
    }
}
