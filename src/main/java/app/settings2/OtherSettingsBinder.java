/*
 * Assigns a DataCollectionManager to the session field of an OtherOptionsFragment.
 */
package app.settings2;

import datacollection.DataCollectionManager;

public final class OtherSettingsBinder
{
    public static void bindSettings(OtherOptionsFragment settings, DataCollectionManager session)
    {
        settings.session = session;
    }
}
