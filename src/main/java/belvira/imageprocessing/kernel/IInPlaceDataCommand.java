package belvira.imageprocessing.kernel;

/**
 * This interface is implemented by image kernel commands that modify the source image in place.
 */
public interface IInPlaceDataCommand {
}
