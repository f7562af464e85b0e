/*
 * Builds a descriptor for the nested SourcePane.Rendering message from its class and companion
 * object, listing no fields, anew on each call of the shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

private class SourcePaneRenderingDescriptorFactory : Function0<MessageDescriptor<SourcePane.Rendering>> {
    override fun invoke(): MessageDescriptor<SourcePane.Rendering> = MessageDescriptor(
        SourcePane.Rendering::class,
        SourcePane.Rendering,
        listOf()
    )
    companion object {
        val instance = SourcePaneRenderingDescriptorFactory()
    }
}
