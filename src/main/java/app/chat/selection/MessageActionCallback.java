package app.chat.selection;

import app.messaging.viewholder.MessageViewHolder;

/**
 * Actions the host performs for chosen messages.
 */
public interface MessageActionCallback {

    void onCopyText(String text);

    void onAttachmentSelected(String url, boolean isDownloaded, MessageViewHolder.AttachmentType attachmentType);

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
