package belvira;

/**
Provides static properties and methods for the default settings of the raster engine.
*/
public class RasterDefaults
{
    /**
     * Held only on the Java side; no setter or getter in this class passes it to the native
     * engine.
     */
    private static java.util.concurrent.ExecutorService _executorService;

    /**
     Deletes a temporary file.
     
     <param name="fileName">The fully qualified path to the temporary file.</param>
     
     <returns>true if the file was deleted successfully.</returns>
     */
    public static boolean deleteTemporaryFile(String fileName)
    {
        // Any result code other than SUCCESS yields false rather than an exception.
        return ltkrn_2.DeleteTemporaryFile(fileName) == L_ERROR.SUCCESS.getValue();
    }

    /**
     Returns an AutoFixImageResolutionOptions object containing the default image auto-fix options. 
     */
    public static AutoFixImageResolutionOptions getAutoFixImageResolutionOptions()
    {
        // The native call fills this object in place; it is returned only after checkErrorCode
        // returns.
        AutoFixImageResolutionOptions options = new AutoFixImageResolutionOptions();
        RasterException.checkErrorCode(ltkrn_2.GetAutoFixBitmapResolutionOptions(options));

        return options;
    }

    /**
     Returns the ExecutorService instance that was last set with setExecutorService.
     */
    public static java.util.concurrent.ExecutorService getExecutorService()
    {
        // Null until setExecutorService is called; afterwards the last value stored, which may
        // itself be null.
        return _executorService;
    }

    /**
     Returns the default global memory thresholds.
     */
    public static GlobalMemoryThresholds getGlobalMemoryThresholds()
    {
        GlobalMemoryThresholds thresholds = new GlobalMemoryThresholds();
        // Fills the new object in place; it is returned only once checkErrorCode returns.
        RasterException.checkErrorCode(ltkrn_2.GetGlobalMemoryThresholds(thresholds));
        
        return thresholds;
    }

    /**
     Returns the current path location for the BELVIRA resource directory.

     <param name="directory"> Specifies the resource directory to return. Must be one of the LEADResourceDirectory values.</param>
   
     <returns>The full file path to the resource directory.</returns>
     */
    public static String getResourceDirectory(LEADResourceDirectory directory)
    {
        // A null directory throws NullPointerException before any native call.
        return ltkrn_2.GetResourceDirectory(directory.getValue());
    }

    /**
     Returns the mode used when creating temporary files. The temporary file mode is used to determine how temporary files 
     are created and managed.
     */
    public static LeadTempFileMode getTempFileMode()
    {
        TEMPFILEOPTIONS tempfileoptions = new TEMPFILEOPTIONS();
        ltkrn_2.GetTempFileOptions(tempfileoptions);
        return LeadTempFileMode.forValue(tempfileoptions.uMode);
    }

    /**
     Returns the name of the default directory that will be used for all temporary files when the Raster Engine needs to 
     create temporary files. 
     */
    public static String getTemporaryDirectory()
    {
        return ltkrn_2.GetTempDirectory();
    }

    /**
     Allocates a unique filename for a temporary file to be created in the default temporary directory.
     */
    public static String getTemporaryFileName()
    {
        return ltkrn_2.GetTemporaryFileName();
    }

    /**
     Sets the default image auto-fix options.
     
     <param name="options">An AutoFixImageResolutionOptions object containing the image auto-fix options to set.</param>
     */
    public static void setAutoFixImageResolutionOptions(AutoFixImageResolutionOptions options)
    {
        RasterException.checkErrorCode(ltkrn_2.SetAutoFixBitmapResolutionOptions(options));
    }

    /**
     Sets an ExecutorService instance to be used with the BELVIRA Execution Framework.
     
     <param name="executorService"> The ExecutorService instance to use for the Execution Framework.</param>
     */
    public static void setExecutorService(java.util.concurrent.ExecutorService executorService)
    {
        // Stores the reference only; this class never starts, shuts down or replaces the service.
        _executorService = executorService;
    }

    /**
     Sets the global memory thresholds.
     */
    public static void setGlobalMemoryThresholds(GlobalMemoryThresholds thresholds)
    {
        RasterException.checkErrorCode(ltkrn_2.SetGlobalMemoryThresholds(thresholds));
    }

    /**
     Sets the file path location for the BELVIRA resource directory.
     
     <param name="directory">Specifies the LEADResourceDirectory to set to path. Must be one of the LEADResourceDirectory values.</param>
     <param name="path">The fully qualified path to the directory containing the resource files.</param>
     */
    public static void setResourceDirectory(LEADResourceDirectory directory, String path)
    {
        // Here the native result code is not examined, unlike setTemporaryDirectory.
        ltkrn_2.SetResourceDirectory(directory.getValue(), path);
    }

    /**
     Sets the mode used when creating temporary files. The temporary file mode is used to determine how temporary files 
     are created and managed.
     */
    public static void setTempFileMode(LeadTempFileMode value)
    {
        TEMPFILEOPTIONS tempfileoptions = new TEMPFILEOPTIONS();
        // Read the current options first so that only uMode changes; every other field is written
        // back with its present value.
        ltkrn_2.GetTempFileOptions(tempfileoptions);
        tempfileoptions.uMode = value.getValue();
        ltkrn_2.SetTempFileOptions(tempfileoptions);
    }

    /**
     Sets the default directory that will be used for all temporary files.
     */
    public static void setTemporaryDirectory(String path)
    {
        RasterException.checkErrorCode(ltkrn_2.SetTempDirectory(path));
    }
}
