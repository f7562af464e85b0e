/*
 * Builds a descriptor for the nested SourcePane.Actions.StartAction message from its class and
 * companion object, with an empty field list, anew on each call of the shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

private class SourcePaneStartActionDescriptorFactory : Function0<MessageDescriptor<SourcePane.Actions.StartAction>> {
    override fun invoke(): MessageDescriptor<SourcePane.Actions.StartAction> = MessageDescriptor(
        SourcePane.Actions.StartAction::class,
        SourcePane.Actions.StartAction,
        listOf()
    )
    companion object {
        val instance = SourcePaneStartActionDescriptorFactory()
    }
}
