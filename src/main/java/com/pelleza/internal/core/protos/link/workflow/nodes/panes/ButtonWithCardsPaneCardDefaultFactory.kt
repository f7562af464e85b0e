/*
 * Returns a new default ButtonWithCardsPane.Rendering.Card whenever it is invoked, with a single
 * reusable factory object held in the companion.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneCardDefaultFactory :
  Lambda<ButtonWithCardsPane.Rendering.Card>(0),
  () -> ButtonWithCardsPane.Rendering.Card {
  override operator fun invoke(): ButtonWithCardsPane.Rendering.Card =
    ButtonWithCardsPane.Rendering.Card()

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneCardDefaultFactory()
  }
}
