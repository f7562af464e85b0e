/*
 * Creates a new UserInputPane.Rendering per call, and instance is one shared factory exposed to
 * Java as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneRenderingFactory : () -> UserInputPane.Rendering {

    override operator fun invoke(): UserInputPane.Rendering =
        UserInputPane.Rendering()

    companion object {
        @JvmField
        val instance = UserInputPaneRenderingFactory()
    }
}
