/*
 * Zero-argument function that creates a new ButtonWithCardsPane with default contents on each
 * call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneDefaultFactory :
  Lambda<ButtonWithCardsPane>(0),
  () -> ButtonWithCardsPane {
  override operator fun invoke(): ButtonWithCardsPane = ButtonWithCardsPane()

  companion object {
    // The companion holds one reusable factory object.
    @JvmField
    val instance = ButtonWithCardsPaneDefaultFactory()
  }
}
