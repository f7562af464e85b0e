/*
 * Produces a new pbandk MessageDescriptor for the top-level ButtonWithCardsPane message on each
 * call, pairing its class with its companion object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda
import pbandk.MessageDescriptor

class ButtonWithCardsPaneDescriptor :
  Lambda<MessageDescriptor<ButtonWithCardsPane>>(0),
  () -> MessageDescriptor<ButtonWithCardsPane> {
  override operator fun invoke(): MessageDescriptor<ButtonWithCardsPane> {
    return MessageDescriptor(
      ButtonWithCardsPane::class,
      ButtonWithCardsPane,
      emptyList()
    )
  }

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneDescriptor()
  }
}
