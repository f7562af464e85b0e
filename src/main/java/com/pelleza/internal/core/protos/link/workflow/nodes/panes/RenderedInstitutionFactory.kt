/*
 * Returns a new RenderedInstitution, built with no arguments, each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object RenderedInstitutionFactory : () -> RenderedInstitution {
    override fun invoke(): RenderedInstitution = RenderedInstitution()
}
