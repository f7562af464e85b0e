package com.dralevan.MobileBanking.alrolia;

/**
 * Marks the secure-message screens (message detail, compose, the messages tabs); it declares no
 * calls of its own.
 */
public interface MessageView {
}
