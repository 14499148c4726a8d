/*
 * Walks a LimitedStack from the top (index 0) down, keeping the stack's own list object in current
 * as a marker for "no valid element". reset rewinds to the top.
 */
package belvira.annotations.automation;

import belvira.annotations.engine.ExceptionHelper;

public class StackEnumerator
{
   private LimitedStack stack;
   private Object current;
   private int index;

   public StackEnumerator(LimitedStack stack)
   {
      this.stack = stack;
      current = stack.getList();
      index = this.stack.getCount() > 0 ? 0 : -1;
   }

   public Object getCurrent()
   {
      if (current != stack.getList())
         return current;
      else
      {
         if (index == 0)
            ExceptionHelper.invalidOperationException("Stack is empty");
      }

      ExceptionHelper.invalidOperationException("Stack is empty");
	  return null;
   }

   public boolean moveNext()
   {
      if (index < 0)
      {
         current = stack.getList();
         return false;
      }

      current = stack.getElement(index);
      // Example with 2 items: the first call yields item 0 and index becomes 1; the second yields
      // item 1 and index reaches 2, so it becomes -1; the third returns false.
      if (++index == stack.getCount())
         index = -1;

      return true;
   }

   public void reset()
   {
      index = stack.getCount() == 0 ? -1 : 0;
      current = stack.getList();
   }
}
