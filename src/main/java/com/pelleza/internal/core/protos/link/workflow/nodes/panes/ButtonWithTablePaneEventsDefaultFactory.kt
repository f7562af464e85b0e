/*
 * Returns a new default ButtonWithTablePane.Rendering.Events on every invocation, through the
 * zero-argument function type it implements.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneEventsDefaultFactory :
  Lambda<ButtonWithTablePane.Rendering.Events>(0),
  () -> ButtonWithTablePane.Rendering.Events {
  override operator fun invoke(): ButtonWithTablePane.Rendering.Events =
    ButtonWithTablePane.Rendering.Events()

  companion object {
    // One shared factory object is kept here, so callers need not allocate their own.
    @JvmField
    val instance = ButtonWithTablePaneEventsDefaultFactory()
  }
}
