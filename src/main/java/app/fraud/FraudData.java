/*
 * Shared holder for a config hash and two comma-split string lists.
 */
package app.fraud;

public class FraudData {

    public String hash;

    public String[] appList;

    public String[] suLocations;

}
