package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

/// <summary>
/// Holds information about a table object.
/// </summary>
public class TABLEOBJECT {

    /**
     * Creates rcBounds, so a new object's bounds are not null.
     */
    public TABLEOBJECT(){
        rcBounds = new LeadRect();
    }

    /// <summary>
    /// Gets or sets the bounds of the item.
    /// </summary>
    public LeadRect rcBounds;

}
