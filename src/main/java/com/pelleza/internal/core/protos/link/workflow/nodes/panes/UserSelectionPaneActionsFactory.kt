/*
 * Builds a new UserSelectionPane.Actions on each call through the function-typed invoke, and
 * instance holds one shared factory.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneActionsFactory : () -> UserSelectionPane.Actions {

    override operator fun invoke(): UserSelectionPane.Actions =
        UserSelectionPane.Actions()

    companion object {
        @JvmField
        val instance = UserSelectionPaneActionsFactory()
    }
}
