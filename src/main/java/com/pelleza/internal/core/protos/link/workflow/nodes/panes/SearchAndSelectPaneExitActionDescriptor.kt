/*
 * Produces a pbandk MessageDescriptor for SearchAndSelectPane.Actions.ExitAction by combining its
 * Kotlin class and companion object with a field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneExitActionDescriptor :
  () -> pbandk.MessageDescriptor<SearchAndSelectPane.Actions.ExitAction> {
    override fun invoke(): pbandk.MessageDescriptor<SearchAndSelectPane.Actions.ExitAction> {
        // The list holds no entries, so every descriptor this call returns declares zero fields.
        val fields =
            listOf<pbandk.FieldDescriptor<SearchAndSelectPane.Actions.ExitAction, Any?>>()
        return pbandk.MessageDescriptor(
            SearchAndSelectPane.Actions.ExitAction::class,
            SearchAndSelectPane.Actions.ExitAction.Companion,
            fields
        )
    }
}
