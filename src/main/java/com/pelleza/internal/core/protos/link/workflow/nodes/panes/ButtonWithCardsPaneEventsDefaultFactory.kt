/*
 * Returns a new default ButtonWithCardsPane.Rendering.Events on every invocation, through the
 * zero-argument function type it implements.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneEventsDefaultFactory :
  Lambda<ButtonWithCardsPane.Rendering.Events>(0),
  () -> ButtonWithCardsPane.Rendering.Events {
  override operator fun invoke(): ButtonWithCardsPane.Rendering.Events =
    ButtonWithCardsPane.Rendering.Events()

  companion object {
    // One shared factory object is kept here, so callers need not allocate their own.
    @JvmField
    val instance = ButtonWithCardsPaneEventsDefaultFactory()
  }
}
