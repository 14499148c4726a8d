package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command analyzes the incoming image and segments the invoice based on table zones column boundaries and returns the info of the segmenting of the invoice into an InvoiceResult object.
 **/

public class InvoiceAnalyzerCommand extends RasterCommand {
	
	private InvoiceTableData _invoicetabledata = null;
	private InvoiceResult _invoiceresult = null;
	
	/**
	* A parameter containing InvoiceResult holding the info of the segmented invoice.
	**/
	public InvoiceResult getOutResult() {
		return _invoiceresult;
	}
	
	/**
	 * A parameter of type InvoiceTableData containing all information of the table zones.
	 **/
	public InvoiceTableData getTableData() {
		return _invoicetabledata;
	}
		
	/**
	 * Copies the table data into the native input, runs the segmenter, and rebuilds the result
	 * from rows that are not marked deleted.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changed) {
		int Segmentresult = L_ERROR.SUCCESS.getValue();
		int siResult = L_ERROR.SUCCESS.getValue();
		try {			
			// Table data must be set first. Without it the command returns ERROR_INV_PARAMETER,
			// and the finally block still flags the image data as changed.
			if (_invoicetabledata == null)
			{
				return L_ERROR.ERROR_INV_PARAMETER.getValue();
			}
			
			InVoiceTableInfo InVoiceTableInfo = new InVoiceTableInfo();
			InVoiceTableInfo._mainIDIdx  = _invoicetabledata.getMainIdColumn();
			InVoiceTableInfo._columnsCount = _invoicetabledata.getColumns();
			// A null OMR field list counts as zero fields, and the index array then stays null.
			InVoiceTableInfo._omrFieldsCount = (_invoicetabledata.getOMRFields() != null) ? _invoicetabledata.getOMRFields().size() : 0;
			InVoiceTableInfo._omrFielsIndcies = null;
			if (InVoiceTableInfo._omrFieldsCount != 0)
			{
				InVoiceTableInfo._omrFielsIndcies = new int[InVoiceTableInfo._omrFieldsCount];
				if (InVoiceTableInfo._omrFielsIndcies == null)
				{
					return L_ERROR.ERROR_NO_MEMORY.getValue();
				}
			}
			for (int i=0 ; i < InVoiceTableInfo._omrFieldsCount; i++) 
			{
				InVoiceTableInfo._omrFielsIndcies[i] = _invoicetabledata.getOMRFields().get(i);
			}
		    
			// convert header zone 
			InVoiceTableInfo._headerZone.setLeft(_invoicetabledata.getHeaderZone().getLeft());
			InVoiceTableInfo._headerZone.setRight(_invoicetabledata.getHeaderZone().getRight());
			InVoiceTableInfo._headerZone.setTop(_invoicetabledata.getHeaderZone().getTop());
			InVoiceTableInfo._headerZone.setBottom(_invoicetabledata.getHeaderZone().getBottom());
			
			// convert columns boundaries 
			if (InVoiceTableInfo._columnsCount != 0)
			{
				InVoiceTableInfo._columnsBoundary = new InVoiceColumnBoundaries[ InVoiceTableInfo._columnsCount];
				for (int i=0; i< InVoiceTableInfo._columnsCount; i++)
				{
					InVoiceTableInfo._columnsBoundary[i] = new InVoiceColumnBoundaries();
				}
				// The boundary list holds columnsCount-1 inner x positions. The header zone
				// supplies the outer edges, and each start is the previous end. For example,
				// header 10..100 with boundaries [40,70] gives columns 10-40, 40-70 and 70-100.
				InVoiceTableInfo._columnsBoundary[0]._start = InVoiceTableInfo._headerZone.getLeft();
				for (int i=0; i< InVoiceTableInfo._columnsCount-1; i++)
				{
					InVoiceTableInfo._columnsBoundary[i]._end = _invoicetabledata.getColumnsBoundaries().get(i); //It returns x[i] : the x position in the image of the column boundary
				}
				InVoiceTableInfo._columnsBoundary[InVoiceTableInfo._columnsCount - 1]._end = InVoiceTableInfo._headerZone.getRight();
				for (int i=1 ; i < InVoiceTableInfo._columnsCount; i++)
				{
					InVoiceTableInfo._columnsBoundary[i]._start = InVoiceTableInfo._columnsBoundary[i-1]._end;
				}
			}
			
			// Prepare output structs
			InVoiceResultStruct invoiceResult = new InVoiceResultStruct();
			// call the low level function
			siResult = ltimgcor.InvoiceSgmenterLEGACY(handle,InVoiceTableInfo,invoiceResult);
			
			// On a native failure its code is returned as is, and _invoiceresult keeps its
			// previous value.
			if (siResult != L_ERROR.SUCCESS.getValue())
			{
				return siResult;
			}
			
			// convert the returned values to readable form
			_invoiceresult = new InvoiceResult();
			// Deleted rows are skipped, so indexes in the output may not match native row indexes.
			for (int i=0; i< invoiceResult._rowsNumber; i++)
			{
				if (invoiceResult._rowsInfo[i]._isDeleted) // skip rows marked as deleted
				{
					continue;
				}
				// Within a row, text fields are added before OMR fields. The column, type and zone
				// lists stay parallel by index.
				InvoiceSingleRowInfo newRowInfo = new InvoiceSingleRowInfo();
				newRowInfo.setRowZone(invoiceResult._rowsInfo[i]._mainZone.clone());
				
				// Get text fields
				for (int j=0; j < invoiceResult._rowsInfo[i]._fieldCounts; j++)
				{
					newRowInfo.getFieldColumns().add(invoiceResult._rowsInfo[i]._fieldColumns[j]);
					newRowInfo.getFieldType().add(InvoiceFiledType.TEXT_FIELD);
					
					//Getting the bounding rectangle of the field in the image.
					newRowInfo.getFieldsZones().add(invoiceResult._rowsInfo[i]._fieldsZones[j].clone());
				}
				// Get omr fields
				for (int j=0; j < invoiceResult._rowsInfo[i]._omrFieldsCount; j++)
				{
					newRowInfo.getFieldColumns().add(invoiceResult._rowsInfo[i]._omrColumnsInd[j]);
					newRowInfo.getFieldType().add(InvoiceFiledType.OMR_FIELD);
					newRowInfo.getFieldsZones().add(invoiceResult._rowsInfo[i]._omrFieldsRects[j]);
				}
				_invoiceresult.getRowsInfo().add(newRowInfo);
			}

			Segmentresult = L_ERROR.SUCCESS.getValue();
		}
		finally {
			// Runs on every exit, including error returns.
			changed[0] |= RasterImageChangedFlags.DATA;
		}
		return Segmentresult;
	}
	
	/**
	* A parameter containing InvoiceResult holding the info of the segmented invoice.
	**/
	public void setOutResult(InvoiceResult value) {
		_invoiceresult = value;
	}

	/**
	 * A parameter of type InvoiceTableData containing all information of the table zones.
	 **/
	public void setTableData(InvoiceTableData value) {
		_invoicetabledata = value;
	}
	
	
	@Override
	public String toString() {
		return "Invoice Analyzer";
	}
	
}
