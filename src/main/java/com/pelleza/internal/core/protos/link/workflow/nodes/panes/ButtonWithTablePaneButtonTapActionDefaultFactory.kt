/*
 * Acts as a zero-argument function that returns a new default
 * ButtonWithTablePane.Actions.ButtonTapAction on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneButtonTapActionDefaultFactory :
  Lambda<ButtonWithTablePane.Actions.ButtonTapAction>(0),
  () -> ButtonWithTablePane.Actions.ButtonTapAction {
  /**
   * Every call constructs a separate object, so callers never share one instance.
   */
  override operator fun invoke(): ButtonWithTablePane.Actions.ButtonTapAction =
    ButtonWithTablePane.Actions.ButtonTapAction()

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneButtonTapActionDefaultFactory()
  }
}
