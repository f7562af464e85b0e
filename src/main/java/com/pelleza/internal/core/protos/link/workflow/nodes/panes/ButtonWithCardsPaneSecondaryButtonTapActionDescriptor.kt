/*
 * Returns a new pbandk MessageDescriptor for ButtonWithCardsPane.Actions.SecondaryButtonTapAction
 * on each invocation, made from the message class and its companion object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithCardsPaneSecondaryButtonTapActionDescriptor :
  Lambda<MessageDescriptor<ButtonWithCardsPane.Actions.SecondaryButtonTapAction>>(0),
  () -> MessageDescriptor<ButtonWithCardsPane.Actions.SecondaryButtonTapAction> {
  override operator fun invoke():
    MessageDescriptor<ButtonWithCardsPane.Actions.SecondaryButtonTapAction> {
    return MessageDescriptor(
      ButtonWithCardsPane.Actions.SecondaryButtonTapAction::class,
      ButtonWithCardsPane.Actions.SecondaryButtonTapAction,
      emptyList()
    )
  }

  companion object {
    /**
     * A single shared descriptor factory is exposed as a static field.
     */
    @JvmField
    val instance = ButtonWithCardsPaneSecondaryButtonTapActionDescriptor()
  }
}
