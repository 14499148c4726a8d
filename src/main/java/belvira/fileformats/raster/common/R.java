package belvira.fileformats.raster.common;

public final class R
{
	private R()
	{
	}

}
