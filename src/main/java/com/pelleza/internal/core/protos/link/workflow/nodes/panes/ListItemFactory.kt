/*
 * Creates a new ListItem via its no-argument constructor each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class ListItemFactory : () -> ListItem {
  public override fun invoke(): ListItem = ListItem()

  public companion object {
    public val instance: ListItemFactory = ListItemFactory()
  }
}
