/*
 * Builds a descriptor for SinkPane from its class and companion, listing no fields, anew on each
 * call of the shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

private class SinkPaneDescriptorFactory : Function0<MessageDescriptor<SinkPane>> {
    override fun invoke(): MessageDescriptor<SinkPane> = MessageDescriptor(
        SinkPane::class,
        SinkPane,
        listOf()
    )
    companion object {
        val instance = SinkPaneDescriptorFactory()
    }
}
