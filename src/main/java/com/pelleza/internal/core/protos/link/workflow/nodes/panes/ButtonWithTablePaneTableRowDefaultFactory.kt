/*
 * Returns a new default ButtonWithTablePane.Rendering.TableRow whenever it is invoked, with a
 * single reusable factory object held in the companion.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneTableRowDefaultFactory :
  Lambda<ButtonWithTablePane.Rendering.TableRow>(0),
  () -> ButtonWithTablePane.Rendering.TableRow {
  /**
   * Each call yields a distinct row object built by the no-argument constructor.
   */
  override operator fun invoke(): ButtonWithTablePane.Rendering.TableRow =
    ButtonWithTablePane.Rendering.TableRow()

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneTableRowDefaultFactory()
  }
}
