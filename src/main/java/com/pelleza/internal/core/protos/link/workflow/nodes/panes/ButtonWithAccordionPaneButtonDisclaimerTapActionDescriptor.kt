/*
 * Builds a pbandk MessageDescriptor for ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction
 * from its class and companion object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonWithAccordionPaneButtonDisclaimerTapActionDescriptor :
    Function0<MessageDescriptor<ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction>> {
    /**
     * Nothing is cached, so each call returns a separately built descriptor.
     */
    override operator fun invoke(): MessageDescriptor<ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction> =
        MessageDescriptor(
            ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction::class,
            ButtonWithAccordionPane.Actions.ButtonDisclaimerTapAction.Companion,
            emptyList()
        )
}
