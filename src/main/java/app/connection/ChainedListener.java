/*
 * Base listener for the state machine's actions and events that passes each lifecycle call and
 * each event up a chain of parent listeners. Every handler here only passes the same event object
 * to the parent's matching handler, so a call travels upward until it reaches a listener with no
 * parent, and plain ChainedListeners do no work themselves. A subclass acts by overriding a
 * handler, and it must call super if the parent should still see the event. isActive and
 * isAvailable are the exception: they answer false and are not passed up.
 */
package app.connection;

import app.event2.BackgroundEvent;
import app.event2.BackgroundTimeoutEvent;
import app.event2.ConnectEvent;
import app.event2.DisconnectEvent;
import app.event2.ForegroundEvent;
import app.event2.NetworkAvailableEvent;
import app.event2.NetworkLostEvent;
import app.event2.RunTaskEvent;
import app.event2.SecondaryConnectEvent;
import app.event2.SecondaryTaskSuccessEvent;
import app.event2.SendStateEvent;
import app.event2.ServiceOffEvent;
import app.event2.ServiceOnEvent;
import app.event2.ShutDownEvent;
import app.event2.SocketProblemEvent;
import app.event2.TaskFailedEvent;
import app.event2.TaskSuccessEvent;
import app.event2.TaskTimeOutEvent;
import app.state2.StateActions;

/**
 * Listener that forwards every call to its parent listener, if there is one.
 */

public class ChainedListener implements StateActions
{
	/**
	 * Next listener up the chain, or null at the root. The chain must not loop back on itself,
	 * since each forwarding call would then recurse without end.
	 */
	ChainedListener parent = null;
	/**
	 * Used as the listener's string form through toString.
	 */
	protected final String name;
	protected final String description;

	public ChainedListener(ChainedListener parent, String name, String description)
	{
		this.parent = parent;
		this.name = name;
		this.description = description;
	}

	/**
	 * Creates a root listener, where forwarded events stop.
	 */
	public ChainedListener(String name, String description)
	{
		this(null, name, description);
	}

////////////////////////////////////////////////////////////////////////
// StateActions
	@Override
	public void onStart()
	{
		if (parent != null)
		{
			parent.onStart();
		}
	}

	/**
	 * Fixed answer for this base class; the parent is not consulted, so a chain of plain listeners
	 * reports inactive.
	 */
	public boolean isActive()
	{
		return false;
	}

	/**
	 * Also false without asking the parent.
	 */
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void onStop()
	{
		if (parent != null)
		{
			parent.onStop();
		}
	}

////////////////////////////////////////////////////////////////////////
// Events
	public void handleBackground(BackgroundEvent event)
	{
		// The null check makes the root the end of the chain, and the event is passed on
		// unchanged.
		if (parent != null)
		{
			parent.handleBackground(event);
		}
	}

	public void handleBackgroundTimeout(BackgroundTimeoutEvent event)
	{
		if (parent != null)
		{
			parent.handleBackgroundTimeout(event);
		}
	}

	public void handleConnect(ConnectEvent event)
	{
		if (parent != null)
		{
			parent.handleConnect(event);
		}
	}

	public void handleDisconnect(DisconnectEvent event)
	{
		if (parent != null)
		{
			parent.handleDisconnect(event);
		}
	}

	public void handleForeground(ForegroundEvent event)
	{
		if (parent != null)
		{
			parent.handleForeground(event);
		}
	}

	public void handleNetworkAvailable(NetworkAvailableEvent event)
	{
		if (parent != null)
		{
			parent.handleNetworkAvailable(event);
		}
	}

	public void handleNetworkLost(NetworkLostEvent event)
	{
		if (parent != null)
		{
			parent.handleNetworkLost(event);
		}
	}

	public void handleRunTask(RunTaskEvent event)
	{
		if (parent != null)
		{
			parent.handleRunTask(event);
		}
	}

	public void handleSecondaryConnect(SecondaryConnectEvent event)
	{
		if (parent != null)
		{
			parent.handleSecondaryConnect(event);
		}
	}

	public void handleSecondaryTaskSuccess(SecondaryTaskSuccessEvent event)
	{
		if (parent != null)
		{
			parent.handleSecondaryTaskSuccess(event);
		}
	}

	public void handleSendState(SendStateEvent event)
	{
		if (parent != null)
		{
			parent.handleSendState(event);
		}
	}

	public void handleServiceOff(ServiceOffEvent event)
	{
		if (parent != null)
		{
			parent.handleServiceOff(event);
		}
	}

	public void handleServiceOn(ServiceOnEvent event)
	{
		if (parent != null)
		{
			parent.handleServiceOn(event);
		}
	}

	public void handleShutDown(ShutDownEvent event)
	{
		if (parent != null)
		{
			parent.handleShutDown(event);
		}
	}

	public void handleSocketProblem(SocketProblemEvent event)
	{
		if (parent != null)
		{
			parent.handleSocketProblem(event);
		}
	}

	public void handleTaskFailed(TaskFailedEvent event)
	{
		if (parent != null)
		{
			parent.handleTaskFailed(event);
		}
	}

	@Override
	public String toString()
	{
		return name;
	}

	public void handleTaskSuccess(TaskSuccessEvent event)
	{
		if (parent != null)
		{
			parent.handleTaskSuccess(event);
		}

	}

	/**
	 * Last forwarding handler; like the others, it returns silently when there is no parent.
	 */
	public void handleTaskTimeOut(TaskTimeOutEvent event) {
		if (parent != null)
		{
			parent.handleTaskTimeOut(event);
		}

	}
}
