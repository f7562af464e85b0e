/*
 * Builds a pbandk MessageDescriptor for ButtonDisclaimerTapAction by pairing its class with its
 * companion object and declaring an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonDisclaimerTapActionDescriptorFactory : () -> MessageDescriptor<ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction> {
    /**
     * Nothing is cached, so each invocation constructs a new descriptor.
     */
    override fun invoke(): MessageDescriptor<ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction> = MessageDescriptor(
        messageClass = ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction::class,
        messageCompanion = ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction.Companion,
        fields = listOf(),
    )
}
