/*
 * Deprecated subclass that adds no members to SecondaryAdapter and inherits everything unchanged.
 */
package app.legacy;

import app.secondary.SecondaryAdapter;

@Deprecated
public class LegacySecondaryAdapter extends SecondaryAdapter {
}
