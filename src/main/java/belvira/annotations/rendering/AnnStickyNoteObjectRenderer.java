package belvira.annotations.rendering;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnStickyNoteObject;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnStickyNoteObjectRenderer class renders AnnStickyNoteObject objects: the note picture, or
 * the engine resource image at the object's default index, centred on the first point. The picture
 * keeps its size against the object's fixed state operations, as the note's invalidate rectangle
 * does.
 */
public class AnnStickyNoteObjectRenderer extends AnnObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnStickyNoteObject noteObject = (annObject instanceof AnnStickyNoteObject) ? (AnnStickyNoteObject)annObject : null;
		if (noteObject == null || noteObject.getPoints().size() == 0)
			return;

		AnnPicture picture = noteObject.getPicture();
		AnnResources resources = renderEngine.getResources();
		if (picture == null && resources != null && noteObject.getDefaultPicture() > -1 && noteObject.getDefaultPicture() < resources.getImages().size())
			picture = resources.getImages().get(noteObject.getDefaultPicture());
		if (picture == null)
			return;

		// The size goes through a default mapper with only the view transform, the centre through
		// the real mapper.
		AnnContainerMapper defaultMapper = AnnContainerMapper.createDefault();
		defaultMapper.updateTransform(mapper.getTransform());
		LeadSizeD size = defaultMapper.sizeFromContainerCoordinates(new LeadSizeD(picture.getWidth(), picture.getHeight()));
		LeadPointD center = mapper.pointFromContainerCoordinates(noteObject.getPoints().get(0), noteObject.getFixedStateOperations());

		renderEngine.drawPicture(picture, new LeadRectD(center.getX() - size.getWidth() / 2, center.getY() - size.getHeight() / 2, size.getWidth(), size.getHeight()), noteObject);
	}
}
