/*
 * Builds a descriptor for SinkPane.Actions from its class and companion, listing no fields, anew
 * on each call of the shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

private class SinkPaneActionsDescriptorFactory : Function0<MessageDescriptor<SinkPane.Actions>> {
    override fun invoke(): MessageDescriptor<SinkPane.Actions> = MessageDescriptor(
        SinkPane.Actions::class,
        SinkPane.Actions,
        listOf()
    )
    companion object {
        val instance = SinkPaneActionsDescriptorFactory()
    }
}
