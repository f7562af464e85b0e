/*
 * Builds a pbandk MessageDescriptor for ButtonWithCardsPane.Actions.ExitAction on each call, from
 * the message's class, its companion object and an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithCardsPaneExitActionDescriptor :
  Lambda<MessageDescriptor<ButtonWithCardsPane.Actions.ExitAction>>(0),
  () -> MessageDescriptor<ButtonWithCardsPane.Actions.ExitAction> {
  /**
   * A new descriptor object is constructed on every call and is not cached.
   */
  override operator fun invoke(): MessageDescriptor<ButtonWithCardsPane.Actions.ExitAction> {
    return MessageDescriptor(
      ButtonWithCardsPane.Actions.ExitAction::class,
      ButtonWithCardsPane.Actions.ExitAction,
      emptyList()
    )
  }

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneExitActionDescriptor()
  }
}
