package belvira.annotations;

/**
 * Application resources R class
 */
public final class R
{
	private R() {}
}
