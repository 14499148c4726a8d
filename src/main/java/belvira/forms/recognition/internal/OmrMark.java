/*
 * Models a detected rectangular mark that can be linked to its nearest neighbor in each of four
 * directions. Each mark keeps a four-slot neighbor array and a matching distance array, both
 * indexed by Direction.getValue(). getNextMark scans a list of marks for the closest one in a
 * given direction that overlaps the source mark on the other axis, and it links the two marks both
 * ways. getNext and getDistances return the live arrays that getNextMark writes into directly.
 */
package belvira.forms.recognition.internal;

import java.util.List;

import belvira.LeadRect;

public class OmrMark
{
   private LeadRect bounds = new LeadRect();
   private OmrMark[] next = new OmrMark[4];
   private int[] distances = new int[4];

   /**
    * Stores a copy of the rectangle, and getBounds/setBounds also copy, so callers can never
    * change a mark's bounds through a shared LeadRect.
    */
   public OmrMark(LeadRect bounds)
   {
      this.bounds = bounds.clone() ;
   }

   /**
    * Gives a positive gap only when mark2 lies wholly past mark1 in the direction. Example: mark1
    * right 30 and mark2 left 50 give a RIGHT gap of 20, while touching or overlapping rectangles
    * give zero or less.
    */
   private static int measureGap(LeadRect mark1, LeadRect mark2, Direction direction)
   {
      switch (direction)
      {
         case LEFT:
            return mark1.getLeft() - mark2.getRight();

         case UP:
            return mark1.getTop() - mark2.getBottom();

         case RIGHT:
            return mark2.getLeft() - mark1.getRight();

         case DOWN:
            return mark2.getTop() - mark1.getBottom();

         default:
            return 1000000;
      }
   }

   /**
    * Searches only from mark[0]; maxDistance is an exclusive upper bound on the gap.
    */
   public static void getNextMark(List<OmrMark> marks, OmrMark[] mark, Direction direction, int maxDistance)
   {
      LeadRect bounds =  null;
      int centerX = 0;
      int centerY = 0;
      int best = -1;
      int dist = -1;
      int centerX2 = 0;
      int centerY2 = 0;
      boolean found = false;
      OmrMark next = null;

      // Skips the search when a neighbor is already linked and the new limit is not larger than
      // its stored distance, since no result could beat it.
      if (mark[0].getNext()[direction.getValue()] != null && maxDistance <= mark[0].getDistances()[direction.getValue()])
         return;

      centerX = mark[0].getBounds().getX() + mark[0].getBounds().getWidth() / 2;
      centerY = mark[0].getBounds().getY() + mark[0].getBounds().getHeight() / 2;

      best = -1;
      for (int i = 0; i < marks.size(); i++)
      {
         bounds = marks.get(i).getBounds().clone();
         // A candidate with bounds equal to the source mark's is treated as the mark itself and
         // ignored.
         if (!bounds.equals(mark[0].getBounds()))
         {
            dist = measureGap(mark[0].getBounds(), bounds, direction);

            centerX2 = bounds.getX() + bounds.getWidth() / 2;
            centerY2 = bounds.getY() + bounds.getHeight() / 2;

            found = true;
            switch (direction)
            {
               case LEFT:
               case RIGHT:
                  // For horizontal directions, a candidate counts only if its vertical center
                  // falls strictly inside the source's vertical span, or the source's center falls
                  // inside the candidate's.
                  found = ((centerY2 > mark[0].getBounds().getTop()) && (centerY2 < mark[0].getBounds().getBottom())) || ((centerY > bounds.getTop()) && (centerY < bounds.getBottom()));
                  break;

               case UP:
               case DOWN:
                  found = ((centerX2 > mark[0].getBounds().getLeft()) && (centerX2 < mark[0].getBounds().getRight())) || ((centerX > bounds.getLeft()) && (centerX < bounds.getRight()));
                  break;

               default:
                  found = false;
                  break;
            }

            // Shrinking maxDistance to each accepted gap keeps the closest candidate; on a tie the
            // earlier index wins because the comparison is strict.
            if (dist < maxDistance && found && dist > 0)
            {
               maxDistance = dist;
               best = i;
            }
         }
      }

      // found a closer next object
      if (best != -1)
      {
         next  = marks.get(best);

         if (direction == Direction.DOWN)
         {
            // Links are written on both marks with the same distance, so the neighbor also points
            // back in the opposite direction.
            next.setTop(mark[0]);
            next.setTopDistance(maxDistance);

            mark[0].setBottom(next);
            mark[0].setBottomDistance(maxDistance);
         }
         else
         {
            if (direction == Direction.UP)
            {
               next.setBottom(mark[0]);
               next.setBottomDistance(maxDistance);

               mark[0].setTop(next);
               mark[0].setTopDistance(maxDistance);
            }
            else
            {
               if (direction == Direction.RIGHT)
               {
                  next.setLeft(mark[0]);
                  next.setLeftDistance(maxDistance);

                  mark[0].setRight(next);
                  mark[0].setRightDistance(maxDistance);
               }
               else
               {
                  if (direction == Direction.LEFT)
                  {
                     next.setRight(mark[0]);
                     next.setRightDistance(maxDistance);

                     mark[0].setLeft(next);
                     mark[0].setLeftDistance(maxDistance);
                  }
               }
            }
         }
      }
      else
      {
         // no, didn't find one
         mark[0].getNext()[direction.getValue()] = null;
         // MAX_VALUE marks the direction as searched but empty, so a later call with any smaller
         // limit returns early only if a neighbor is also linked, which here it is not.
         mark[0].getDistances()[direction.getValue()] = java.lang.Integer.MAX_VALUE;
      }
   }

   public OmrMark getBottom()
   {
      return next[Direction.DOWN.getValue()];
   }

   public int getBottomDistance()
   {
      return distances[Direction.DOWN.getValue()];
   }

   public LeadRect getBounds()
   {
      return this.bounds.clone();
   }

   public int[] getDistances()
   {
      return this.distances;
   }

   public OmrMark getLeft()
   {
      return next[Direction.LEFT.getValue()];
   }

   public int getLeftDistance()
   {
      return distances[Direction.LEFT.getValue()];
   }

   public OmrMark[] getNext()
   {
      return this.next;
   }

   public OmrMark getRight()
   {
      return next[Direction.RIGHT.getValue()];
   }

   public int getRightDistance()
   {
      return distances[Direction.RIGHT.getValue()];
   }

   public OmrMark getTop()
   {
      return next[Direction.UP.getValue()];
   }

   public int getTopDistance()
   {
      return distances[Direction.UP.getValue()];
   }

   public void setBottom(OmrMark value)
   {
      next[Direction.DOWN.getValue()] = value;
   }

   public void setBottomDistance(int value)
   {
      distances[Direction.DOWN.getValue()] = value;
   }

   public void setBounds(LeadRect value)
   {
      this.bounds = value.clone();
   }

   public void setLeft(OmrMark value)
   {
      next[Direction.LEFT.getValue()] = value;
   }

   public void setLeftDistance(int value)
   {
      distances[Direction.LEFT.getValue()] = value;
   }

   public void setRight(OmrMark value)
   {
      next[Direction.RIGHT.getValue()] = value;
   }

   public void setRightDistance(int value)
   {
      distances[Direction.RIGHT.getValue()] = value;
   }

   public void setTop(OmrMark value)
   {
      next[Direction.UP.getValue()] = value;
   }

   public void setTopDistance(int value)
   {
      distances[Direction.UP.getValue()] = value;
   }
}
