package app.deposit5;

/**
 * Body of the rdcStrings call: the memo and the front and back image texts that the deposit
 * state is reset to.
 */
public class RiskPayload {

    private String memo;
    private String frontImage;
    private String backImage;

    public String getMemo() {
        return memo;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getBackImage() {
        return backImage;
    }
}
