/*
 * Builds a pbandk MessageDescriptor for ButtonWithAccordionPane from its class and companion
 * object; each call makes a new one with no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonWithAccordionPaneDescriptor : Function0<MessageDescriptor<ButtonWithAccordionPane>> {
    override operator fun invoke(): MessageDescriptor<ButtonWithAccordionPane> =
        MessageDescriptor(
            ButtonWithAccordionPane::class,
            ButtonWithAccordionPane.Companion,
            emptyList()
        )
}
