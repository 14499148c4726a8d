package belvira;

/**
 * The transform between the coordinates of an image and those in which its region is given or read. The engine
 * keeps regions in image coordinates, so every transform is the identity, and a null transform means the same.
 */
public class RasterRegionXForm {
}
