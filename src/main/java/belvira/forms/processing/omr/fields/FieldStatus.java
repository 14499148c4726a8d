/*
 * Converts field status values to and from an integer code and a display name. Each constant
 * registers itself in a lazily created map while it is constructed.
 */
package belvira.forms.processing.omr.fields;

import java.util.HashMap;
import java.util.Map;

public enum FieldStatus 
{
    FAILED(0, "Failed"),
    SUCCESS(1, "Success");
    
    // map values/strings to instances
    private static HashMap<Integer, FieldStatus> mappings;
    private final int _value;
    private final String _name;
    
    // private constructor
    FieldStatus(int value, String name)
    {
        this._value = value;
        this._name = name;
        
        // add values to the map
        getMappings().put(value, this);
    }
    
    // returns FieldStatus by its value
    public static FieldStatus forValue(int value)
    {
        // Code 1 gives SUCCESS, 0 gives FAILED, and any other code gives null.
        return getMappings().get(value);
    }
    
    // returns value to map
    private static HashMap<Integer, FieldStatus> getMappings()
    {
        if (mappings == null)
        {
            synchronized (FieldStatus.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, FieldStatus>();
                }
            }
        }
        
        return mappings;
    }
    
    // returns FieldStatus based on the name
    public static FieldStatus valueofString(String name)
    {
        try
        {
            for(Map.Entry<Integer, FieldStatus> entry : getMappings().entrySet())
            {
                // The match is exact and case-sensitive against "Failed" or "Success". A null name
                // throws NullPointerException from compareTo.
                if (entry.getValue()._name.compareTo(name) == 0)
                {
                    return entry.getValue();
                }
            }
            
            // An unrecognized name resolves to code 0, so it reads as FAILED.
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
