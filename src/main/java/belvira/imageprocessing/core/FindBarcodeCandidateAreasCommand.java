package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
* Finds areas in the specified image that are candidates for containing a barcode.
*/
public class FindBarcodeCandidateAreasCommand extends RasterCommand
{
	private RasterColor _barcodeColor;
	private RasterColor _backgroundColor;
	private double _minimumQuietMargin;
	private int _minimumBarcodeConfidence;
	private double _minimumBarcodeDimension;
	private double _maximumBarcodeDimension;
	private BarcodeCandidateAreasUnitsType _unitsType;
	/**
	 * Null until a successful run. A failed run keeps whatever an earlier run stored.
	 */
	private BarcodeCandidateArea[] _candidateAreas;

	/*
	* Default values for the command are:
	*
	* BarcodeColor  BLACK
	* BackgroundColor WHITE
	* MinimumQuietMargin 0.20
	* MinimumBarcodeConfidence 50
	* MinimumBarcodeDimension 0.85
	* MaximumBarcodeDimension -1
	* UnitsType INCHES
	*/


	/**
	* Creates an instance of Find Barcode Candidate Areas Command
	*/
	public FindBarcodeCandidateAreasCommand ()
	{
		super();

		_barcodeColor = RasterColor.BLACK;
		_backgroundColor = RasterColor.WHITE ;
		_minimumQuietMargin = 0.20;
		_minimumBarcodeConfidence = 50;
		_minimumBarcodeDimension = 0.85;
		// Every value here is passed to the native options unchanged. This class checks no ranges.
		_maximumBarcodeDimension = -1;
		_unitsType = BarcodeCandidateAreasUnitsType.INCHES;
	}

	/**
	* Returns a {@link belvira.imageprocessing.core.BarcodeCandidateArea} array of areas bounds and confidence value.
	*
	* <p>
	* Each {@link belvira.imageprocessing.core.BarcodeCandidateArea} contains the following members:
	*
	* 1. bounds: The calculated size and location of the candidate area, in terms of the image's pixel values.<br>
	* 2. confidence: An estimate of the certainty that the region described by the bounds has a barcode on it.
	* </p>
	*
	* @return a bounds array of type BarcodeCandidateArea
	*/
	public BarcodeCandidateArea[] getCandidateAreas()
	{
		// Returns the internal array, not a copy. It is null before any successful run.
		return _candidateAreas;
	}

	/**
	* Returns the barcode background color. The default value for the command is WHITE.
	*
	* @return a RasterColor which is the barcode background color.
	*/
	public RasterColor getBackgroundColor()
	{
		return _backgroundColor;
	}

	/**
	* Returns the barcode color. The default value for the command is BLACK.
	*
	* @return a RasterColor which is the barcode color.
	*/
	public RasterColor getBarcodeColor()
	{
		return _barcodeColor;
	}

	/**
	* Returns the height in the units specified by UnitsType of tall barcodes that can be found. Use to filter out really large non-barcode objects.
	*
	* <p>The default value for the command is -1.</p>
	*
	* @return maximum barcode's dimension
	*/
	public double getMaximumBarcodeDimension()
	{
		return _maximumBarcodeDimension;
	}

	
	/**
	* Returns the confidence value used within the test to determine whether the candidate area contains a barcode.
	*
	* <p>The default value for the command is 50.</p>
	*
	* @return barcode confidence
	*/
	public int getMinimumBarcodeConfidence()
	{
		return _minimumBarcodeConfidence;
	}

	/**
	* Returns the height in the units specified by UnitsType of short barcodes that can be found. Use to filter out small non-barcode objects. Default value for the command is 0.85.
	*
	* @return minimum barcode's dimension
	*/
	public double getMinimumBarcodeDimension()
	{
		return _minimumBarcodeDimension;
	}

	/**
	* Returns the size in units of margins around the barcode. Default value for the command is 0.20 inch.
	*
	* <p>The UnitsType determines the units that height and width are measured in.</p>
	*
	* @return size in units of margins around the barcode
	*/
	public double getMinimumQuietMargin()
	{
		return _minimumQuietMargin;
	}

	/**
	* The units in which height and width values will be measured. Default value for the command is INCHES.
	*
	* @return units of height and width values.
	*/
	public BarcodeCandidateAreasUnitsType getUnitsType()
	{
		return _unitsType;
	}

	/**
	* Runs a Find Barcode Candidate Areas command.
	*
	* @param image The <b>RasterImage</b> to run this command on.
	* @param hBitmap Handle of the <b>RasterImage</b> to run this command on.
	* @param changedFlags Returning as output one of {@link belvira.RasterImageChangedFlags} values
	* @return the error code of the operation
	* @see belvira.imageprocessing.RasterCommand#runCommand
	*/
	@Override
	public int runCommand(RasterImage image, long hBitmap, int[] changedFlags)
	{

		// nRet is returned as is. Failures come back as an error code, not as an exception.
		L_ERROR ERR_SUCCESS = L_ERROR.SUCCESS;
		int nRet = ERR_SUCCESS.getValue();
		try
		{
			// The options are rebuilt from the current properties on every run. uFlags is never
			// set, so it stays 0.
			FIND_BARCODE_CANDIDATE_AREAS_OPTIONS Options = new FIND_BARCODE_CANDIDATE_AREAS_OPTIONS();
			Options.dMinimumQuietMargin = _minimumQuietMargin;
			Options.nMinimumConfidence = _minimumBarcodeConfidence;
			Options.dMinimumBarcodeDim = _minimumBarcodeDimension;
			Options.dMaximumBarcodeDim = _maximumBarcodeDimension;
			Options.uUnits = _unitsType.getValue();
			// toRgb runs here, so a null color set earlier throws NullPointerException only now.
			Options.BarcodeColor = _barcodeColor.toRgb();
			Options.BackgroundColor = _backgroundColor.toRgb();

			BARCODE_CANDIDATE_AREAS Areas= new BARCODE_CANDIDATE_AREAS();

			// On any non-success code, _candidateAreas is left as it was and the code is returned
			// to the caller.
			nRet = ltimgcor.FindBarcodeCandidateAreas(hBitmap, Options, Areas);

			if (nRet == ERR_SUCCESS.getValue())
			{
				// Areas.Areas must hold at least AreasCount entries, because the loop indexes it
				// up to that count.
				int nItemsCount = Areas.AreasCount;

				if (nItemsCount > 0)
				{

					_candidateAreas = new BarcodeCandidateArea[nItemsCount];

					for (int i = 0; i < Areas.AreasCount; i++)
					{
						_candidateAreas[i] = new BarcodeCandidateArea();

						// fromLTRB takes right and bottom edges, not width and height. Each area
						// gets its own new LeadRect.
						LeadRect rcTemp = LeadRect.fromLTRB(Areas.Areas[i].Bounds.getLeft(),
							Areas.Areas[i].Bounds.getTop(),
							Areas.Areas[i].Bounds.getRight(),
							Areas.Areas[i].Bounds.getBottom());

						_candidateAreas[i].setBounds( rcTemp );
						_candidateAreas[i].setConfidence( Areas.Areas[i].Confidence );
					}
				}
				else
				{
					// A successful run with no hits gives an empty array, not null. Callers can
					// then tell it apart from no run at all.
					_candidateAreas = new BarcodeCandidateArea[0];
				}
			}

		}
		finally
		{
			// This runs in finally, so the image is flagged as changed even when the search fails
			// or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return nRet;

	}

	/**
	* Sets the barcode background color. The default value for the command is WHITE.
	*
	* @param value background color.
	*/
	public void setBackgroundColor(RasterColor value)
	{
		// Null is accepted here and fails only when the command runs.
		_backgroundColor = value;
	}

	/**
	* Sets the barcode color. The default value for the command is BLACK.
	*
	* @param value barcode color.
	*/
	public void setBarcodeColor(RasterColor value)
	{
		_barcodeColor = value;
	}

	/**
	* Sets the height in the units specified by UnitsType of tall barcodes that can be found. use to filter out really large non-barcode objects.
	*
	* @param value maximum barcode's dimension
	*/
	public void setMaximumBarcodeDimension(double value)
	{
		// No range check. The value goes to the native options unchanged, including the default
		// -1.
		_maximumBarcodeDimension = value;
	}

	/**
	* Sets the required confidence before a candidate area is returned.
	*
	* @param value barcode confidence
	*/
	public void setMinimumBarcodeConfidence(int value)
	{
		_minimumBarcodeConfidence = value;
	}

	/**
	* Sets the height in the units specified by UnitsType of short barcodes that can be found. Use to filter out small non-barcode objects.
	*
	* @param value minimum barcode's dimension
	*/
	public void setMinimumBarcodeDimension(double value)
	{
		_minimumBarcodeDimension = value;
	}

	/**
	* Sets the size in units of margins around the barcode.
	*
	* <p>The UnitsType determines the units that height and width are measured in.</p>
	*
	* @param value size in units of margins around the barcode.
	*/
	public void setMinimumQuietMargin(double value)
	{
		_minimumQuietMargin = value;
	}

	/**
	* Specifies the units to use for height and width values.
	*
	* @param value units of height and width values.
	*/
	public void setUnitsType(BarcodeCandidateAreasUnitsType value)
	{
		// A null value is accepted here but makes getValue throw at run time.
		_unitsType = value;
	}

	@Override
	public String toString ()
	{
		return "Find Barcode Candidate Areas";
	}
}
