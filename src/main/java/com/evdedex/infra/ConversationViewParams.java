package com.evdedex.infra;

/**
 * The view parameters of the conversation screen, handed by EvdeDex.getConversationFragment to the
 * messaging UI when it builds the conversation fragment (no caller reads a value of it yet).
 */
public class ConversationViewParams {
}
