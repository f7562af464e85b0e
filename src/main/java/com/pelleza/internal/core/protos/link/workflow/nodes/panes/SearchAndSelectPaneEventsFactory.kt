/*
 * Returns a new SearchAndSelectPane.Rendering.Events, built with no arguments, whenever this
 * object is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneEventsFactory : () -> SearchAndSelectPane.Rendering.Events {
    override fun invoke(): SearchAndSelectPane.Rendering.Events =
        SearchAndSelectPane.Rendering.Events()
}
