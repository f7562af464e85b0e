/*
 * Returns a new SearchAndSelectPane.Actions.ExitAction, constructed with no arguments, whenever
 * this object is invoked as a function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneExitActionFactory :
  () -> SearchAndSelectPane.Actions.ExitAction {
    override fun invoke(): SearchAndSelectPane.Actions.ExitAction =
        SearchAndSelectPane.Actions.ExitAction()
}
