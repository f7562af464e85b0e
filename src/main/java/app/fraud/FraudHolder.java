/*
 * Lazily creates one shared holder on the first getInstance call, always with an empty FraudData;
 * fraudConfig starts null.
 */
package app.fraud;

import com.welrovex.mobile.android.FraudForceConfiguration;

public class FraudHolder {

    public FraudData data;
    public FraudForceConfiguration fraudConfig;

    public static FraudHolder instance = null;

    public static FraudHolder getInstance() {
        if (instance == null) {
            instance = new FraudHolder();
            instance.data = new FraudData();
        }
        return instance;
    }

}
