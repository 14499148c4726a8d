package belvira.annotations.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnResources {

	private List<AnnPicture> images;
	private HashMap<AnnRubberStampType, AnnPicture> rubberStamps;
	
	public AnnResources() {
		images = new ArrayList<AnnPicture>();
		rubberStamps = new HashMap<AnnRubberStampType, AnnPicture>();
	}

	/**
	 * Releases all resources in the resource dictionary.
	 */
	public synchronized void dispose() {
		// Each picture is disposed before its collection is cleared. Afterwards both collections
		// are empty and the disposed pictures must not be reused.
		for (AnnPicture image : images) {
			image.dispose();
		}
		images.clear();
		
		for (AnnRubberStampType rst : rubberStamps.keySet()) {
			rubberStamps.get(rst).dispose();
		}
		rubberStamps.clear();
	}

	/**
	 * Gets a collection of image
	 * @return A collection of image
	 */
	public List<AnnPicture> getImages() {
		// Returns the live list, not a copy; pictures added through it are disposed by dispose().
		return images;
	}

	/**
	 * Gets a collection of rubber stamps.
	 * @return The collection of rubber stamps.
	 */
	public HashMap<AnnRubberStampType, AnnPicture> getRubberStamps() {
		return rubberStamps;
	}

}
