/*
 * Builds a pbandk MessageDescriptor for ButtonPane from its class and companion object; each call
 * makes a new one with no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonPaneDescriptor : Function0<MessageDescriptor<ButtonPane>> {
    override operator fun invoke(): MessageDescriptor<ButtonPane> =
        MessageDescriptor(
            ButtonPane::class,
            ButtonPane.Companion,
            emptyList()
        )
}
