/*
 * Lists the three named BackStackBehavior cases; BackStackBehavior's companion loads this list
 * once, lazily, for its lookups.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object BackStackBehaviorValuesProvider : () -> List<BackStackBehavior> {
    public override operator fun invoke(): List<BackStackBehavior> = listOf(
        BackStackBehavior.UNKNOWN,
        BackStackBehavior.PERSISTENT,
        BackStackBehavior.TRANSIENT
    )
}
