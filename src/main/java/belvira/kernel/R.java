package belvira.kernel;

/**
 * The BELVIRA Android Resource class.
 * 
 */
public final class R {
	private R() { }
}
