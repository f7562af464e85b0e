/*
 * Supplies a new ButtonDisclaimerTapAction with default values each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneButtonDisclaimerTapActionFactory : Function0<ButtonPane.Actions.ButtonDisclaimerTapAction> {
    override operator fun invoke() = ButtonPane.Actions.ButtonDisclaimerTapAction()
}
