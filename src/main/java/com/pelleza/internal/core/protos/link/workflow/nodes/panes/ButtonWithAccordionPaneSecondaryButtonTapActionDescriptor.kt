/*
 * Builds a pbandk MessageDescriptor for ButtonWithAccordionPane.Actions.SecondaryButtonTapAction
 * from its class and companion object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonWithAccordionPaneSecondaryButtonTapActionDescriptor :
    Function0<MessageDescriptor<ButtonWithAccordionPane.Actions.SecondaryButtonTapAction>> {
    /**
     * Nothing is cached, so each call returns a separately built descriptor.
     */
    override operator fun invoke(): MessageDescriptor<ButtonWithAccordionPane.Actions.SecondaryButtonTapAction> =
        MessageDescriptor(
            ButtonWithAccordionPane.Actions.SecondaryButtonTapAction::class,
            ButtonWithAccordionPane.Actions.SecondaryButtonTapAction.Companion,
            emptyList()
        )
}
