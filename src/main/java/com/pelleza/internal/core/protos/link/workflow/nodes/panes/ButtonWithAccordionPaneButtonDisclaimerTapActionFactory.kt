/*
 * Supplies a new ButtonWithAccordionPane ButtonDisclaimerTapAction with default values each time
 * invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneButtonDisclaimerTapActionFactory :
    Function0<ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction> {
    override operator fun invoke() = ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction()
}
