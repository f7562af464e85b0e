/*
 * Builds a pbandk MessageDescriptor for ButtonWithWebviewPane.Actions.SecondaryButtonTapAction by
 * pairing its class with its companion object and declaring an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object SecondaryButtonTapActionDescriptorFactory : () -> MessageDescriptor<ButtonWithWebviewPane.Actions.SecondaryButtonTapAction> {
    /**
     * Nothing is cached, so each invocation constructs a new descriptor.
     */
    override fun invoke(): MessageDescriptor<ButtonWithWebviewPane.Actions.SecondaryButtonTapAction> = MessageDescriptor(
        messageClass = ButtonWithWebviewPane.Actions.SecondaryButtonTapAction::class,
        messageCompanion = ButtonWithWebviewPane.Actions.SecondaryButtonTapAction.Companion,
        fields = listOf(),
    )
}
