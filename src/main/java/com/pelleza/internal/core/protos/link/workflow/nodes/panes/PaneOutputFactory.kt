/*
 * Returns a new PaneOutput, built with no arguments, each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object PaneOutputFactory : () -> PaneOutput {
    override fun invoke(): PaneOutput = PaneOutput()
}
