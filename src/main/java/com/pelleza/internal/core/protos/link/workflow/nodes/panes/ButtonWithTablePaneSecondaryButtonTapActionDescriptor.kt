/*
 * Returns a new pbandk MessageDescriptor for ButtonWithTablePane.Actions.SecondaryButtonTapAction
 * on each invocation, made from the message class and its companion object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithTablePaneSecondaryButtonTapActionDescriptor :
  Lambda<MessageDescriptor<ButtonWithTablePane.Actions.SecondaryButtonTapAction>>(0),
  () -> MessageDescriptor<ButtonWithTablePane.Actions.SecondaryButtonTapAction> {
  override operator fun invoke():
    MessageDescriptor<ButtonWithTablePane.Actions.SecondaryButtonTapAction> {
    return MessageDescriptor(
      ButtonWithTablePane.Actions.SecondaryButtonTapAction::class,
      ButtonWithTablePane.Actions.SecondaryButtonTapAction,
      emptyList()
    )
  }

  companion object {
    /**
     * A single shared descriptor factory is exposed as a static field.
     */
    @JvmField
    val instance = ButtonWithTablePaneSecondaryButtonTapActionDescriptor()
  }
}
