/*
 * Returns a new SearchAndSelectPane.Rendering.SearchAPI, constructed with no arguments, whenever
 * this object is invoked as a function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneSearchApiFactory :
  () -> SearchAndSelectPane.Rendering.SearchAPI {
    override fun invoke(): SearchAndSelectPane.Rendering.SearchAPI =
        SearchAndSelectPane.Rendering.SearchAPI()
}
