package app.connection;

import messaging.flow.ConnectionStep;

/**
 * Lifecycle callbacks; onError and onComplete report how a connection flow ended, alongside the
 * usual start, stop, pause, resume and destroy.
 */
public interface LifecycleListener
{
////////////////////////////////////////////////////////////////////////
// Lifecycle Listener
	public abstract void onStart();

	public abstract void onStop();

	public abstract void onPause();

	public abstract void onResume();

	abstract public void onDestroy();

	/**
	 * Called on failures.
	 *
	 * @param connectionStep the connection step in which the error was raised
	 * @param errorMessage description of the error
	 */
	abstract public void onError(ConnectionStep connectionStep, String errorMessage);

	abstract public void onComplete();
}
