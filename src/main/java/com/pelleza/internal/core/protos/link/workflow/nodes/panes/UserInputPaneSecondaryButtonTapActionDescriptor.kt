/*
 * Supplies a pbandk MessageDescriptor for the SecondaryButtonTapAction of UserInputPane by pairing
 * the class with its companion, and builds a new descriptor on each invoke.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserInputPaneSecondaryButtonTapActionDescriptor : () -> MessageDescriptor<UserInputPane.Actions.SecondaryButtonTapAction> {

    override operator fun invoke(): MessageDescriptor<UserInputPane.Actions.SecondaryButtonTapAction> =
        MessageDescriptor(
            UserInputPane.Actions.SecondaryButtonTapAction::class,
            UserInputPane.Actions.SecondaryButtonTapAction.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserInputPaneSecondaryButtonTapActionDescriptor()
    }
}
