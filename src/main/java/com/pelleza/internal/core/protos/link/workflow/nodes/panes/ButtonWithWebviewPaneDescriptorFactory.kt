/*
 * Builds a pbandk MessageDescriptor for ButtonWithWebviewPane from its class and companion object,
 * listing no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonWithWebviewPaneDescriptorFactory : () -> MessageDescriptor<ButtonWithWebviewPane> {
    /**
     * Nothing is cached, so every call returns a new descriptor.
     */
    override fun invoke(): MessageDescriptor<ButtonWithWebviewPane> = MessageDescriptor(
        messageClass = ButtonWithWebviewPane::class,
        messageCompanion = ButtonWithWebviewPane.Companion,
        fields = listOf(),
    )
}
