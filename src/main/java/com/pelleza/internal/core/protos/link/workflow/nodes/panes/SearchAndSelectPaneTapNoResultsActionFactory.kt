/*
 * Returns a new SearchAndSelectPane.Actions.TapNoResultsAction, constructed with no arguments,
 * whenever this object is invoked as a no-argument function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneTapNoResultsActionFactory :
  () -> SearchAndSelectPane.Actions.TapNoResultsAction {
    override fun invoke(): SearchAndSelectPane.Actions.TapNoResultsAction =
        SearchAndSelectPane.Actions.TapNoResultsAction()
}
