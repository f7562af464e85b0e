/*
 * Creates a new ButtonWithCardsPane.Actions.ExitAction from its no-argument constructor each time
 * it is called, as a zero-argument function object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithCardsPaneExitActionDefaultFactory :
  Lambda<ButtonWithCardsPane.Actions.ExitAction>(0),
  () -> ButtonWithCardsPane.Actions.ExitAction {
  override operator fun invoke(): ButtonWithCardsPane.Actions.ExitAction =
    ButtonWithCardsPane.Actions.ExitAction()

  companion object {
    // @JvmField exposes this single shared factory as a static field, with no getter.
    @JvmField
    val instance = ButtonWithCardsPaneExitActionDefaultFactory()
  }
}
