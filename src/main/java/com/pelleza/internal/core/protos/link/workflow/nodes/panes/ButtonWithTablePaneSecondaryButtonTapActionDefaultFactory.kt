/*
 * Acts as a zero-argument function that returns a new
 * ButtonWithTablePane.Actions.SecondaryButtonTapAction with default contents on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneSecondaryButtonTapActionDefaultFactory :
  Lambda<ButtonWithTablePane.Actions.SecondaryButtonTapAction>(0),
  () -> ButtonWithTablePane.Actions.SecondaryButtonTapAction {
  /**
   * Each call builds a separate object, so changes made through one result never show up in
   * another.
   */
  override operator fun invoke(): ButtonWithTablePane.Actions.SecondaryButtonTapAction =
    ButtonWithTablePane.Actions.SecondaryButtonTapAction()

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneSecondaryButtonTapActionDefaultFactory()
  }
}
