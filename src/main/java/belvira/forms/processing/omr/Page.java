package belvira.forms.processing.omr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import belvira.ILeadStream;
import belvira.LeadRect;
import belvira.LeadSeekOrigin;
import belvira.LeadStreamFactory;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.codecs.RasterCodecs;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.OmrMark;
import belvira.forms.common.OmrRow;
import belvira.forms.common.internal.CryptoHelper;
import belvira.forms.processing.omr.fields.Fields;
import belvira.forms.processing.omr.fields.OmrBubble;
import belvira.imageprocessing.core.CheckEstimatedOmrValidityCommand;

public class Page  {

	public	RasterImage		_image;
	private HashSet<LeadRect> _omrMarks;
	private OmrObject			_omrObject;
	private String		_pageName;
	private int			_pageNumber;
	private	IForm			_owner;
	private Fields		_fields;

	private Page() {
	}

	
	public Page(IForm owner) {
		_owner = owner;
		_fields = new Fields();
	}
	
	public void estimateMissingMarks() {
		if (_omrObject.getObjectOmrGrid() == null)
			return;

		OmrGrid grid = _omrObject.getObjectOmrGrid();

		List<OmrMark> AllMarks = new ArrayList<OmrMark>();
		double avgX = grid.getAverageXDist();
		double avgY = grid.getAverageYDist();
		avgX = (int)avgX;
		avgY = (int)avgY;
		int TotalWidth = 0;
		int TotalHeight = 0;
		for (LeadRect r : grid.getUniqueMarks()) {
			TotalWidth += r.getWidth();
			TotalHeight += r.getHeight();
		}

		int AvgWidth = TotalWidth / grid.getUniqueMarks().size();
		int AvgHeight = TotalHeight / grid.getUniqueMarks().size();
		int distX = (int) (avgX - AvgWidth);
		int distY = (int) (avgY - AvgHeight);

		for (OmrRow row : grid.getOmrRows()) {
			for (OmrMark mark : row.getRow()) {
				mark.setLabel(-1);
				AllMarks.add(mark);
			}
		}

		// label them
		int lable = 1;
		Stack<OmrMark> GetNeigbours = new Stack<OmrMark>();

		for (int index = 0; index < AllMarks.size(); index++) {
			OmrMark mark = AllMarks.get(index);
			if (mark.getLabel() == -1) {
				if (mark.getLabel() == -1) {
					mark.setLabel(lable);
					GetNeigbours.push(mark);
				}
				while (GetNeigbours.size() != 0) {
					OmrMark currentMark = GetNeigbours.pop();
					if (currentMark.getLeft() != null
							&& currentMark.getLeftDistance() < distX * 2
							&& currentMark.getLeft().getLabel() == -1) {
						currentMark.getLeft().setLabel(lable);
						GetNeigbours.push(currentMark.getLeft());
					}
					if (currentMark.getRight() != null
							&& currentMark.getRightDistance() < distX * 2
							&& currentMark.getRight().getLabel() == -1) {
						currentMark.getRight().setLabel(lable);
						GetNeigbours.push(currentMark.getRight());
					}
					if (currentMark.getTop() != null
							&& currentMark.getTopDistance() < distY * 2
							&& currentMark.getTop().getLabel() == -1) {
						currentMark.getTop().setLabel(lable);
						GetNeigbours.push(currentMark.getTop());
					}
					if (currentMark.getBottom() != null
							&& currentMark.getBottomDistance() < distY * 2
							&& currentMark.getBottom().getLabel() == -1) {
						currentMark.getBottom().setLabel(lable);
						GetNeigbours.push(currentMark.getBottom());
					}
				}
				lable++;
			}
		}

		// now get unify them in one label to get rectangle with each group of
		// marks
		List<LeadRect> WholeOmrGroups = new ArrayList<LeadRect>();

		for (int index = lable - 1; index >= 1; index--) {
			List<LeadRect> filteredGroup = new ArrayList<LeadRect>();

			// filter them to get only one group to get unified
			for (OmrMark m : AllMarks)
				if (m.getLabel() == index)
					filteredGroup.add(m.getBounds());

			// unify group
			LeadRect omrData = LeadRect.getEmpty();
			for (int i = 0; i < filteredGroup.size(); i++)
				if (omrData.isEmpty())
					omrData = filteredGroup.get(i);
				else
					omrData = LeadRect.union(omrData, filteredGroup.get(i));
			WholeOmrGroups.add(omrData);
		}

		// now unify rectangles that have big intersection with each others
		List<LeadRect> OverlappedRectangles = new ArrayList<LeadRect>();
		for (int i = 0; i < WholeOmrGroups.size(); i++)
			for (int j = 0; j < WholeOmrGroups.size(); j++)
				if (i != j) {
					LeadRect intersection = LeadRect.intersect(
							WholeOmrGroups.get(i), WholeOmrGroups.get(j));
					if (intersection.getWidth() > Math.min(
							WholeOmrGroups.get(i).getWidth(),
							WholeOmrGroups.get(j).getWidth()) * 0.2
							&& intersection.getHeight() > Math.min(
									WholeOmrGroups.get(i).getHeight(),
									WholeOmrGroups.get(j).getHeight()) * 0.2)

						OverlappedRectangles.add(LeadRect.union(
								WholeOmrGroups.get(i), WholeOmrGroups.get(j)));

				}
		// now delete all rectangles that are inside all overlapped rectangles

		for (int i = 0; i < OverlappedRectangles.size(); i++)
			for (int j = WholeOmrGroups.size() - 1; j >= 0; j--)
				if (OverlappedRectangles.get(i).contains(WholeOmrGroups.get(j)))
					WholeOmrGroups.remove(j);

		// add them
		for (LeadRect r : OverlappedRectangles)
			WholeOmrGroups.add(r);
		// get Very small ones to delete if they are in other black image.
		List<LeadRect> SmallOmrGroups = new ArrayList<LeadRect>();

		for (int i = WholeOmrGroups.size() - 1; i >= 0; i--)
			if (WholeOmrGroups.get(i).getWidth() < AvgWidth * 1.5
					&& WholeOmrGroups.get(i).getHeight() < AvgHeight * 1.5) {
				SmallOmrGroups.add(WholeOmrGroups.get(i));
				WholeOmrGroups.remove(i);
			}

		// now work on every rectangle lonely to estimate missing marks in OMR.
		List<LeadRect> NewEstimatedMarks = new ArrayList<LeadRect>();

		for (LeadRect r : WholeOmrGroups) {

			Collection<LeadRect> newRect = estimateMissingOmrMarks(r);
			if (newRect == null)
				continue;

			NewEstimatedMarks.addAll(newRect);

		}

		// now to delete all marks that are in black points only, we should
		// delete it as the
		// estimation is just guess
		HashSet<LeadRect> GridMarks = grid.getUniqueMarks();

		// add new estimated marks
		for (LeadRect r : NewEstimatedMarks)
			GridMarks.add(r);
		// delete all marks that are in small groups.
		if (SmallOmrGroups.size() > 0) {
			// now if any mark in the grid is in one of more of the small groups
			// then delete it.

			List<LeadRect> allGridMarks = new ArrayList<LeadRect>(GridMarks);

			for (int j = 0; j < SmallOmrGroups.size(); j++)
				for (int i = allGridMarks.size() - 1; i >= 0; i--) {

					LeadRect intersection = LeadRect.intersect(allGridMarks.get(i),
							SmallOmrGroups.get(j));
					if (!intersection.isEmpty()
							&& intersection.getWidth() > SmallOmrGroups.get(j)
									.getWidth() * 0.5)
						GridMarks.remove(allGridMarks.get(i));

				}
		}


		_omrObject.setObjectOmrGrid(OmrGrid.fromLeadRect(new ArrayList<LeadRect>(GridMarks)
				, _omrObject.getObjectOmrGrid().getWidth(),
				_omrObject.getObjectOmrGrid().getHeight(), true, true));

	}


	public Collection<LeadRect> estimateMissingOmrMarks(LeadRect rect) {

		// First get only part of an Omr grid that is in the given rectangle
		OmrGrid grid = OmrGridHelpers.getOmrGridInArea(rect, this);

		if (grid == null)
			return null;

		// now estimate some Marks in recta Regions in respect to rect data.
		List<LeadRect> estimatedRectangles = new ArrayList<LeadRect>();
		List<LeadRect> estimatedMissingRectangles = OmrGridHelpers
				.esitmateGridMarks(grid, estimatedRectangles);
		if (estimatedRectangles.size() == 0)
			return null;

		// make sure they are really conteains black points on these zones
		CheckEstimatedOmrValidityCommand omrValidityCommand = new CheckEstimatedOmrValidityCommand();
		omrValidityCommand.setZones(estimatedRectangles);
		RasterImage img = getImage();
		omrValidityCommand.run(img);
		img.dispose();

		// results are in validZones, so Make sure these zones contains black
		// points otherwise remove them from collections
		for (int i = omrValidityCommand.getZones().size() - 1; i >= 0; i--) {
			boolean isFilled = omrValidityCommand.getValidZones()
					.get(i);
			if (!isFilled) {
				estimatedMissingRectangles.remove(estimatedRectangles.get(i));
				estimatedRectangles.remove(i);
				omrValidityCommand.getValidZones().remove(i);
			}
		}

		// we need to filter the list of Rectangles by making sure that every
		// estimated rectangle
		// has at least two neighbour rectangles.
		List<LeadRect> leadRct = new ArrayList<LeadRect>();
		List<LeadRect> estimatedMissingRectanglesCopy = new ArrayList<LeadRect>(
				estimatedRectangles);

		OmrGrid newGrid = OmrGrid.fromLeadRect(estimatedMissingRectangles, grid.getWidth(), grid.getHeight(),
				true, true);
		for (LeadRect currentRectToFilter : estimatedRectangles) {

			int neighborsCount = 0;
			double avgx = newGrid.getAverageXDist();
			double avgy = newGrid.getAverageYDist();
			// now get up,down,left,or right to see if we have equal to or more
			// than two neighbor rectangles.

			for (int row = 0; row < newGrid.getOmrRows().size(); row++) {

				for (int col = 0; col < newGrid.getOmrRows().get(row).getRow()
						.size(); col++) {
					OmrMark currentMark = newGrid.getOmrRows().get(row)
							.getRow().get(col);

					// check if the currentMarkExists in CurrentRect
					LeadRect intersection = LeadRect.intersect(
							currentMark.getBounds(), currentRectToFilter);

					// we care for only neighbors of rectangles that are equal
					// to estimated rectangles
					if (intersection.getWidth() > currentRectToFilter
							.getWidth() * 0.8
							&& intersection.getHeight() > currentRectToFilter
									.getHeight() * 0.8) {

						if (currentMark.getTopDistance()
								+ currentRectToFilter.getHeight() < avgy * 1.3
								&& currentMark.getTopDistance()
										+ currentRectToFilter.getHeight() > avgy * 0.7
								&& !estimatedMissingRectanglesCopy
										.contains(currentMark.getTop()
												.getBounds()))
							neighborsCount++;

						if (currentMark.getBottomDistance()
								+ currentRectToFilter.getHeight() < avgy * 1.3
								&& currentMark.getBottomDistance()
										+ currentRectToFilter.getHeight() > avgy * 0.7
								&& !estimatedMissingRectanglesCopy
										.contains(currentMark.getBottom()
												.getBounds()))
							neighborsCount++;

						if (currentMark.getLeftDistance()
								+ currentRectToFilter.getWidth() < avgx * 1.3
								&& currentMark.getLeftDistance()
										+ currentRectToFilter.getWidth() > avgx * 0.7
								&& !estimatedMissingRectanglesCopy
										.contains(currentMark.getLeft()
												.getBounds()))
							neighborsCount++;

						if (currentMark.getRightDistance()
								+ currentRectToFilter.getWidth() < avgx * 1.3
								&& currentMark.getRightDistance()
										+ currentRectToFilter.getWidth() > avgx * 0.7
								&& !estimatedMissingRectanglesCopy
										.contains(currentMark.getRight()
												.getBounds()))
							neighborsCount++;
					}
				}

			}

			if (neighborsCount >= 2) {
				leadRct.add(currentRectToFilter);
				estimatedMissingRectanglesCopy.remove(currentRectToFilter);
			}
		}
		// Last Thing: Get only One Estimation for the same area as there will
		// be duplicated missing, and two of them might be the same.
		if (leadRct.size() == 0)
			return null;
		return new HashSet<LeadRect>(leadRct);
	}


	public LeadRect getBubblesBounds(List<OmrBubble> bubbles) {
		return LeadRect.getEmpty();
	}

	public Fields getFields() {
		return _fields;
	}

	public RasterImage getImage() {
		return _image.clone();
	}

	public byte[]  getImageData() {
		if (_owner.getClass() == RecognitionForm.class  && 
			(((RecognitionForm)_owner).getPageImageSaved() || ! ((RecognitionForm)_owner).getSaveEmbeddedImage()))
			return null;

		byte[] datapage = null;

		RasterCodecs codecs = new RasterCodecs();
		ILeadStream page = LeadStreamFactory.create();

		RasterImageFormat format = _image.getOriginalFormat();

		if (format == RasterImageFormat.UNKNOWN)
			format = RasterImageFormat.TIF;
		codecs.save(_image, page, format, _image.getBitsPerPixel());

		int streamSize = (int) page.seek(LeadSeekOrigin.END, 0);
		datapage = new byte[streamSize];
		page.seek(LeadSeekOrigin.BEGIN, 0);

		page.read(datapage, datapage.length);
		codecs.dispose();
		return CryptoHelper.compress(datapage);
	}

	public boolean getIsTemplatePage() {
		return _owner instanceof ITemplateForm;
	}

	public OmrObject getOmrDataObject() {
		return _omrObject;
	}

	public HashSet<LeadRect> getOmrMarks() {
		if (_omrObject == null || _omrObject.getObjectOmrGrid() == null)
			return null;
		_omrMarks = getOmrDataObject().getObjectOmrGrid().getUniqueMarks();
		return _omrMarks;
	}

	public IForm getOwner() {
		return _owner;
	}

	public String getPageName() {
		return _pageName;
	}

	public int getPageNumber() {
		return _pageNumber;
	}

	public void setFields(Fields value) {
		_fields = value;
	}

	public void setImage(RasterImage image) {
		_image = image;
	}

	public void setImageData(byte[] data) {
		if (data == null)
			return;
		RasterCodecs codec = new RasterCodecs();
		codec.getOptions().getLoad().setResolution(300);
		codec.getOptions().getLoad().setXResolution(300);
		codec.getOptions().getLoad().setYResolution(300);

		codec.getOptions().getRasterizeDocument().getLoad().setResolution(300);
		codec.getOptions().getRasterizeDocument().getLoad().setXResolution(300);
		codec.getOptions().getRasterizeDocument().getLoad().setYResolution(300);

		ILeadStream tempStream = LeadStreamFactory.create(CryptoHelper.decompress(data));

		RasterImage image = codec.load(tempStream);
		setImage(image);

		codec.dispose();
	}
	
	public void setOmrDataObject(OmrObject omrObject) {
		_omrObject = omrObject;
	}

	public void setOwner(IForm value) {
		_owner = value;
	}

	public void setPageName(String value) {
		_pageName = value;
	}

	public void setPageNumber(int pageNum) {
		_pageNumber = pageNum;

	}

	public void updateOmrMarksData() {
		if (_omrMarks == null || _omrMarks.size() == 0)
			return;

		getOmrDataObject().setObjectOmrGrid(OmrGrid.fromLeadRect(
				new ArrayList<LeadRect>(_omrMarks), getOmrDataObject().getObjectOmrGrid().getWidth(), getOmrDataObject().getObjectOmrGrid().getHeight(), true, getOmrDataObject()
						.isExtendedForm()));

	}
}
