/*
 * Returns a new SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry
 * constructed with no arguments; the object itself serves as a zero-argument function of that
 * type.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object SearchAndSelectPaneResponseResultItemKeyPathMappingEntryFactory :
  () -> SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry {
    override fun invoke(): SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry =
        SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry()
}
