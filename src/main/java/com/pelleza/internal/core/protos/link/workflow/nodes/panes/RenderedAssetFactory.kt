/*
 * Returns a new RenderedAsset, built with no arguments, each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object RenderedAssetFactory : () -> RenderedAsset {
    override fun invoke(): RenderedAsset = RenderedAsset()
}
