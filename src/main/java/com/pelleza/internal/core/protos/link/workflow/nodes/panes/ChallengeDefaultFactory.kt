/*
 * Creates a new ChallengePane through its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeDefaultFactory : () -> ChallengePane {
    override fun invoke(): ChallengePane = ChallengePane()
}
