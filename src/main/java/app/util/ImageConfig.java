/*
 * Holds a mutable app-wide image quality value that starts at 100.
 */
package app.util;

public class ImageConfig {
    public static int quality = 100;

}
