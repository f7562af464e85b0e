/*
 * Builds a descriptor for SourcePane from its class and companion object, listing no fields, anew
 * on each call of the shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

private class SourcePaneDescriptorFactory : Function0<MessageDescriptor<SourcePane>> {
    override fun invoke(): MessageDescriptor<SourcePane> = MessageDescriptor(
        SourcePane::class,
        SourcePane,
        listOf()
    )
    companion object {
        val instance = SourcePaneDescriptorFactory()
    }
}
