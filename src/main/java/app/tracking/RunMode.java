/*
 * Distinguishes live running from dry runs, which isDryRun reports.
 */
package app.tracking;

public enum RunMode {
	LIVE,
	DRY_RUN;

	public boolean isDryRun() {
		return this == DRY_RUN;
	}
}
