package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.Message

/**
 * Workflow message Locale; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class Locale : Message {
    public companion object : Message.Companion<Locale>
}
