/*
 * Builds a pbandk MessageDescriptor for ChallengePane from its class and companion object, with an
 * empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ChallengeDescriptorFactory : () -> MessageDescriptor<ChallengePane> {
    override fun invoke(): MessageDescriptor<ChallengePane> = MessageDescriptor(
        messageClass = ChallengePane::class,
        messageCompanion = ChallengePane.Companion,
        fields = listOf(),
    )
}
