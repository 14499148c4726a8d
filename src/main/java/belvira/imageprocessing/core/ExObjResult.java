package belvira.imageprocessing.core;

/**
 * Class that holds result of several ExtractObject Lists.
 */
public class ExObjResult
{
	private ExObjObjectList _Objects = null, _SmallNoise = null, _LargeNoise = null, _Containers = null;

	/**
	* Initializes a new ExObjResult from a pointer of the unmanaged memory
	*
	* @param unmanaged - The pointer in the unmanaged memory of the object.
	*/
	public ExObjResult (long handle, long unmanaged)
	{
		// Reads the native result once. Any of the four list pointers may be zero.
		EXOBJ_RESULT result = EXOBJ_RESULT.fromUnmanaged (unmanaged);

		// A zero pointer leaves the field null, so each getter may return null rather than an
		// empty list.
		if (result.pObjects != 0)
		{
			// The same handle is passed to every list built here.
			_Objects = new ExObjObjectList (handle, result.pObjects, true);
		}

		if (result.pSmallNoise != 0)
		{
			_SmallNoise = new ExObjObjectList (handle, result.pSmallNoise, true);
		}

		if (result.pLargeNoise != 0)
		{
			_LargeNoise = new ExObjObjectList (handle, result.pLargeNoise, true);
		}

		if (result.pContainers != 0)
		{
			_Containers = new ExObjObjectList (handle, result.pContainers, true);
		}
	}
	
	public ExObjObjectList getContainers ()
	{
		return _Containers;
	}
	
	public ExObjObjectList getLargeNoise ()
	{
		return _LargeNoise;

	}
	public ExObjObjectList getObjects ()
	{
		return _Objects;
	}
	
	public ExObjObjectList getSmallNoise ()
	{
		return _SmallNoise;
	}
	
	@Override
	public String toString ()
	{
		return "Extract Objects Result";
	}

}
