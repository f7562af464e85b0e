/*
 * Returns a new UserInputPane.Rendering.Prompt on every invoke, and instance holds a single shared
 * factory that Java callers read as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneRenderingPromptFactory : () -> UserInputPane.Rendering.Prompt {

    override operator fun invoke(): UserInputPane.Rendering.Prompt =
        UserInputPane.Rendering.Prompt()

    companion object {
        @JvmField
        val instance = UserInputPaneRenderingPromptFactory()
    }
}
