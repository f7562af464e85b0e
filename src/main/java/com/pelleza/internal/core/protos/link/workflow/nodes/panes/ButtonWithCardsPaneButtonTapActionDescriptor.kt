/*
 * Builds the pbandk MessageDescriptor for ButtonWithCardsPane.Actions.ButtonTapAction each time it
 * is invoked, from the message class, its companion object and a field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithCardsPaneButtonTapActionDescriptor :
  Lambda<MessageDescriptor<ButtonWithCardsPane.Actions.ButtonTapAction>>(0),
  () -> MessageDescriptor<ButtonWithCardsPane.Actions.ButtonTapAction> {
  override operator fun invoke(): MessageDescriptor<ButtonWithCardsPane.Actions.ButtonTapAction> {
    return MessageDescriptor(
      ButtonWithCardsPane.Actions.ButtonTapAction::class,
      ButtonWithCardsPane.Actions.ButtonTapAction,
      emptyList()
    )
  }

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneButtonTapActionDescriptor()
  }
}
