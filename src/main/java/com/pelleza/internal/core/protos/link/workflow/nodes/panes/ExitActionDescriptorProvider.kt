/*
 * Describes GridSelectionPane.Actions.ExitAction to pbandk by pairing its Kotlin class with its
 * companion in a MessageDescriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public class ExitActionDescriptorProvider : () -> MessageDescriptor<GridSelectionPane.Actions.ExitAction> {
  /**
   * Each call builds a new descriptor, and the empty field list declares no fields.
   */
  public override fun invoke(): MessageDescriptor<GridSelectionPane.Actions.ExitAction> = MessageDescriptor(
      messageClass = GridSelectionPane.Actions.ExitAction::class,
      messageCompanion = GridSelectionPane.Actions.ExitAction.Companion,
      fields = listOf()
  )

  public companion object {
    public val instance: ExitActionDescriptorProvider = ExitActionDescriptorProvider()
  }
}
