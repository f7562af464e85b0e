/*
 * Deprecated subclass that adds no members to PrimaryAdapter and inherits everything unchanged.
 */
package app.legacy;

import app.primary.PrimaryAdapter;

@Deprecated
public class LegacyPrimaryAdapter extends PrimaryAdapter {
}
