/*
 * Creates a new UserInputPane on each call, and instance is one shared, reusable factory.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneFactory : () -> UserInputPane {

    override operator fun invoke(): UserInputPane =
        UserInputPane()

    companion object {
        @JvmField
        val instance = UserInputPaneFactory()
    }
}
