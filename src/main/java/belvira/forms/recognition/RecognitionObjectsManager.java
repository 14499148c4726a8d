/*
 * Keeps a list of FRObjectProcessor instances that can be switched on or off by object name. The
 * list is reached through getProcessors and is filled from outside.
 */
package belvira.forms.recognition;

import java.util.ArrayList;
import java.util.List;

import belvira.forms.recognition.internal.FRObjectProcessor;

public abstract class RecognitionObjectsManager
{
	private List<FRObjectProcessor> processors = new ArrayList<FRObjectProcessor>();
	/**
	 * A null names list applies enable to every processor. Otherwise each name is compared exactly
	 * with each processor's object name, and names that match nothing are ignored.
	 */
	public void enableObjects(List<String> names, boolean enable)
	{
		if (names == null)
		{
			for (FRObjectProcessor processor : processors)
			{
				processor.setEnabled(enable);
			}
		}
		else
		{
			for (String name : names)
			{
				for (FRObjectProcessor processor : processors)
				{
					if (processor.getObjectName().equals(name))
					{
						processor.setEnabled(enable);
					}
				}
			}
		}
	}

	public List<FRObjectProcessor> getProcessors() {
		return processors;
	}

	/**
	 * Returns a new list of object names in processor order. Editing it does not change the
	 * processors.
	 */
	public List<String> retrieveObjectNames()
	{
		List<String> list = new ArrayList<String>();
		for (FRObjectProcessor processor : processors)
		{
			list.add(processor.getObjectName());
		}
		return list;
	}
}
