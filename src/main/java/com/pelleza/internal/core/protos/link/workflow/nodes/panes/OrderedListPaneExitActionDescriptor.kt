/*
 * Produces a pbandk MessageDescriptor for OrderedListPane.Actions.ExitAction from its class, its
 * companion object and a field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneExitActionDescriptor :
  () -> pbandk.MessageDescriptor<OrderedListPane.Actions.ExitAction> {
    override fun invoke(): pbandk.MessageDescriptor<OrderedListPane.Actions.ExitAction> {
        // No field descriptors are supplied, so the resulting descriptor lists zero fields.
        val fields = listOf<pbandk.FieldDescriptor<OrderedListPane.Actions.ExitAction, Any?>>()
        return pbandk.MessageDescriptor(
            OrderedListPane.Actions.ExitAction::class,
            OrderedListPane.Actions.ExitAction.Companion,
            fields
        )
    }
}
