/*
 * Builds a new pbandk MessageDescriptor for ButtonListPane from its class and companion object,
 * with an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonListPaneDescriptor : () -> MessageDescriptor<ButtonListPane> {
    public override operator fun invoke(): MessageDescriptor<ButtonListPane> =
        MessageDescriptor(ButtonListPane::class, ButtonListPane.Companion, emptyList())
}
