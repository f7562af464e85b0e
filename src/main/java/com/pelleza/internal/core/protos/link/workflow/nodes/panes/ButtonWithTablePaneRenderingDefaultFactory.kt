/*
 * Supplies a new default ButtonWithTablePane.Rendering each time it is invoked, with one shared
 * factory object in the companion.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneRenderingDefaultFactory :
  Lambda<ButtonWithTablePane.Rendering>(0),
  () -> ButtonWithTablePane.Rendering {
  /**
   * The no-argument constructor gives every field of the rendering its default value.
   */
  override operator fun invoke(): ButtonWithTablePane.Rendering = ButtonWithTablePane.Rendering()

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneRenderingDefaultFactory()
  }
}
