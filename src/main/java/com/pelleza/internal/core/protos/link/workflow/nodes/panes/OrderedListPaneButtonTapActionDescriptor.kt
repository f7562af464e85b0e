/*
 * Produces a pbandk MessageDescriptor for OrderedListPane.Actions.ButtonTapAction by joining its
 * Kotlin class and companion object with a field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneButtonTapActionDescriptor :
  () -> pbandk.MessageDescriptor<OrderedListPane.Actions.ButtonTapAction> {
    override fun invoke(): pbandk.MessageDescriptor<OrderedListPane.Actions.ButtonTapAction> {
        // The list is empty, so each descriptor built here declares no fields.
        val fields = listOf<pbandk.FieldDescriptor<OrderedListPane.Actions.ButtonTapAction, Any?>>()
        return pbandk.MessageDescriptor(
            OrderedListPane.Actions.ButtonTapAction::class,
            OrderedListPane.Actions.ButtonTapAction.Companion,
            fields
        )
    }
}
