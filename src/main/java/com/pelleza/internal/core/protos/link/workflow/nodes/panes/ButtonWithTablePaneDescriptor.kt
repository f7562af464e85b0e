/*
 * Produces a new pbandk MessageDescriptor for the top-level ButtonWithTablePane message on each
 * call, pairing its class with its companion object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithTablePaneDescriptor :
  Lambda<MessageDescriptor<ButtonWithTablePane>>(0),
  () -> MessageDescriptor<ButtonWithTablePane> {
  override operator fun invoke(): MessageDescriptor<ButtonWithTablePane> {
    return MessageDescriptor(
      ButtonWithTablePane::class,
      ButtonWithTablePane,
      emptyList()
    )
  }

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneDescriptor()
  }
}
