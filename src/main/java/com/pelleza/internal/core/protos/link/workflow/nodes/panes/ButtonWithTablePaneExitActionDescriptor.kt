/*
 * Builds a pbandk MessageDescriptor for ButtonWithTablePane.Actions.ExitAction on each call, from
 * the message's class, its companion object and an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithTablePaneExitActionDescriptor :
  Lambda<MessageDescriptor<ButtonWithTablePane.Actions.ExitAction>>(0),
  () -> MessageDescriptor<ButtonWithTablePane.Actions.ExitAction> {
  /**
   * A new descriptor object is constructed on every call and is not cached.
   */
  override operator fun invoke(): MessageDescriptor<ButtonWithTablePane.Actions.ExitAction> {
    return MessageDescriptor(
      ButtonWithTablePane.Actions.ExitAction::class,
      ButtonWithTablePane.Actions.ExitAction,
      emptyList()
    )
  }

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneExitActionDescriptor()
  }
}
