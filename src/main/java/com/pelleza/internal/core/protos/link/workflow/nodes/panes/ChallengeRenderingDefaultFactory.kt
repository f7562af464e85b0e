/*
 * Creates a new ChallengePane.Rendering through its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeRenderingDefaultFactory : () -> ChallengePane.Rendering {
    override fun invoke(): ChallengePane.Rendering = ChallengePane.Rendering()
}
