package belvira.imageprocessing.core.internal;

/// <summary>
/// Holds information about a table body.
/// </summary>
public class TABLE_BODY {

   /// <summary>
   /// Gets or sets the average height of the table lines
   /// </summary>
    public int nAverageLineHeight;

   /// <summary>
   /// Gets or sets the decision of where the table ended.
   /// </summary>
    public TABLE_ENDING pTableEnd;

}
