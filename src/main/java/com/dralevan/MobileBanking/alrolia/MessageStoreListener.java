package com.dralevan.MobileBanking.alrolia;

/**
 * Marks the parts of the secure-messages screens that share the message store (MessageStore, the
 * messages list and its tabs); it declares no calls of its own.
 */
public interface MessageStoreListener {
}
