/*
 * Builds a pbandk MessageDescriptor for ButtonWithWebviewPane.Actions.ExitAction from its class
 * and companion object, with an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonWithWebviewPaneExitActionDescriptorFactory : () -> MessageDescriptor<ButtonWithWebviewPane.Actions.ExitAction> {
    /**
     * Each invocation constructs a new descriptor instead of reusing one.
     */
    override fun invoke(): MessageDescriptor<ButtonWithWebviewPane.Actions.ExitAction> = MessageDescriptor(
        messageClass = ButtonWithWebviewPane.Actions.ExitAction::class,
        messageCompanion = ButtonWithWebviewPane.Actions.ExitAction.Companion,
        fields = listOf(),
    )
}
