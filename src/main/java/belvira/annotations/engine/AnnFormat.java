/*
 * Pairs each format with an integer code and registers every constant in a shared map, so forValue
 * can turn a stored code back into a format.
 */
package belvira.annotations.engine;

import java.util.HashMap;

/**
 * AnnFormat enumerates the valid formats for annotation collection serialization.
 */
public enum AnnFormat {
    UNKNOWN(0),
    ANNOTATIONS(1);

    private int value;
    private static HashMap<Integer, AnnFormat> valueLookup;

    private static HashMap<Integer, AnnFormat> getValueLookup()
    {
        if (valueLookup == null)
        {
            synchronized (AnnFormat.class)
            {
                if (valueLookup == null)
                {
                    valueLookup = new HashMap<Integer, AnnFormat>();
                }
            }
        }
        return valueLookup;
    }

    AnnFormat(int value)
    {
        this.value = value;
        getValueLookup().put(value, this);
    }

    public static AnnFormat forValue(int value)
    {
        // Codes other than 0 and 1 are absent from the map and yield null rather than UNKNOWN.
        return getValueLookup().get(value);
    }

    public int getValue()
    {
        return value;
    }
}
