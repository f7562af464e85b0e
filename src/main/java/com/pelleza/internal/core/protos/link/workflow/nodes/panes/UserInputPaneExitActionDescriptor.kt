/*
 * Builds a pbandk MessageDescriptor for the ExitAction of UserInputPane from the class and its
 * companion on each invoke.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserInputPaneExitActionDescriptor : () -> MessageDescriptor<UserInputPane.Actions.ExitAction> {

    override operator fun invoke(): MessageDescriptor<UserInputPane.Actions.ExitAction> =
        MessageDescriptor(
            UserInputPane.Actions.ExitAction::class,
            UserInputPane.Actions.ExitAction.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserInputPaneExitActionDescriptor()
    }
}
