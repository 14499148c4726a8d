/*
 * Assigns each font weight an integer code from 0 to 9 and resolves codes back to constants
 * through a lazily created map.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnFontWeight {
    NORMAL(0),
    THIN(1),
    EXTRA_LIGHT(2),
    LIGHT(3),
    MEDIUM(4),
    SEMI_BOLD(5),
    BOLD(6),
    EXTRA_BOLD(7),
    BLACK(8),
    EXTRA_BLACK(9);

    private int value;
    private static HashMap<Integer, AnnFontWeight> valueLookup;

    private static HashMap<Integer, AnnFontWeight> getValueLookup()
    {
        if (valueLookup == null)
        {
            synchronized (AnnFontWeight.class)
            {
                if (valueLookup == null)
                {
                    valueLookup = new HashMap<Integer, AnnFontWeight>();
                }
            }
        }
        return valueLookup;
    }

    AnnFontWeight(int value)
    {
        this.value = value;
        getValueLookup().put(value, this);
    }

    public static AnnFontWeight forValue(int value)
    {
        // A code that no constant registered gives null, so forValue(6) returns BOLD while
        // forValue(10) or forValue(-1) returns null.
        return getValueLookup().get(value);
    }

    public int getValue()
    {
        return value;
    }
}
