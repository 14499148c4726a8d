/*
 * Maps the column reporting orders to and from an integer code and a display name. Each constant
 * registers itself in a shared map while it is constructed.
 */
package belvira.forms.processing.omr.fields;

import java.util.HashMap;
import java.util.Map;

public enum ColumnsReportOrder 
{
    LEFT_TO_RIGHT(0, "LeftToRight"),
    RIGHT_TO_LEFT(1, "RightToLeft");

    // map values/strings to instances
    private static HashMap<Integer, ColumnsReportOrder> mappings;
    private final int _value;
    private final String _name;

    // private constructor
    ColumnsReportOrder(int value, String name)
    {
        this._value = value;
        this._name = name;

        // add values to the map
        getMappings().put(value, this);
    }

    // returns ColumnsReportOrder by its value
    public static ColumnsReportOrder forValue(int value)
    {
        // An unregistered code, such as 2, returns null because HashMap.get finds no entry.
        return getMappings().get(value);
    }

    // returns value to map
    private static HashMap<Integer, ColumnsReportOrder> getMappings()
    {
        // The map is created lazily on first use, which happens inside the first constant's
        // constructor.
        if (mappings == null)
        {
            synchronized (ColumnsReportOrder.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, ColumnsReportOrder>();
                }
            }
        }

        return mappings;
    }

    // returns ColumnsReportOrder based on the name
    public static ColumnsReportOrder valueofString(String name)
    {
        try
        {
            for(Map.Entry<Integer, ColumnsReportOrder> entry : getMappings().entrySet())
            {
                // Names are compared exactly, so "LeftToRight" matches but "lefttoright" does not.
                // A null name makes compareTo throw NullPointerException.
                if (entry.getValue()._name.compareTo(name) == 0)
                {
                    return entry.getValue();
                }
            }

            // Any unmatched name falls back to code 0, which is LEFT_TO_RIGHT.
            return forValue(0);
        }
        catch(NumberFormatException ex)
        {
            return valueOf(name);
        }
    }

    // gets the integer values
    public int getValue() { return this._value; }

    @Override
    public String toString()
    {
        return this._name;
    }
};
