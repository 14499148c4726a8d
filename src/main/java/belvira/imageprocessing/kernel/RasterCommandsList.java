/*
 * Holds an ordered list of raster commands and runs them one after another on an image, chaining
 * commands that produce a destination image so each later command works on the latest output.
 * Every insertion path checks that a command is an information, in-place or destination command,
 * while queries and removals pass straight to the backing ArrayList. After each command,
 * registered listeners receive a completion event whose stop flag can end the run early;
 * getResultImage then gives the last new image produced, if any.
 */
package belvira.imageprocessing.kernel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.ArgumentNullException;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.imageprocessing.IRasterCommand;

public class RasterCommandsList implements List<IRasterCommand>
{
	private List<RasterCommandCompletedEventListener> _commandCompleted;
	private List<IRasterCommand> _commandsList;

	private RasterImage _resultImage = null;

	public RasterCommandsList()
	{
		_commandCompleted = new ArrayList<RasterCommandCompletedEventListener>();
		_commandsList = new ArrayList<IRasterCommand>();
	}

	/**
	 * These are the accepted kinds; add, set and both addAll methods reject anything else with
	 * INVALID_PARAMETER.
	 */
	private static boolean isSupportedCommand(IRasterCommand item)
	{
		return ((item instanceof IInformationCommand)
				|| (item instanceof IInPlaceDataCommand)
				|| (item instanceof IDestDataCommand));
	}

	/**
	 * Returns true when the stop flag is set after all listeners ran; since they share one event,
	 * a later listener can also clear a flag an earlier one set.
	 */
	private boolean raiseCommandCompleted(IRasterCommand command)
	{
		RasterCommandCompletedEvent ev = new RasterCommandCompletedEvent(this, command);
		raiseCommandCompletedListener(ev);
		return ev.getStop();
	}

	private void raiseCommandCompletedListener(RasterCommandCompletedEvent e)
	{
		for (RasterCommandCompletedEventListener listener : _commandCompleted)
		{
			listener.onCompleted(e);
		}
	}

	@Override
	public boolean addAll(Collection<? extends IRasterCommand> collection)
	{
		//Verify the collection
		for (IRasterCommand command : collection)
		{
			if (!((command instanceof IInformationCommand)
					|| (command instanceof IInPlaceDataCommand)
					|| (command instanceof IDestDataCommand)))
			{
				throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
			}
		}
		// Every element is checked before any is added, so one unsupported element leaves the list
		// unchanged.
		return _commandsList.addAll(collection);
	}

	public void addCommandCompletedListener(RasterCommandCompletedEventListener listener)
	{
		// Registering the same listener twice has no effect, so it is notified once per command.
		if (!_commandCompleted.contains(listener))
		{
			_commandCompleted.add(listener);
		}
	}

	@Override
	public void clear()
	{
		_commandsList.clear();
	}

	@Override
	public boolean contains(Object object)
	{
		return _commandsList.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> collection)
	{
		return _commandsList.containsAll(collection);
	}

	public RasterImage getResultImage()
	{
		return _resultImage;
	}

	@Override
	public int indexOf(Object object)
	{
		return _commandsList.indexOf(object);
	}

	@Override
	public boolean isEmpty()
	{
		return _commandsList.isEmpty();
	}

	@Override
	public Iterator<IRasterCommand> iterator()
	{
		return _commandsList.iterator();
	}

	@Override
	public int lastIndexOf(Object object)
	{
		return _commandsList.lastIndexOf(object);
	}

	@Override
	public ListIterator<IRasterCommand> listIterator()
	{
		return _commandsList.listIterator();
	}

	@Override
	public boolean removeAll(Collection<?> collection)
	{
		return _commandsList.removeAll(collection);
	}

	public void removeCommandCompletedListener(RasterCommandCompletedEventListener listener)
	{
		if (_commandCompleted.contains(listener))
		{
			_commandCompleted.remove(listener);
		}
	}

	@Override
	public boolean retainAll(Collection<?> collection)
	{
		return _commandsList.retainAll(collection);
	}

	/**
	 * Runs all the commands in the list
	 * 
	 * @param image The image to run commands on
	 */
	public void run(RasterImage image)
	{
		if (image == null)
			throw new ArgumentNullException("image");

		// Reset so a run that produces no new image reports null instead of a previous run's
		// result.
		_resultImage = null;

		Iterator<IRasterCommand> it = this.iterator();

		RasterImage currentImage = image;
		// Adding or removing commands while this loop runs, for example from a listener, can make
		// the ArrayList iterator throw ConcurrentModificationException on its next step.
		while (it.hasNext())
		{
			IRasterCommand command = it.next();
			command.run(currentImage);

			if (command instanceof IDestDataCommand)
			{
				RasterImage imgRet = ((IDestDataCommand)command).getDestinationImage();
				// A null destination keeps the current image, so the next command runs on the
				// previous output.
				if (imgRet != null)
				{
					// Dispose intermediate images created by earlier commands, never the caller's image
					if (currentImage != image)
					{
						currentImage.dispose();
					}

					currentImage = imgRet;
				}
			}

			// Example: with in-place A, then destination commands B returning img1 and C returning
			// img2, the result is null after A, img1 after B, and img2 after C with img1 disposed;
			// stopping early leaves the latest image so far.
			if (currentImage != image)
			{
				_resultImage = currentImage;
			}

			if (raiseCommandCompleted(command))
				break;
		}
	}

	@Override
	public int size()
	{
		return _commandsList.size();
	}

	@Override
	public List<IRasterCommand> subList(int start, int end)
	{
		return _commandsList.subList(start, end);
	}

	@Override
	public Object[] toArray()
	{
		return _commandsList.toArray();
	}

	@Override
	public IRasterCommand get(int index)
	{
		return _commandsList.get(index);
	}

	@Override
	public ListIterator<IRasterCommand> listIterator(int location)
	{
		// An out-of-range start falls back to an iterator from the beginning instead of throwing
		// IndexOutOfBoundsException.
		if (location < 0 || location > _commandsList.size())
		{
			return _commandsList.listIterator();
		}
		return _commandsList.listIterator(location);
	}

	@Override
	public boolean remove(Object object)
	{
		return _commandsList.remove(object);
	}

	@Override
	public IRasterCommand set(int index, IRasterCommand element)
	{
		if (!isSupportedCommand(element))
		{
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		}
		return _commandsList.set(index, element);
	}

	@Override
	public <T> T[] toArray(T[] array)
	{
		return _commandsList.toArray(array);
	}

	@Override
	public boolean add(IRasterCommand command)
	{
		if (!isSupportedCommand(command))
		{
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		}
		return _commandsList.add(command);
	}

	@Override
	public IRasterCommand remove(int index)
	{
		return _commandsList.remove(index);
	}

	@Override
	public boolean addAll(int i, Collection<? extends IRasterCommand> collection)
	{
		for (IRasterCommand command : collection)
		{
			if (!isSupportedCommand(command))
			{
				throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
			}
		}
		return _commandsList.addAll(i, collection);
	}

	@Override
	public void add(int index, IRasterCommand command)
	{
		if (!isSupportedCommand(command))
		{
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		}
		_commandsList.add(index, command);
	}
}
