/*
 * Acts as a zero-argument function that returns a new
 * ButtonWithCardsPane.Actions.SecondaryButtonTapAction with default contents on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneSecondaryButtonTapActionDefaultFactory :
  Lambda<ButtonWithCardsPane.Actions.SecondaryButtonTapAction>(0),
  () -> ButtonWithCardsPane.Actions.SecondaryButtonTapAction {
  /**
   * Each call builds a separate object, so changes made through one result never show up in
   * another.
   */
  override operator fun invoke(): ButtonWithCardsPane.Actions.SecondaryButtonTapAction =
    ButtonWithCardsPane.Actions.SecondaryButtonTapAction()

  companion object {
    @JvmField
    val instance = ButtonWithCardsPaneSecondaryButtonTapActionDefaultFactory()
  }
}
