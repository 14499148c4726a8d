/*
 * Callback interface that receives one element handle and the caller-supplied user data.
 */
package belvira.svg;

public interface EnumerateElementsCallback {
    int enumerateElements(long pElement, Object userData);
}
