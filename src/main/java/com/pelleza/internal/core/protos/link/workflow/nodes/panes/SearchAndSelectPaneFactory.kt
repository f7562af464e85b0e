/*
 * Returns a new SearchAndSelectPane, built with no arguments, each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneFactory : () -> SearchAndSelectPane {
    override fun invoke(): SearchAndSelectPane = SearchAndSelectPane()
}
