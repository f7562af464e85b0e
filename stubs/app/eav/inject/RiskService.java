// Stand-in for the device risk (fraud) SDK, an outside service no registry serves: it only counts the calls it gets.
package app.eav.inject;

public class RiskService {
    private int tokenRequests;
    private int attributeSaves;

    public void fetchToken() {
        tokenRequests++;
    }

    public void saveAttributes() {
        attributeSaves++;
    }
}
