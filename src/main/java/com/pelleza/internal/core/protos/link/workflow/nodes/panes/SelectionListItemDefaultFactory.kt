/*
 * Creates a fresh default SelectionListItem on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SelectionListItemDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SelectionListItem()
    companion object {
        val instance = SelectionListItemDefaultFactory()
    }
}
