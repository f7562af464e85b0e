/*
 * Builds a pbandk MessageDescriptor for ChallengePane.Actions.ExitAction from its class and
 * companion object, declaring no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ChallengeExitActionDescriptorFactory : () -> MessageDescriptor<ChallengePane.Actions.ExitAction> {
    /**
     * Each invocation builds a new descriptor.
     */
    override fun invoke(): MessageDescriptor<ChallengePane.Actions.ExitAction> = MessageDescriptor(
        messageClass = ChallengePane.Actions.ExitAction::class,
        messageCompanion = ChallengePane.Actions.ExitAction.Companion,
        fields = listOf(),
    )
}
