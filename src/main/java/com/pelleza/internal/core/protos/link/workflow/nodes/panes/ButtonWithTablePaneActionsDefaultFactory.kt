/*
 * Supplies a new ButtonWithTablePane.Actions from its no-argument constructor on every call, as a
 * zero-argument function whose one shared object sits in the companion.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import kotlin.jvm.internal.Lambda

/**
 * The arity of 0 given to Lambda matches the () -> function type implemented here.
 */
class ButtonWithTablePaneActionsDefaultFactory :
  Lambda<ButtonWithTablePane.Actions>(0),
  () -> ButtonWithTablePane.Actions {
  override operator fun invoke(): ButtonWithTablePane.Actions = ButtonWithTablePane.Actions()

  companion object {
    @JvmField
    val instance = ButtonWithTablePaneActionsDefaultFactory()
  }
}
