/*
 * Declares an empty abstract base class that subclasses can extend.
 */
package belvira;

public abstract class RasterMetadata {
}
