/*
 * Supplies a pbandk MessageDescriptor for the SecondaryButtonTapAction of UserSelectionPane by
 * pairing the class with its companion, and builds a new descriptor on each invoke.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserSelectionPaneSecondaryButtonTapActionDescriptor : () -> MessageDescriptor<UserSelectionPane.Actions.SecondaryButtonTapAction> {

    override operator fun invoke(): MessageDescriptor<UserSelectionPane.Actions.SecondaryButtonTapAction> =
        MessageDescriptor(
            UserSelectionPane.Actions.SecondaryButtonTapAction::class,
            UserSelectionPane.Actions.SecondaryButtonTapAction.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserSelectionPaneSecondaryButtonTapActionDescriptor()
    }
}
