/*
 * Acts as a zero-argument function that returns a new default
 * ButtonWithCardsPane.Actions.ButtonTapAction on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneButtonTapActionDefaultFactory :
  Lambda<ButtonWithCardsPane.Actions.ButtonTapAction>(0),
  () -> ButtonWithCardsPane.Actions.ButtonTapAction {
  /**
   * Every call constructs a separate object, so two callers never get the same instance.
   */
  override operator fun invoke(): ButtonWithCardsPane.Actions.ButtonTapAction =
    ButtonWithCardsPane.Actions.ButtonTapAction()

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneButtonTapActionDefaultFactory()
  }
}
