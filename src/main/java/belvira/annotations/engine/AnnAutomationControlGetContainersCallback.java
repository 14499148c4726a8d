package belvira.annotations.engine;

/**
 * Hands an automation control the containers of the automation attached to it.
 */
public interface AnnAutomationControlGetContainersCallback {
    /**
     * Gets the containers.
     *
     * @return The live collection of containers, not a copy.
     */
    AnnContainerCollection getContainers();
}
