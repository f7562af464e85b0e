/*
 * Returns a new RenderedAsset.Dimensions, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object RenderedAssetDimensionsFactory : () -> RenderedAsset.Dimensions {
    override fun invoke(): RenderedAsset.Dimensions = RenderedAsset.Dimensions()
}
