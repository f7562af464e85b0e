/*
 * Returns a new SearchAndSelectPane.Rendering, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneRenderingFactory :
  () -> SearchAndSelectPane.Rendering {
    override fun invoke(): SearchAndSelectPane.Rendering = SearchAndSelectPane.Rendering()
}
