package belvira.ocr;

/**
 * Resource Constants.
 */
public final class R
{
	private R()
	{
	}
}
