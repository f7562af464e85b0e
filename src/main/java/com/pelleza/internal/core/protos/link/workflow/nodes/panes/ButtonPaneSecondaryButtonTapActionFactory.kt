/*
 * Supplies a new SecondaryButtonTapAction with default values each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneSecondaryButtonTapActionFactory : Function0<ButtonPane.Actions.SecondaryButtonTapAction> {
    override operator fun invoke() = ButtonPane.Actions.SecondaryButtonTapAction()
}
