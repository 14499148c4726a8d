package belvira.codecs;

public enum RASTERIZEDOC_SIZEMODE {

    /**
    * The page size will be the same as the document.
    */
    RASTERIZEDOC_SIZEMODE_NONE,

    /**
    * The page size will be the same as the document if it fits onto the current printer page
    * and scaled down if it does not.
    */
    RASTERIZEDOC_SIZEMODE_FIT,

    /**
    * The page size will always be scaled to fit into the current printer page.
    */
    RASTERIZEDOC_SIZEMODE_FIT_ALWAYS,

    /**
    * The page size will fit the width of the current printer page.
    */
    RASTERIZEDOC_SIZEMODE_FIT_WIDTH,

    /**
    * The page size will stretch to fit onto the current printer page.
    */
    RASTERIZEDOC_SIZEMODE_STRETCH;
    
    /**
     * Values are ordinals, so reordering constants changes them; forValue(2) gives FIT_ALWAYS, and
     * out-of-range input throws ArrayIndexOutOfBoundsException.
     */
    public static RASTERIZEDOC_SIZEMODE forValue(int value) {
        return values()[value];
    }
    public int getValue() {
        return ordinal();
    }
}
