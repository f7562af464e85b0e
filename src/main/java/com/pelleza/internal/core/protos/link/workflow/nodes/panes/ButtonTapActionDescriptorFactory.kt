/*
 * Builds a pbandk MessageDescriptor for ButtonTapAction from its class and companion object, with
 * an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonTapActionDescriptorFactory : () -> MessageDescriptor<ButtonWithWebviewPane.Actions.ButtonTapAction> {
    /**
     * Each invocation constructs a new descriptor instead of reusing one.
     */
    override fun invoke(): MessageDescriptor<ButtonWithWebviewPane.Actions.ButtonTapAction> = MessageDescriptor(
        messageClass = ButtonWithWebviewPane.Actions.ButtonTapAction::class,
        messageCompanion = ButtonWithWebviewPane.Actions.ButtonTapAction.Companion,
        fields = listOf(),
    )
}
