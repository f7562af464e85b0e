/*
 * Exposes a tracker's licence, session key, app id and server URL.
 */
package app.tracking;

public interface AppIdentity extends Activatable {
	String getLicenceId();

	String getSessionKey();

	String getAppId();

	String getServerUrl();
}
