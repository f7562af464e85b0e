/*
 * Produces a new pbandk MessageDescriptor for SearchAndSelectPane on each call, pairing its class
 * and companion object with an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneDescriptor :
  () -> pbandk.MessageDescriptor<SearchAndSelectPane> {
    override fun invoke(): pbandk.MessageDescriptor<SearchAndSelectPane> {
        val fields = listOf<pbandk.FieldDescriptor<SearchAndSelectPane, Any?>>()
        return pbandk.MessageDescriptor(
            SearchAndSelectPane::class,
            SearchAndSelectPane.Companion,
            fields
        )
    }
}
