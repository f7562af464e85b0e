/*
 * Builds a pbandk MessageDescriptor for UserInputPane from its class and companion with an empty
 * field list, and instance is the shared factory object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

class UserInputPaneDescriptor : () -> MessageDescriptor<UserInputPane> {

    override operator fun invoke(): MessageDescriptor<UserInputPane> =
        MessageDescriptor(
            UserInputPane::class,
            UserInputPane.Companion,
            emptyList()
        )

    companion object {
        @JvmField
        val instance = UserInputPaneDescriptor()
    }
}
