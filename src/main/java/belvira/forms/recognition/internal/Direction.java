/*
 * Four direction constants, each carrying an integer code from 0 to 3.
 */
package belvira.forms.recognition.internal;

import java.util.HashMap;

/**
 * The four directions: left, up, right and down.
 */
public enum Direction {
   LEFT(0), UP(1), RIGHT(2), DOWN(3);

   private static HashMap<Integer, Direction> byValue;

   private int value;

   private static HashMap<Integer, Direction> getValueMap() {

      if (byValue == null) {
         synchronized (Direction.class) {
            if (byValue == null) {
               byValue = new HashMap<Integer, Direction>();
            }
         }
      }

      return byValue;
   }

   private Direction(int value) {
      this.value = value;
      // Each constant registers itself in the map under its code. The map is created lazily
      // because enum constants are built before the class's other static fields are set.
      getValueMap().put(value, this);
   }

   public int getValue() {
      return this.value;
   }
}
