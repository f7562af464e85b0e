/*
 * Builds a pbandk MessageDescriptor for ButtonPane.Actions.SecondaryButtonTapAction from its class
 * and companion object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonPaneSecondaryButtonTapActionDescriptor :
    Function0<MessageDescriptor<ButtonPane.Actions.SecondaryButtonTapAction>> {
    /**
     * A separate descriptor is created on every call.
     */
    override operator fun invoke(): MessageDescriptor<ButtonPane.Actions.SecondaryButtonTapAction> =
        MessageDescriptor(
            ButtonPane.Actions.SecondaryButtonTapAction::class,
            ButtonPane.Actions.SecondaryButtonTapAction.Companion,
            emptyList()
        )
}
