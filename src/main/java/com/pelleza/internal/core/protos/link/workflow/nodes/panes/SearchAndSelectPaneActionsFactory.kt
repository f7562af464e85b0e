/*
 * Returns a new SearchAndSelectPane.Actions, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneActionsFactory : () -> SearchAndSelectPane.Actions {
    override fun invoke(): SearchAndSelectPane.Actions = SearchAndSelectPane.Actions()
}
