/*
 * Builds a pbandk MessageDescriptor for ButtonPane.Actions.ButtonDisclaimerTapAction from its
 * class and companion object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonPaneButtonDisclaimerTapActionDescriptor :
    Function0<MessageDescriptor<ButtonPane.Actions.ButtonDisclaimerTapAction>> {
    /**
     * A separate descriptor is built on every call rather than being cached.
     */
    override operator fun invoke(): MessageDescriptor<ButtonPane.Actions.ButtonDisclaimerTapAction> =
        MessageDescriptor(
            ButtonPane.Actions.ButtonDisclaimerTapAction::class,
            ButtonPane.Actions.ButtonDisclaimerTapAction.Companion,
            emptyList()
        )
}
