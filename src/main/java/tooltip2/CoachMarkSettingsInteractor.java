/*
 * Records and reads, by key, whether a coach mark was shown.
 */
package tooltip2;

public interface CoachMarkSettingsInteractor {

    void setShown(String key, boolean show);

    boolean isShown(String key);

}
