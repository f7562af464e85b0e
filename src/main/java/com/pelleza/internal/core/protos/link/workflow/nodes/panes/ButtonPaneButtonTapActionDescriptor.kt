/*
 * Builds a pbandk MessageDescriptor for ButtonPane.Actions.ButtonTapAction from its class and
 * companion object, listing no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonPaneButtonTapActionDescriptor :
    Function0<MessageDescriptor<ButtonPane.Actions.ButtonTapAction>> {
    /**
     * Each call creates a separate descriptor instance.
     */
    override operator fun invoke(): MessageDescriptor<ButtonPane.Actions.ButtonTapAction> =
        MessageDescriptor(
            ButtonPane.Actions.ButtonTapAction::class,
            ButtonPane.Actions.ButtonTapAction.Companion,
            emptyList()
        )
}
