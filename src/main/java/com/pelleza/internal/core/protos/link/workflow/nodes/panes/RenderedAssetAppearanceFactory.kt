/*
 * Returns a new RenderedAssetAppearance, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object RenderedAssetAppearanceFactory : () -> RenderedAssetAppearance {
    override fun invoke(): RenderedAssetAppearance = RenderedAssetAppearance()
}
