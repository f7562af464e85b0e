/*
 * Wraps GridSelectionPane's class and companion in a pbandk MessageDescriptor with an empty field
 * list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public class GridSelectionPaneDescriptorProvider : () -> MessageDescriptor<GridSelectionPane> {
  /**
   * Nothing is cached; every call constructs a new descriptor object.
   */
  public override fun invoke(): MessageDescriptor<GridSelectionPane> = MessageDescriptor(
      messageClass = GridSelectionPane::class,
      messageCompanion = GridSelectionPane.Companion,
      fields = listOf()
  )

  public companion object {
    public val instance: GridSelectionPaneDescriptorProvider = GridSelectionPaneDescriptorProvider()
  }
}
