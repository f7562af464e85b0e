/*
 * Builds the pbandk MessageDescriptor for ButtonWithTablePane.Actions.ButtonTapAction each time it
 * is invoked, from the message class, its companion object and a field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithTablePaneButtonTapActionDescriptor :
  Lambda<MessageDescriptor<ButtonWithTablePane.Actions.ButtonTapAction>>(0),
  () -> MessageDescriptor<ButtonWithTablePane.Actions.ButtonTapAction> {
  override operator fun invoke(): MessageDescriptor<ButtonWithTablePane.Actions.ButtonTapAction> {
    return MessageDescriptor(
      ButtonWithTablePane.Actions.ButtonTapAction::class,
      ButtonWithTablePane.Actions.ButtonTapAction,
      emptyList()
    )
  }

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneButtonTapActionDescriptor()
  }
}
