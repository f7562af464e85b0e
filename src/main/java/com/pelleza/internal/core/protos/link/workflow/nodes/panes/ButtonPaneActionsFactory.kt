/*
 * Supplies a new default ButtonPane.Actions each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneActionsFactory : Function0<ButtonPane.Actions> {
    override operator fun invoke() = ButtonPane.Actions()
}
