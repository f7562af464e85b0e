/*
 * Supplies a pbandk MessageDescriptor for ButtonDisclaimerTapAction by pairing its Kotlin class
 * with its companion, and each invoke builds a new descriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserInputPaneButtonDisclaimerTapActionDescriptor : () -> MessageDescriptor<UserInputPane.Actions.ButtonDisclaimerTapAction> {

    override operator fun invoke(): MessageDescriptor<UserInputPane.Actions.ButtonDisclaimerTapAction> =
        MessageDescriptor(
            UserInputPane.Actions.ButtonDisclaimerTapAction::class,
            UserInputPane.Actions.ButtonDisclaimerTapAction.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserInputPaneButtonDisclaimerTapActionDescriptor()
    }
}
