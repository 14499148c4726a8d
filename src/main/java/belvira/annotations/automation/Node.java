/*
 * Wraps one snapshot container. dispose clears the container's children and drops the reference,
 * after which getContainer returns null and a second dispose does nothing.
 */
package belvira.annotations.automation;

import belvira.annotations.engine.AnnContainer;

public class Node
{
   private AnnContainer container;

   public Node(AnnContainer container)
   {
      this.container = container;
   }

   public AnnContainer getContainer()
   {
      return container;
   }

   public void dispose()
   {
      if (container != null)
      {
         container.getChildren().clear();
         container = null;
      }
   }
}
