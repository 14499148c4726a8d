package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Contains methods used to convert different type of units to another. 
 * This methods include setting and getting unit abbreviations as well as adjusting measurement units
 */
public final class AnnUnitConverter
{
	/// Used to give a specified number of units showing how many of those number of units it takes to reach 1 inch
	private static final double [] conversionFactors = new double[]
	{
		720,
	   	100,
	   	300,
	   	1,
	   	25.400000025908,
	   	1,
	   	25.400000025908,
	   	72,
	   	1 / 12.0,
	   	1 / 36.0,
	   	25400.0,
	   	2.5400000025908,
	   	0.025400000025908,
	   	1440
	};
	
	// Abbreviations indexed by unit value
	private static String [] unitAbbreviations = new String [] 
	{
		"Units", "display", "document", "", "", "In", "mm", "pt", "ft", "yd", "\u00B5", "cm", "m", "twips", "pixels"
	};
	
	/**
	 * Indexed by AnnAngularUnit.getValue(). The two entries match the two units convertAngularUnit
	 * handles.
	 */
	private static String [] angularUnitAbbreviations = new String [] 
	{
		"Rad", "\u00B0"
	};
	
	/**
	 * These settings are static, so a change made by any caller applies to every later conversion
	 * in the process.
	 */
	private static AnnUnit smartEnglishMaximumUnit = AnnUnit.SMART_ENGLISH;
	private static AnnUnit smartMetricMaximumUnit = AnnUnit.SMART_METRIC;
	/**
	 * The default of 1 unit per inch, with the abbreviation "In", makes an unset custom unit
	 * behave as inches.
	 */
	private static double customUnitPerInch = 1;
	private static String customUnitAbbreviation = "In"; //$NON-NLS-1$
	
	/**
	 * Converts a value between different measurement units given the passed value,  
	 * source unit, and destination unit
	 * @param value Source value
	 * @param sourceUnit Source measurement unit
	 * @param destinationUnit Destination measurement unit
	 * @return Number converted
	 */
	public static double convert(double value, AnnUnit sourceUnit, AnnUnit destinationUnit) 
	{
		// Factors are units per inch, looked up by AnnUnit.getValue(), so the table order must
		// follow the enum values. CUSTOM_UNIT uses customUnitPerInch instead of the table.
		double sourceFactor = sourceUnit == AnnUnit.CUSTOM_UNIT ? customUnitPerInch : conversionFactors[sourceUnit.getValue()];
		double destinationFactor = destinationUnit == AnnUnit.CUSTOM_UNIT ? customUnitPerInch : conversionFactors[destinationUnit.getValue()];
		// Ratio of destination to source: with factors 1 and 25.4, a value of 2 becomes 50.8,
		// slightly more since the table holds 25.400000025908. A source factor of 0 divides by
		// zero, giving Infinity, or NaN for a value of 0.
		return destinationFactor / sourceFactor * value;
	}

	/**
	 * Convert from one angular unit to another
	 * @param value Angular value
	 * @param sourceUnit Source angular unit
	 * @param destinationUnit destination angular unit
	 * @return converted angular value
	 */
	public static double convertAngularUnit(double value, AnnAngularUnit sourceUnit, AnnAngularUnit destinationUnit)
	{
		double result;
		// With only degrees and radians, any mismatch is one of the two directions below.
		if (sourceUnit == destinationUnit)
		{
			result = value;
 		}
		else 
		{
			if (destinationUnit == AnnAngularUnit.RADIAN)
			{
				// degree to radian
				result = Math.toRadians(value);
			}
			else
			{
				// radian to degree
				result = Math.toDegrees(value);
			}
		}
		return result;
	}
	
	/**
	 * Converts a number in pixels to inches then either leaves it as is, or converts 
	 * it to another unit
	 * @param valueInPixels Number in pixels
	 * @param unit Unit to be leaved as is or converted to
	 * @param resolution Resolution division value
	 * @return Number appropriate to the specified unit 
	 */
	public static double convertFromPixels(double valueInPixels, AnnUnit unit, double resolution)
	{
		// A zero or negative resolution falls back to 96 per inch. Example: 192 pixels at 96 gives
		// 2 inches, then converted from inches to the requested unit.
		if (resolution <= 0) 
		{
			resolution = 96; // default resolution
		}
		double valueInInches = valueInPixels / resolution;
		if (unit == AnnUnit.PIXEL) {
			return valueInPixels;
		}
		if (unit != AnnUnit.INCH) {
			return convert(valueInInches, AnnUnit.INCH, unit);
		}
		return valueInInches;
	}
	
	/**
	 * Converts a number to specified units, then either leaves it as is, or convert 
	 * the inch to pixel
	 * @param value Number to be converted
	 * @param unit Specified unit
	 * @param resolution Resolution division value
	 * @return Number appropriate to the resolution 
	 */
	public static double convertToPixels(double value, AnnUnit unit, double resolution)
	{
		if (resolution <= 0)
		{
			resolution = 96; // default resolution
		}
		if (unit == AnnUnit.PIXEL)
		{
			return value;
		}
		// Goes through inches first: 0.5 inch at resolution 300 gives 150 pixels.
		double valueInInches  = (unit != AnnUnit.INCH) ? convert(value, unit, AnnUnit.INCH) : value;
		return (resolution * (valueInInches));
	}
	
	/**
	 * Gets the abbreviation of an angular unit
	 * @param angularUnit Angular unit
	 * @return Abbreviation of the angular unit
	 */
	public static String getAngularUnitAbbreviation(AnnAngularUnit angularUnit) 
	{
		return angularUnitAbbreviations[angularUnit.getValue()];
	}
	
	/**
	 * Gets the abbreviation of a custom unit
	 * @return The abbreviation of the custom unit
	 */
	public static String getCustomUnitAbbreviation()
	{
		return customUnitAbbreviation;
	}

	/**
	 * Unit per inch of the specified custom unit
	 * @return The custom unit per inch
	 */
	public static double getCustomUnitPerInch()
	{
		return customUnitPerInch;
	}

	/**
	 * Gets the largest allowed English measurement unit
	 * @return Largest allowed English unit
	 */
	public static AnnUnit getSmartEnglishMaximumUnit()
	{
		return smartEnglishMaximumUnit;
	}

	/**
	 * Gets the largest allowed metric unit
	 * @return Largest allowed metric unit
	 */
	public static AnnUnit getSmartMetricMaximumUnit()
	{
		return smartMetricMaximumUnit;
	}

	/**
	 * Gets the abbreviation of a measurement unit
	 * @param unit Unit to get the abbreviation of
	 * @return Abbreviation of the unit specified
	 */
	public static String getUnitAbbreviation(AnnUnit unit) 
	{
		// Custom units keep their abbreviation outside the table, so they are answered before
		// indexing by value.
		if(unit == AnnUnit.CUSTOM_UNIT)
			return getCustomUnitAbbreviation();

		return unitAbbreviations[unit.getValue()];
	}
	
	/**
	 * Gets a map with all the types of measurement units in it plus a corresponding abbreviation 
	 * @return List of different measurement units and corresponding abbreviation
	 */
	public static HashMap<AnnUnit, String> getUnits()
	{
		// A new map is built on each call with the abbreviations current at that moment, and later
		// edits do not change it.
		HashMap<AnnUnit, String> dictionary = new HashMap<AnnUnit, String>();
		dictionary.put(AnnUnit.CENTIMETER, getUnitAbbreviation(AnnUnit.CENTIMETER));
		dictionary.put(AnnUnit.DISPLAY, getUnitAbbreviation(AnnUnit.DISPLAY));
		dictionary.put(AnnUnit.DOCUMENT, getUnitAbbreviation(AnnUnit.DOCUMENT));
		dictionary.put(AnnUnit.FEET, getUnitAbbreviation(AnnUnit.FEET));
		dictionary.put(AnnUnit.INCH, getUnitAbbreviation(AnnUnit.INCH));
		dictionary.put(AnnUnit.METER, getUnitAbbreviation(AnnUnit.METER));
		dictionary.put(AnnUnit.MICROMETER, getUnitAbbreviation(AnnUnit.MICROMETER));
		dictionary.put(AnnUnit.MILLIMETER, getUnitAbbreviation(AnnUnit.MILLIMETER));
		dictionary.put(AnnUnit.POINT, getUnitAbbreviation(AnnUnit.POINT));
		dictionary.put(AnnUnit.SMART_ENGLISH, getUnitAbbreviation(AnnUnit.SMART_ENGLISH));
		dictionary.put(AnnUnit.SMART_METRIC, getUnitAbbreviation(AnnUnit.SMART_METRIC));
		dictionary.put(AnnUnit.TWIP, getUnitAbbreviation(AnnUnit.TWIP));
		dictionary.put(AnnUnit.UNIT, getUnitAbbreviation(AnnUnit.UNIT));
		dictionary.put(AnnUnit.YARD, getUnitAbbreviation(AnnUnit.YARD));
		dictionary.put(AnnUnit.PIXEL, getUnitAbbreviation(AnnUnit.PIXEL));
		dictionary.put(AnnUnit.CUSTOM_UNIT, getCustomUnitAbbreviation());

		return dictionary;   
	}
	
	/**
	 * Modifies the abbreviation of a custom unit
	 * @param abbreviation The new abbreviation of the custom unit
	 */
	public static void setCustomUnitAbbreviation(String abbreviation)
	{
		customUnitAbbreviation = abbreviation;
	}

	/**
	 * Modifies the measurement per inch of the specified custom unit
	 * @param customUnitPerInch The new custom unit per inch
	 */
	public static void setCustomUnitPerInch(double customUnitPerInch)
	{
		// No range check: zero or negative values are stored as given and used by convert.
		AnnUnitConverter.customUnitPerInch = customUnitPerInch;
	}

	/**
	 * Sets the largest allowed English measurement unit
	 * @param unit Largest allowed English unit
	 */
	public static void setSmartEnglishMaximumUnit(AnnUnit unit)
	{
		// A rejected unit throws UnsupportedOperationException and leaves the current maximum
		// unchanged.
		if (!(unit == AnnUnit.YARD || unit == AnnUnit.FEET || unit == AnnUnit.INCH || unit == AnnUnit.SMART_ENGLISH)) 
		{
			// Invalid measure unit specified.
			ExceptionHelper.invalidOperationException("The allowed values are (Yard,Feet,Inch,Smart English)"); //$NON-NLS-1$
		}
		else 
		{
			smartEnglishMaximumUnit = unit;
		}
	}

	/**
	 * Sets the largest allowed metric measurement unit
	 * @param unit Largest allowed metric unit
	 */
	public static void setSmartMetricMaximumUnit(AnnUnit unit)
	{
		// Same rule for metric: anything outside these five throws and the setting stays.
		if (!(unit == AnnUnit.METER || unit == AnnUnit.CENTIMETER || unit == AnnUnit.MILLIMETER || unit == AnnUnit.MICROMETER || unit == AnnUnit.SMART_METRIC)) 
		{
			// Invalid measure unit specified.
			ExceptionHelper.invalidOperationException("The allowed values are (Meter,Centimeter,Millimeter,Micrometer,Smart Metric)"); //$NON-NLS-1$
		}
		else
		{
			smartMetricMaximumUnit = unit;
		}
	}

	/**
	 * Changes the abbreviation for every caller, since the table is static, and returns the stored
	 * abbreviation. Custom units go through setCustomUnitAbbreviation.
	 */
	public static String setUnitAbbreviation(AnnUnit unit, String abbreviation)
	{
		if(unit == AnnUnit.CUSTOM_UNIT)
		{
			setCustomUnitAbbreviation(abbreviation);
			return getCustomUnitAbbreviation();
		}
		else
		{
			unitAbbreviations[unit.getValue()] = abbreviation;
			return abbreviation;
		}	
	}
}
