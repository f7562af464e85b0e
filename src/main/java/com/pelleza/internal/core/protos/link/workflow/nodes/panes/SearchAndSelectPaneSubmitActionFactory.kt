/*
 * Returns a new SearchAndSelectPane.Actions.SubmitAction, constructed with no arguments, whenever
 * this object is invoked as a function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneSubmitActionFactory :
  () -> SearchAndSelectPane.Actions.SubmitAction {
    override fun invoke(): SearchAndSelectPane.Actions.SubmitAction =
        SearchAndSelectPane.Actions.SubmitAction()
}
