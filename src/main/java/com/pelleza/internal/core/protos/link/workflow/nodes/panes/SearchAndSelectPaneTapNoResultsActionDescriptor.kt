/*
 * Produces a pbandk MessageDescriptor for SearchAndSelectPane.Actions.TapNoResultsAction, building
 * a new descriptor on each call from its Kotlin class, its companion object and a field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneTapNoResultsActionDescriptor :
  () -> pbandk.MessageDescriptor<SearchAndSelectPane.Actions.TapNoResultsAction> {
    override fun invoke(): pbandk.MessageDescriptor<SearchAndSelectPane.Actions.TapNoResultsAction> {
        // Because this list is empty, the descriptor declares no fields for the message.
        val fields =
            listOf<pbandk.FieldDescriptor<SearchAndSelectPane.Actions.TapNoResultsAction, Any?>>()
        return pbandk.MessageDescriptor(
            SearchAndSelectPane.Actions.TapNoResultsAction::class,
            SearchAndSelectPane.Actions.TapNoResultsAction.Companion,
            fields
        )
    }
}
