/*
 * Supplies a new ButtonTapAction with default values each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneButtonTapActionFactory : Function0<ButtonPane.Actions.ButtonTapAction> {
    override operator fun invoke() = ButtonPane.Actions.ButtonTapAction()
}
