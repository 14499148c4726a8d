/*
 * Maps each rotation constant to an integer code and back. Codes 0 to 3 are the right angles and 4
 * to 7 the diagonals, so ROTATE_45 is code 4, not 1.
 */
package belvira.annotations.engine;

import java.util.HashMap;

  /**
   *  Specifies values used to rotate a text against a grid of eight angles every 45 degrees.
   */
  public enum AnnTextRotate
  {
    ROTATE_0(0),
    ROTATE_90(1),
    ROTATE_180(2),
    ROTATE_270(3),
    ROTATE_45(4),
    ROTATE_135(5),
    ROTATE_225(6),
    ROTATE_315(7);

    private int value;

    AnnTextRotate(int value)
    {
      this.value = value;
      // Java forbids an enum constructor from reading the static field directly, so each constant
      // registers itself through getMappings, which creates the map on first use.
      getMappings().put(value, this);
    }

    private static HashMap<Integer, AnnTextRotate> valueMap;

    private static HashMap<Integer, AnnTextRotate> getMappings()
    {
      if (valueMap == null)
      {
        synchronized (AnnTextRotate.class)
        {
          if (valueMap == null)
          {
            valueMap = new HashMap<Integer, AnnTextRotate>();
          }
        }
      }
      return valueMap;
    }

    public static AnnTextRotate forValue(int value)
    {
        // Codes outside 0 to 7, such as 8, give null.
        return getMappings().get(value);
    }

    public int getValue()
    {
        return value;
    }
}
