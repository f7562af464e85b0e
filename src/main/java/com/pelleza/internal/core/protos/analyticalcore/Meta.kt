package com.pelleza.internal.core.protos.analyticalcore

import pbandk.Message

/**
 * Workflow message Meta; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class Meta : Message {
    public companion object : Message.Companion<Meta>
}
