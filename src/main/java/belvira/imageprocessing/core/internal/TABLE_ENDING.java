package belvira.imageprocessing.core.internal;

/// <summary>
/// Holds information about the decision of the end of table.
/// </summary>
public class TABLE_ENDING {

    /// <summary>
    /// Gets or sets the end type, i.e., does the table end with an empty line or a table line.
    /// </summary>
    public int eEndType;

    /// <summary>
    /// Gets or sets the end unit type, i.e., is the end of the table defined in rows or pixels.
    /// </summary>
    public int eEndUnit;

    /// <summary>
    /// Gets or sets the end whitespace value, i.e., the number of rows/pixels from the last content.
    /// </summary>
    public double dEndWhitespaceValue;

}
