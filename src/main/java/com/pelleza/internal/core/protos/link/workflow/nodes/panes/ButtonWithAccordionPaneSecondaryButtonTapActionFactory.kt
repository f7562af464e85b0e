/*
 * Supplies a new ButtonWithAccordionPane SecondaryButtonTapAction with default values each time
 * invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneSecondaryButtonTapActionFactory :
    Function0<ButtonWithAccordionPane.Actions.SecondaryButtonTapAction> {
    override operator fun invoke() = ButtonWithAccordionPane.Actions.SecondaryButtonTapAction()
}
