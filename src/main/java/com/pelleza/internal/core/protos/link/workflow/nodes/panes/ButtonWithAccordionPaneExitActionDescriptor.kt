/*
 * Builds a pbandk MessageDescriptor for ButtonWithAccordionPane.Actions.ExitAction from its class
 * and companion object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonWithAccordionPaneExitActionDescriptor :
    Function0<MessageDescriptor<ButtonWithAccordionPane.Actions.ExitAction>> {
    /**
     * Each call allocates a new descriptor.
     */
    override operator fun invoke(): MessageDescriptor<ButtonWithAccordionPane.Actions.ExitAction> =
        MessageDescriptor(
            ButtonWithAccordionPane.Actions.ExitAction::class,
            ButtonWithAccordionPane.Actions.ExitAction.Companion,
            emptyList()
        )
}
