/*
 * Creates a new ButtonWithTablePane.Actions.ExitAction from its no-argument constructor each time
 * it is called, as a zero-argument function object.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

class ButtonWithTablePaneExitActionDefaultFactory :
  Lambda<ButtonWithTablePane.Actions.ExitAction>(0),
  () -> ButtonWithTablePane.Actions.ExitAction {
  override operator fun invoke(): ButtonWithTablePane.Actions.ExitAction =
    ButtonWithTablePane.Actions.ExitAction()

  companion object {
    // @JvmField exposes this single shared factory as a static field, with no getter.
    @JvmField
    val instance = ButtonWithTablePaneExitActionDefaultFactory()
  }
}
