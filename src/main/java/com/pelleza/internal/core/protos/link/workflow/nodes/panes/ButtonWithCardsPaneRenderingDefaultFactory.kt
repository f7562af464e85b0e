/*
 * Supplies a new default ButtonWithCardsPane.Rendering each time it is invoked, with one shared
 * factory object in the companion.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneRenderingDefaultFactory :
  Lambda<ButtonWithCardsPane.Rendering>(0),
  () -> ButtonWithCardsPane.Rendering {
  /**
   * The no-argument constructor gives every field of the rendering its default value.
   */
  override operator fun invoke(): ButtonWithCardsPane.Rendering = ButtonWithCardsPane.Rendering()

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneRenderingDefaultFactory()
  }
}
