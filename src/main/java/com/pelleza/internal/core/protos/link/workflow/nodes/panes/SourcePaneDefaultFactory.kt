/*
 * Creates a fresh default SourcePane on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SourcePaneDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SourcePane()
    companion object {
        val instance = SourcePaneDefaultFactory()
    }
}
