/*
 * Callbacks for send, delete and reply events on a message list.
 */
package com.dralevan.MobileBanking.alrolia;

import app.model.message.Message2;

interface MessageListContract {
    void onMessageSent();
    void onMessageDeleted();
    void onReplyRequested(Message2 message);
}
