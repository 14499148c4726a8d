package belvira.annotations.automation;

/**
 * A package of automation objects that AnnAutomationManager.loadPackage adds to the manager.
 */
public interface IAnnPackage {
    /**
     * Gets the automation objects of the package.
     *
     * @return The automation objects.
     */
    Iterable<AnnAutomationObject> getAutomationObjects();
}
