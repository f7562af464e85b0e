/*
 * Supplies a new ButtonWithCardsPane.Actions from its no-argument constructor on every call, as a
 * zero-argument function whose one shared object sits in the companion.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

/**
 * The 0 passed to Lambda is the function's arity, and it matches the () -> type implemented next
 * to it.
 */
class ButtonWithCardsPaneActionsDefaultFactory :
  Lambda<ButtonWithCardsPane.Actions>(0),
  () -> ButtonWithCardsPane.Actions {
  override operator fun invoke(): ButtonWithCardsPane.Actions = ButtonWithCardsPane.Actions()

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneActionsDefaultFactory()
  }
}
