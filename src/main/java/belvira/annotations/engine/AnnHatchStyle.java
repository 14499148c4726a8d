/*
 * Lists the hatch patterns an AnnHatchBrush can use, each with an integer code from 0 to 17 that
 * is registered in a lookup as the constants are built.
 */
package belvira.annotations.engine;

import java.util.HashMap;

/**
 * This enumeration specifies the different styles available for AnnHatchBrush.
 */
public enum AnnHatchStyle {
    HORIZONTAL(0),
    VERTICAL(1),
    FORWARD_DIAGONAL(2),
    BACKWARD_DIAGONAL(3),
    CROSS(4),
    DIAGONAL_CROSS(5),
    PERCENT_05(6),
    PERCENT_10(7),
    PERCENT_20(8),
    PERCENT_25(9),
    PERCENT_30(10),
    PERCENT_40(11),
    PERCENT_50(12),
    PERCENT_60(13),
    PERCENT_70(14),
    PERCENT_75(15),
    PERCENT_80(16),
    PERCENT_90(17);


    private int value;
    private static HashMap<Integer, AnnHatchStyle> valueLookup;

    private static HashMap<Integer, AnnHatchStyle> getValueLookup()
    {
        if (valueLookup == null)
        {
            synchronized (AnnHatchStyle.class)
            {
                if (valueLookup == null)
                {
                    valueLookup = new HashMap<Integer, AnnHatchStyle>();
                }
            }
        }
        return valueLookup;
    }

    AnnHatchStyle(int value)
    {
        this.value = value;
        // Registration goes through getValueLookup, which creates the map on first use, because
        // the constants are built before any other static initialization.
        getValueLookup().put(value, this);
    }

    public static AnnHatchStyle forValue(int value)
    {
        // Unregistered codes give null: forValue(12) returns PERCENT_50, while forValue(18)
        // returns null.
        return getValueLookup().get(value);
    }

    public int getValue()
    {
        return value;
    }
}
