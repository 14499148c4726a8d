package belvira.imageprocessing.kernel;

/**
 * This interface is implemented by image kernel commands that return result data during execution.
 */
public interface IInformationCommand {
}
