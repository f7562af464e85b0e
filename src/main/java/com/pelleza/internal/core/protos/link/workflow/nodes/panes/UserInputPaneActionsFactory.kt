/*
 * Builds a new UserInputPane.Actions on each call through the function-typed invoke, and instance
 * holds one shared factory.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneActionsFactory : () -> UserInputPane.Actions {

    override operator fun invoke(): UserInputPane.Actions =
        UserInputPane.Actions()

    companion object {
        @JvmField
        val instance = UserInputPaneActionsFactory()
    }
}
