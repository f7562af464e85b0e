/*
 * Creates a new ChallengePane.Actions.ExitAction through its no-argument constructor on every
 * call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeExitActionDefaultFactory : () -> ChallengePane.Actions.ExitAction {
    override fun invoke(): ChallengePane.Actions.ExitAction = ChallengePane.Actions.ExitAction()
}
