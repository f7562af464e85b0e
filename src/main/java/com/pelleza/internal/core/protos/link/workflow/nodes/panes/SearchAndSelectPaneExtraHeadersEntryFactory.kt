/*
 * Returns a new SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry, constructed with no
 * arguments, whenever this object is invoked as a no-argument function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneExtraHeadersEntryFactory :
  () -> SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry {
    override fun invoke(): SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry =
        SearchAndSelectPane.Rendering.SearchAPI.ExtraHeadersEntry()
}
