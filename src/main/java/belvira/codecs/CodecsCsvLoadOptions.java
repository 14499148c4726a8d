package belvira.codecs;

import java.util.Map;

import belvira.RasterColor;

/**
 * Contains settings that define how CSV files are loaded.
 *
 */
public class CodecsCsvLoadOptions {

	/**
	 * Every option lives in the owner's load settings, not in this object, so the owner must be
	 * non-null before any getter or setter runs.
	 */
	private CodecsOptions owner;

    /**
     * Initializes a new instance of this class.
     *
     * @param owner Owner object
     */
	public CodecsCsvLoadOptions(CodecsOptions owner) {
		this.owner = owner;
	}

	/**
	 * Nothing is cached. Each call walks from the owner to its current CSV settings, so values set
	 * elsewhere through the same owner are seen here.
	 */
	private FILECSVOPTIONS getOpts() {
		return owner.getThreadData().pThreadLoadSettings.CSVOptions;
	}
	
    /**
     * Makes a copy of the current object.
     *
     * @param options New object owner
     * @return A new instance of {@link CodecsCsvLoadOptions CodecsCsvLoadOptions}
     *
     */
	public CodecsCsvLoadOptions copy(CodecsOptions options) {
		
		// The new object reads and writes through the given owner, so this copies values from this
		// owner's settings into that owner's settings. Passing the same owner writes each value
		// onto itself.
		CodecsCsvLoadOptions result = new CodecsCsvLoadOptions(options);			

		// Each setter writes an independent field, so the order of these calls does not matter. A
		// field added to the settings must also be added here, or copies will silently keep the
		// target's old value.
		result.setColorMode(getColorMode());
		result.setHorizontalCellAlignment(getHorizontalCellAlignment());
		result.setVerticalCellAlignment(getVerticalCellAlignment());
		result.setFirstBackColor(getFirstBackColor());
		result.setSecondBackColor(getSecondBackColor());
		result.setHeaderFontColor(getHeaderFontColor());
		result.setBodyFontColor(getBodyFontColor());
		result.setTableBorderColor(getTableBorderColor());
		result.setHeaderFontName(getHeaderFontName());
		result.setBodyFontName(getBodyFontName());
		result.setHeaderFontBold(getHeaderFontBold());
		result.setHeaderFontItalic(getHeaderFontItalic()); 
		result.setHeaderFontUnderline(getHeaderFontUnderline());
		result.setBodyFontBold(getBodyFontBold());
		result.setBodyFontItalic(getBodyFontItalic());
		result.setBodyFontUnderline(getBodyFontUnderline());
		result.setHeaderFontSize(getHeaderFontSize());
		result.setBodyFontSize(getBodyFontSize());
		result.setTableBorderWidth(getTableBorderWidth());
		result.setTableCellWidth(getTableCellWidth());
		
		return result;

	}

	/**
	 * Gets whether the body font will be written in bold when a CSV file is loaded.
	 *
	 * @return True if the body font is bold. Otherwise, it is false.
	 */
	public boolean getBodyFontBold() {
		return getOpts().bBodyFontBold;
	}

	/**
	 * Gets the color of the body font when a CSV file is loaded.
	 *
	 * @return A RasterColor object that represents the body font color.
	 */
	public RasterColor getBodyFontColor() {
		// Colors are stored as integer color references, and a new RasterColor is built from the
		// reference on each call.
		return RasterColor.fromColorRef(getOpts().crBodyFontColor);
	}

	/**
	 * Gets whether the body font will be italic when a CSV file is loaded.
	 *
	 * @return True if the body font is italic. Otherwise, it is false.
	 */
	public boolean getBodyFontItalic() {
		return getOpts().bBodyFontItalic;
	}

	/**
	 * Gets the name of the font to be used for the body text when a CSV file is loaded.
	 *
	 * @return A string that represents the font typeface to use for the body text.
	 */
	public String getBodyFontName() {
		// Returned exactly as stored, null included if that is what was set.
		return getOpts().szBodyFontName;
	}

	/**
	 * Gets the size of the body font when a CSV file is loaded.
	 *
	 * @return An int that represents the size of the body font in points.
	 */
	public int getBodyFontSize() {
		// Font sizes are in points, per the setter contract; no range is checked here or in the
		// setter.
		return getOpts().nBodyFontSize;
	}

	/**
	 * Gets whether the body font will be underlined when a CSV file is loaded.
	 *
	 * @return True if the body font is underlined. Otherwise, it is false.
	 */
	public boolean getBodyFontUnderline() {
		return getOpts().bBodyFontUnderLine;
	}

	/**
	 * Gets the color mode to be used when a CSV file is loaded.
	 *
	 * @return A CsvColorMode that represents color mode to be used when file is loaded.
	 */	
	public CsvColorMode getColorMode() {
		// The mode is stored as its integer value and mapped back through forValue on each read.
		return CsvColorMode.forValue(getOpts().uColorMode);
	}

	/**
	 * Gets the first color in the CSV Color setting when a CSV file is loaded.
	 *
	 * @return A RasterColor value that represents the first color that makes up the colors used in the background.
	 */
	public RasterColor getFirstBackColor() {
		return RasterColor.fromColorRef(getOpts().crFirstBackColor);
	}

	/**
	 * Gets whether the header font will be written in bold when a CSV file is loaded.
	 *
	 * @return True if the header font is bold. Otherwise, it is false.
	 */	
	public boolean getHeaderFontBold() {
		return getOpts().bHeaderFontBold;
	}		

	/**
	 * Gets the header font color setting when a CSV file is loaded.
	 *
	 * @return A RasterColor that represents the color of the header font.
	 */
	public RasterColor getHeaderFontColor() {
		return RasterColor.fromColorRef(getOpts().crHeaderFontColor);
	}

	/**
	 * Gets whether the header font will be italic when a CSV file is loaded.
	 *
	 * @return True if the header font is italic. Otherwise, it is false.
	 */
	public boolean getHeaderFontItalic() {
		return getOpts().bHeaderFontItalic;
	}

	/**
	 * Gets the name of the font to be used for the header text when a CSV file is loaded.
	 *
	 * @return A string that represents the font typeface to use for the header text.
	 */
	public String getHeaderFontName() {
		return getOpts().szHeaderFontName;
	}

	/**
	 * Gets size value of the header font setting when a CSV file is loaded.
	 *
	 * @return An int that represents the size of the header font in points.
	 */
	public int getHeaderFontSize() {
		return getOpts().nHeaderFontSize;
	}

	/**
	 * Gets whether header font will be underlined when a CSV file is loaded.
	 *
	 * @return True if the header font is underlined. Otherwise, it is false.
	 */
	public boolean getHeaderFontUnderline() {
		return getOpts().bHeaderFontUnderLine;
	}

	/**
	 * Gets the cell's horizontal alignment when a CSV file is loaded.
	 *
	 * @return A CsvHorizontalCellAlignment enum value that represents the cell's horizontal
	 * alignment when a CSV file is loaded.
	 */ 
	public CsvHorizontalCellAlignment getHorizontalCellAlignment() {
		// Stored as an integer and mapped back, like the color mode.
		return CsvHorizontalCellAlignment.forValue(getOpts().uHorizontalCellAlignment);
	}

	/**
	 * Gets the second color in the CSV Color setting when a CSV file is loaded.
	 *
	 * @return A RasterColor value that represents the second color that makes up the colors used in the background.
	 */
	public RasterColor getSecondBackColor() {
		return RasterColor.fromColorRef(getOpts().crSecondBackColor);
	}

	/**
	 * Gets the color of the table border when a CSV file is loaded.
	 *
	 * @return A RasterColor that represents the color of the table border.
	 */
	public RasterColor getTableBorderColor() {
		return RasterColor.fromColorRef(getOpts().crTableBorderColor);
	}
	
	/**
	 * Gets the width of the table border when a CSV file is loaded.
	 *
	 * @return An int that represents the width of the table border.
	 */	
	public int getTableBorderWidth() {
		// No range is checked; any int set earlier is returned unchanged.
		return getOpts().nTableBorderWidth;
	}

	/**
	 * Gets the width of the table cell when a CSV file is loaded.
	 *
	 * @return An int that represents the width of the table cells.
	 */
	public int getTableCellWidth() {
		return getOpts().nTableCellWidth;
	}

	/**
	 * Gets the column heading cell's vertical alignment when a CSV file is loaded.
	 *
	 * @return A CsvVerticalCellAlignment enum value that represents the column heading cell's
	 * vertical alignment when a CSV file is loaded.
	 */
	public CsvVerticalCellAlignment getVerticalCellAlignment() {
		return CsvVerticalCellAlignment.forValue(getOpts().uVerticalCellAlignment);
	}		

    /**
     * Reads all load options from a dictionary of key-value string pairs.
     *
     * @param pairs The key and value settings
     */
	public void readXml(Map<String, String> pairs) {
		// Each read passes the current value along with its key. The key strings must match
		// writeXml exactly, or a written option will not be read back.
		setFirstBackColor(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.FirstBackColor", getFirstBackColor()));
		setSecondBackColor(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.SecondBackColor", getSecondBackColor()));
		setHeaderFontColor(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HeaderFontColor", getHeaderFontColor()));
		setBodyFontColor(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.BodyFontColor", getBodyFontColor()));
		setTableBorderColor(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.TableBorderColor", getTableBorderColor()));
		setHeaderFontName(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HeaderFontName", getHeaderFontName()));
		setBodyFontName(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.BodyFontName", getBodyFontName()));
		setHeaderFontBold(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HeaderFontBold", getHeaderFontBold()));
		setHeaderFontItalic(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HeaderFontItalic", getHeaderFontItalic())); 
		setHeaderFontUnderline(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HeaderFontUnderline", getHeaderFontUnderline()));
		setBodyFontBold(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.BodyFontBold", getBodyFontBold()));
		setBodyFontItalic(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.BodyFontItalic", getBodyFontItalic()));
		setBodyFontUnderline(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.BodyFontUnderline", getBodyFontUnderline()));
		setHeaderFontSize(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HeaderFontSize", getHeaderFontSize()));
		setBodyFontSize(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.BodyFontSize", getBodyFontSize()));
		setTableBorderWidth(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.TableBorderWidth", getTableBorderWidth()));
		setTableCellWidth(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.TableCellWidth", getTableCellWidth()));
        // Enum options travel as integers: the current value goes in as getValue() and the result
        // comes back through forValue.
        setColorMode(CsvColorMode.forValue(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.ColorMode", getColorMode().getValue())));		
		setHorizontalCellAlignment(CsvHorizontalCellAlignment.forValue(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.HorizontalCellAlignment", getHorizontalCellAlignment().getValue())));
		setVerticalCellAlignment(CsvVerticalCellAlignment.forValue(CodecsOptionsSerializer.readOption(pairs, "Csv.Load.VerticalCellAlignment", getVerticalCellAlignment().getValue())));		
	}

	/**
	 * Sets whether the body font will be written in bold when a CSV file is loaded.
	 *
	 * @param value True to enable the body font bold feature, false to disable it.
	 */
	public void setBodyFontBold(boolean value) {
		// Booleans are stored directly; there is no conversion.
		getOpts().bBodyFontBold = value;
	}

	/**
	 * Sets the color of the body font when a CSV file is loaded.
	 *
	 * @param value A RasterColor that represents the color to apply to the body font.
	 */
	public void setBodyFontColor(RasterColor value) {
		// getColorRef is called on the argument, so a null color throws NullPointerException and
		// leaves the stored value unchanged.
		getOpts().crBodyFontColor = value.getColorRef();
	}

	/**
	 * Sets whether the body font will be italic when a CSV file is loaded.
	 *
	 * @param value True to enable the body font italic feature, false to disable it.
	 */
	public void setBodyFontItalic(boolean value) {
		getOpts().bBodyFontItalic = value;	
	}

	/**
	 * Sets the name of the font to be used for the body text when a CSV file is loaded.
	 *
	 * @param value The font typeface to use for the body text in the CSV file.
	 */
	public void setBodyFontName(String value) {
		// Stored as given, with no length or null check.
		getOpts().szBodyFontName = value;
	}

	/**
	 * Sets the size of the body font when a CSV file is loaded.
	 *
	 * @param value An int representing the size of the body font in points.
	 */
	public void setBodyFontSize(int value) {
		getOpts().nBodyFontSize = value;		
	}

	/**
	 * Sets whether the body font will be underlined when a CSV file is loaded.
	 *
	 * @param value True to enable the body font underline feature, False to disable it.
	 */
	public void setBodyFontUnderline(boolean value) {
		getOpts().bBodyFontUnderLine = value;		
	}

	/**
	 * Sets the color mode to be used when a CSV file is loaded.
	 *
	 * @param value The CsvColorMode enum to use for the CSV color mode.
	 */
	public void setColorMode(CsvColorMode value) {
        // A null mode throws NullPointerException before anything is stored.
        getOpts().uColorMode = value.getValue();
	}

	/**
	 * Sets the first color in the CSV Color setting when a CSV file is loaded.
	 *
	 * @param value A RasterColor object that contains first color in the CSV Color setting.
	 */
	public void setFirstBackColor(RasterColor value) {
		getOpts().crFirstBackColor = value.getColorRef();
	}

	/**
	 * Sets whether the header font will be written in bold when a CSV file is loaded.
	 *
	 * @param value True to enable the header font bold feature, false to disable it.
	 */
	public void setHeaderFontBold(boolean value) {
		getOpts().bHeaderFontBold = value;		
	}

	/**
	 * Sets the color of the header font when a CSV file is loaded.
	 *
	 * @param value A RasterColor that represents the color to apply to the header font.
	 */

	public void setHeaderFontColor(RasterColor value) {
		getOpts().crHeaderFontColor = value.getColorRef();
	}

	/**
	 * Sets whether the header font will be italic when a CSV file is loaded.
	 *
	 * @param value True to enable the header font italic feature, False to disable it.
	 */
	public void setHeaderFontItalic(boolean value) {
		getOpts().bHeaderFontItalic = value;
	}

	/**
	 * Sets the name of the font to be used for the header text when a CSV file is loaded.
	 *
	 * @param value The font typeface to use for the header text in the CSV file.
	 */
	public void setHeaderFontName(String value) {
		getOpts().szHeaderFontName = value;		
	}

	/**
	 * Sets size value of the header font setting when a file is loaded.
	 *
	 * @param value An int representing the size of the header font in points.
	 */
	public void setHeaderFontSize(int value) {
		getOpts().nHeaderFontSize = value;		
	}

	/**
	 * Sets whether header font will be underlined when a CSV file is loaded.
	 *
	 * @param value True to enable the header font underline feature, False to disable it.
	 */
	public void setHeaderFontUnderline(boolean value) {
		getOpts().bHeaderFontUnderLine = value;
	}

	/**
	 * Sets the cell's horizontal alignment when a CSV file is loaded.
	 *
	 * @param value A CsvHorizontalCellAlignment value for the cell's horizontal alignment when a CSV file is loaded.
	 */
	public void setHorizontalCellAlignment(
			CsvHorizontalCellAlignment value) {
		// A null alignment throws NullPointerException before anything is stored.
		getOpts().uHorizontalCellAlignment = value.getValue();
	}

	/**
	 * Sets the second color in CSV Color setting when a CSV file is loaded.
	 *
	 * @param value A RasterColor objects that contains second color in a CSV Color setting.
	 */
	public void setSecondBackColor(RasterColor value) {
		getOpts().crSecondBackColor = value.getColorRef();
	}

	/**
	 * Sets the color of the table border when a CSV file is loaded.
	 *
	 * @param value A RasterColor that represents the color to apply to the table border color.
	 */
	public void setTableBorderColor(RasterColor value) {
		getOpts().crTableBorderColor = value.getColorRef();	
	}		
	
	/**
	 * Sets the width of the table border when a CSV file is loaded.
	 *
	 * @param value An int representing the width of the table border.
	 */
	public void setTableBorderWidth(int value) {
		getOpts().nTableBorderWidth = value;
	}

	/**
	 * Sets the width of the table cell when a CSV file is loaded.
	 *
	 * @param value An int representing the width of the table cell.
	 */
	public void setTableCellWidth(int value) {
		getOpts().nTableCellWidth = value;		
	}

	/**
	 * Sets the column heading cell's vertical alignment when a CSV file is loaded.
	 *
	 * @param value A CsvVerticalCellAlignment value for the column heading cell's vertical
	 * alignment when a CSV file is loaded.
	 */
	public void setVerticalCellAlignment(CsvVerticalCellAlignment value) {
		getOpts().uVerticalCellAlignment = value.getValue();
	}

    /**
     * Writes all load options as a dictionary of key-value string pairs.
     *
     * @param pairs The key and value settings
     */
	public void writeXml(Map<String, String> pairs) {
		// Keys here are the ones readXml looks up; renaming one on only one side breaks the round
		// trip.
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.FirstBackColor", getFirstBackColor());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.SecondBackColor", getSecondBackColor());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HeaderFontColor", getHeaderFontColor());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.BodyFontColor", getBodyFontColor());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.TableBorderColor", getTableBorderColor());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HeaderFontName", getHeaderFontName());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.BodyFontName", getBodyFontName());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HeaderFontBold", getHeaderFontBold());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HeaderFontItalic", getHeaderFontItalic());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HeaderFontUnderline", getHeaderFontUnderline()); 
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.BodyFontBold", getBodyFontBold());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.BodyFontItalic", getBodyFontItalic());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.BodyFontUnderline", getBodyFontUnderline());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HeaderFontSize", getHeaderFontSize());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.BodyFontSize", getBodyFontSize());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.TableBorderWidth", getTableBorderWidth());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.TableCellWidth", getTableCellWidth());
        // Enum options are written as their getValue() integers, so stored settings depend on
        // those numbers staying stable.
        CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.ColorMode", getColorMode().getValue());		
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.HorizontalCellAlignment", getHorizontalCellAlignment().getValue());
		CodecsOptionsSerializer.writeOption(pairs, "Csv.Load.VerticalCellAlignment", getVerticalCellAlignment().getValue());
	}
	
}
