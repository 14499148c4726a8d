/*
 * Ordered annotation list that adds one-step and all-the-way reordering, with index 0 as the
 * front. Each move removes the object and inserts it again. During the move the object's
 * internal-add flag is set true and is cleared on every exit path once the object is back in the
 * list.
 */
package belvira.annotations.engine;

public class AnnObjectCollection extends AnnObservableCollection<AnnObject> {

	public AnnObjectCollection() {

	}

	public AnnObjectCollection(AnnObject[] items) {
		super(items);
	}

	public void bringToFront(AnnObject object, boolean isRevertToContainer) {
		object.setInternalAdd(true);
		int layerIndex = this.indexOf(object);
		if (layerIndex != -1 && layerIndex <= this.size() - 1) {
			this.remove(object);

			if (!isRevertToContainer) {
				// Example: an object at 3 is removed and reinserted at 2. An object at 1 or 0
				// falls through to index 0.
				layerIndex--; // up one
				if (layerIndex > 0) {
					this.add(layerIndex, object);
					object.setInternalAdd(false);
					return;
				}
			}

			this.add(0, object);
		}

		object.setInternalAdd(false);

	}

	public void sendToBack(AnnObject object, boolean isRevertToContainer) {
		if (object == null) {
			return;
		}

		int index = this.indexOf(object);
		if (index < 0) {
			return;
		}
		// The flag is raised only after the null and not-found checks pass, so those early returns
		// leave it untouched.
		object.setInternalAdd(true);

		this.remove(object);

		if (isRevertToContainer) {
			index = this.size();
		} else {
			// Example: an object at 1 in a list of 4 is removed, leaving 3, and reinserted at 2.
			// An object that was last reaches size and is appended.
			index++; // down one
		}

		if (index < this.size()) {
			this.add(index, object);
		} else {
			object.setInternalAdd(true);
			this.add(object);
		}
		object.setInternalAdd(false);
	}
}
