/*
 * Bounded stack held in an ArrayList, with the top at index 0. Push inserts at the front, and when
 * the list is full it first drops the last element, which is the oldest entry. Pop removes from
 * the front. Changing the capacity always empties the stack.
 */
package belvira.annotations.automation;

import java.util.ArrayList;

import belvira.annotations.engine.ExceptionHelper;

public class LimitedStack
{
   private int capacity;
   private ArrayList<Object> list = new ArrayList<Object>();

   public LimitedStack(int capacity)
   {
      setCapacity(capacity);
   }

   public void clear()
   {
      list.clear();
   }

   public int getCapacity()
   {
      return capacity;
   }

   public int getCount()
   {
      return list.size();
   }

   public Object getItem(int index)
   {
      return getList().get(index);
   }

   public ArrayList<Object> getList()
   {
      return list;
   }

   public Object pop()
   {
      // An empty stack goes to ExceptionHelper's invalid-operation helper before any element is
      // read.
      if (getCount() == 0)
         ExceptionHelper.invalidOperationException("Stack is empty");

      Object obj = list.get(0);
      list.remove(0);

      return obj;
   }

   public void push(Object obj)
   {
      // Example: with capacity 3 holding [c, b, a], push(d) removes a and then inserts d, giving
      // [d, c, b].
      if (getCount() == getCapacity())
         list.remove(getCount() - 1);

      list.add(0, obj);
   }

   public void setCapacity(int capacity)
   {
      if (capacity < 1)
         ExceptionHelper.invalidOperationException("Undo/Redo capacity should be greater than or equal to 1");

      this.capacity = capacity;
      // Existing items are discarded even when the capacity grows.
      clear();
   }

   public void setItem(int index, Object obj)
   {
      getList().set(index, obj);
   }

   // Index wraps around the current number of items
   public Object getElement(int index)
   {
      ArrayList<Object> items = list;
      // On an empty stack the modulo divides by zero and throws ArithmeticException.
      return items.get(index % items.size());
   }

   public boolean getIsSynchronized()
   {
      return false;
   }

   public Object getSyncRoot()
   {
      return this;
   }
}
