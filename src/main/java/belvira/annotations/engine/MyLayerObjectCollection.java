/*
 * Keeps each annotation object's layer in step with membership of this list: every add and addAll
 * points non-null objects at the owning layer, while clear and the remove methods set it to null
 * before delegating to AnnObjectCollection. The constructor is private, so instances come from
 * Create, which sets the owner.
 */
package belvira.annotations.engine;

import java.util.Collection;

public class MyLayerObjectCollection extends AnnObjectCollection {
	private MyLayerObjectCollection()
	{		
	}
	
	public static MyLayerObjectCollection Create(AnnLayer layer)
	{  		
		MyLayerObjectCollection layerObjCollection = new MyLayerObjectCollection();
		layerObjCollection.owner = layer;
		return layerObjCollection;
	}
	
	
	@Override
	public void add(int index, AnnObject object) 
	{
		if (object != null)
			object.setLayer(owner);
		super.add(index, object);
	}
	
	@Override
	public boolean addAll(int index, Collection<? extends AnnObject> objects) 
	{
		for (AnnObject annObject : objects) 
		{
			if (annObject != null)
				annObject.setLayer(owner);	
		}
		return super.addAll(index, objects);
	}

	@Override
	public void clear() 
	{
		for (AnnObject annObject : this) 
		{
			annObject.setLayer(null);
		}
		super.clear();
	}
	
	/**
	 * The layer which owns this collection 
	 */
	public AnnLayer getOwner() 
	{
		return owner;
	}
	
	@Override
	public AnnObject remove(int index) 
	{
		// The object is taken from the base list first, then its layer is cleared.
		AnnObject result = super.remove(index);
		result.setLayer(null);
		return result;
	}
	
	@Override
	public boolean removeAll(Collection<?> objects) 
	{
		// Every AnnObject in the argument has its layer reset, whether or not this collection
		// contains it; other entries are skipped.
		for (Object object : objects) 
		{
			AnnObject annObject = object instanceof AnnObject ? (AnnObject)object : null;
			if (annObject != null)
				annObject.setLayer(null);	
		}		
		return super.removeAll(objects);
	}	
	
	@Override
	public boolean add(AnnObject object) 
	{
		if (object != null)
			object.setLayer(owner);
		return super.add(object);
	}
	
	@Override
	public boolean addAll(Collection<? extends AnnObject> objects) 
	{
		for (AnnObject annObject : objects) 
		{
			if (annObject != null)
				annObject.setLayer(owner);	
		}
		return super.addAll(objects);
	}
	
	@Override
	public boolean remove(Object object) 
	{
		// The layer is reset even when the object is not in this collection.
		AnnObject annObject = object instanceof AnnObject ? (AnnObject)object : null;
		if (annObject != null)
			annObject.setLayer(null);
		return super.remove(object);
	}

	private AnnLayer owner;
}
