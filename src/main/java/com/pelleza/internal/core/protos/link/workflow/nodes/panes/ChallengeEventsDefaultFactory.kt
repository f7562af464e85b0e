/*
 * Creates a new ChallengePane.Rendering.Events through its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeEventsDefaultFactory : () -> ChallengePane.Rendering.Events {
    override fun invoke(): ChallengePane.Rendering.Events = ChallengePane.Rendering.Events()
}
