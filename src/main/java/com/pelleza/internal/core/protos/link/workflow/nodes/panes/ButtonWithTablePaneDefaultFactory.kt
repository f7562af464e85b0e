/*
 * Zero-argument function that creates a new ButtonWithTablePane with default contents on each
 * call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneDefaultFactory :
  Lambda<ButtonWithTablePane>(0),
  () -> ButtonWithTablePane {
  override operator fun invoke(): ButtonWithTablePane = ButtonWithTablePane()

  companion object {
    // The companion holds one reusable factory object.
    @JvmField
    val instance = ButtonWithTablePaneDefaultFactory()
  }
}
