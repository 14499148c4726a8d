/*
 * Keeps an ordered list of annotation layers that belong to one owner layer, and keeps each
 * layer's parent link in step with membership. Every add path sets the parent to the owner before
 * the base list stores the item. Every remove path, and clear, sets the parent back to null.
 * bringToFront and sendToBack move a layer by removing it and inserting it again, so the parent is
 * cleared and then restored during the move. Index 0 counts as the front.
 */
package belvira.annotations.engine;

import java.util.Collection;
import java.util.Iterator;

public class AnnLayerCollection extends AnnObservableCollection<AnnLayer> {

	private AnnLayer owner;

	public AnnLayerCollection(AnnLayer owner) {
		super();

		this.owner = owner;
	}

	@Override
	public boolean addAll(int index, Collection<? extends AnnLayer> c) {
		for(AnnLayer item : c) {
			// Parents are assigned before the base insert, so listeners notified by the base
			// already see the new parent.
			item.setParent(owner);
		}

		return super.addAll(index, c);
	}

	public void bringToFront(AnnLayer layer, boolean isRevertToContainer) {

		int layerIndex = this.indexOf(layer);
		// indexOf never returns a value past the end, so in practice only the -1 case returns
		// here.
		if (layerIndex == -1 || layerIndex > this.size() - 1) { // Not found
			return;
		}

		// This goes through the overridden remove, which nulls the parent; the add calls below set
		// it back to the owner.
		this.remove(layer);

		if (isRevertToContainer) {
			this.add(0, layer);
		} else {
			// The index is taken before removal, so inserting at index-1 moves the layer one step
			// toward 0. For example, index 3 is removed and reinserted at 2, while index 1 or 0
			// ends at 0.
			layerIndex--; // up one
			if (layerIndex > 0) {
				this.add(layerIndex, layer);
			} else {
				this.add(0, layer);
			}
		}
	}

	@Override
	public void clear() {
		Iterator<AnnLayer> iterator = this.iterator();
		while (iterator.hasNext()) {
			// Parents are cleared before super.clear, because after clearing the iterator would
			// yield nothing.
			iterator.next().setParent(null);
		}

		super.clear();
	}

	public AnnLayer getOwner() {
		return owner;
	}

	public void sendToBack(AnnLayer layer, boolean isRevertToContainer) {
		if (layer == null) {
			return;
		}

		int index = this.indexOf(layer);
		if (index < 0) {
			return;
		}

		this.remove(layer);

		if (isRevertToContainer) {
			index = this.size();
		} else {
			// For example, a layer at 2 in a list of 5 is removed, leaving 4, and reinserted at 3.
			// A layer that was last gets index equal to size and is appended.
			index++; // down one
		}

		if (index < this.size()) {
			this.add(index, layer);
		} else {
			this.add(layer);
		}
	}

	public boolean remove(Object item) {
		if(item instanceof AnnLayer) {
			((AnnLayer)item).setParent(null);
		}

		return super.remove(item);
	}

	public boolean add(AnnLayer item) {
		item.setParent(owner);
		return super.add(item);
	}

	public boolean addAll(Collection<? extends AnnLayer> c) {
		for(AnnLayer item : c) {
			item.setParent(owner);
		}

		return super.addAll(c);
	}

	public void add(int index, AnnLayer item) {
		item.setParent(owner);
		super.add(index, item);
	}

	public AnnLayer remove(int index) {
		// The base removal runs first so that the returned item can have its parent cleared.
		AnnLayer item = super.remove(index);
		item.setParent(null);

		return item;
	}
}
