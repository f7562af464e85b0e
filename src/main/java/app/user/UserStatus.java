/*
 * Exposes a name together with a flag saying whether it is enabled.
 */
package app.user;

public interface UserStatus {
   boolean isEnabled();

   String getName();
}
