package belvira.imageprocessing.core.internal;

/// <summary>
/// Identify the table header
/// </summary>
public class NATIVETABLEID {
    /// <summary>
    /// Gets or sets the different words that match the table type based 
    ///   on the recognized header                                   
    /// </summary>
    public String[] pExtractedTableID;

    /// <summary>
    /// Gets or sets the number of items in the pCountPerID array   
    /// </summary>
    public int uIdCount;

    /// <summary>
    /// Gets or sets the percentage of words that match each table type of the pExtractedTableID array
    /// </summary>
    public int[] pCountPerID;
}
