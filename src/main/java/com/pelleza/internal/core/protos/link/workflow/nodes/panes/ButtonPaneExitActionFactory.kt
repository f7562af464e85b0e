/*
 * Supplies a new default ButtonPane.Actions.ExitAction each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneExitActionFactory : Function0<ButtonPane.Actions.ExitAction> {
    override operator fun invoke() = ButtonPane.Actions.ExitAction()
}
