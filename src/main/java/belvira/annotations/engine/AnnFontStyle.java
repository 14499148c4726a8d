/*
 * Gives each font style a fixed integer code and maps codes back to constants through a lookup
 * that the constants fill as they are built.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnFontStyle {
    NORMAL(0),
    ITALIC(1),
    OBLIQUE(2);

    private int value;
    private static HashMap<Integer, AnnFontStyle> valueLookup;

    private static HashMap<Integer, AnnFontStyle> getValueLookup()
    {
        if (valueLookup == null)
        {
            synchronized (AnnFontStyle.class)
            {
                if (valueLookup == null)
                {
                    valueLookup = new HashMap<Integer, AnnFontStyle>();
                }
            }
        }
        return valueLookup;
    }

    AnnFontStyle(int value)
    {
        this.value = value;
        // Each constant registers itself as it is built; valueLookup has no initializer, so the
        // map filled here is not replaced when the rest of static initialization runs.
        getValueLookup().put(value, this);
    }

    public static AnnFontStyle forValue(int value)
    {
        return getValueLookup().get(value);
    }

    public int getValue()
    {
        return value;
    }
}
