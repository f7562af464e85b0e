/*
 * Produces a new pbandk MessageDescriptor for OrderedListPane on each call, combining its class,
 * its companion object and an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneDescriptor : () -> pbandk.MessageDescriptor<OrderedListPane> {
    override fun invoke(): pbandk.MessageDescriptor<OrderedListPane> {
        val fields = listOf<pbandk.FieldDescriptor<OrderedListPane, Any?>>()
        return pbandk.MessageDescriptor(
            OrderedListPane::class,
            OrderedListPane.Companion,
            fields
        )
    }
}
