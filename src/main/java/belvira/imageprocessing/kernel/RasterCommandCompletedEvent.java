/*
 * Carries the command that just finished to completion listeners; a listener may set the stop
 * flag, which starts false, to make the running list end early.
 */
package belvira.imageprocessing.kernel;

import belvira.LeadEvent;
import belvira.imageprocessing.IRasterCommand;

public class RasterCommandCompletedEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private IRasterCommand _command;
	private boolean _stop;

	public RasterCommandCompletedEvent(Object source, IRasterCommand command)
	{
		super(source);

		_command = command;
		_stop = false;
	}

	public IRasterCommand getCommand()
	{
		return _command;
	}

	public boolean getStop()
	{
		return _stop;
	}

	public void setStop(boolean value)
	{
		_stop = value;
	}
}
