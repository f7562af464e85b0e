/*
 * Creates a new ChallengePane.Actions through its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeActionsDefaultFactory : () -> ChallengePane.Actions {
    override fun invoke(): ChallengePane.Actions = ChallengePane.Actions()
}
