/*
 * Creates a new UserSelectionPane on each call, and instance is one shared, reusable factory for
 * callers.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneFactory : () -> UserSelectionPane {

    override operator fun invoke(): UserSelectionPane =
        UserSelectionPane()

    companion object {
        @JvmField
        val instance = UserSelectionPaneFactory()
    }
}
