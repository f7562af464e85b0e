package app.connection;

/**
 * Something that can be started, stopped and asked whether it is running.
 */

public interface StatusProvider
{
	/**
	 * Starts the component; isRunning reports whether it is currently running.
	 */
	abstract public void start();
	abstract public void stop();
	abstract public boolean isRunning();
}
