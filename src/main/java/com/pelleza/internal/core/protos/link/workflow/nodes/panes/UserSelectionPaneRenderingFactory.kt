/*
 * Creates a new UserSelectionPane.Rendering per call, and instance is one shared factory that Java
 * code reads as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneRenderingFactory : () -> UserSelectionPane.Rendering {

    override operator fun invoke(): UserSelectionPane.Rendering =
        UserSelectionPane.Rendering()

    companion object {
        @JvmField
        val instance = UserSelectionPaneRenderingFactory()
    }
}
