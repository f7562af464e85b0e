/*
 * Builds a pbandk MessageDescriptor for ButtonPane.Actions.ExitAction from its class and companion
 * object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonPaneExitActionDescriptor :
    Function0<MessageDescriptor<ButtonPane.Actions.ExitAction>> {
    /**
     * Each call allocates a new descriptor.
     */
    override operator fun invoke(): MessageDescriptor<ButtonPane.Actions.ExitAction> =
        MessageDescriptor(
            ButtonPane.Actions.ExitAction::class,
            ButtonPane.Actions.ExitAction.Companion,
            emptyList()
        )
}
