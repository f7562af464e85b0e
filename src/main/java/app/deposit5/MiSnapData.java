/*
 * Gson model of capture metadata: device, camera and SDK details, the document side, and a list of
 * UXP timing entries. Every scalar value is kept as a String exactly as the JSON key names it.
 * Callers read the document through isCheckFront and isCheckBack to tell which side an image
 * shows, alongside the image width and height getters.
 */
package app.deposit5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiSnapData
{
    /**
     * Fields marked unused are set by Gson through reflection and are read in this class only by
     * toString.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("MibiVersion")
    private String mibiVersion;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Autocapture")
    private String autocapture;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Device")
    private String device;
    /**
     * This is the one field without an unused suppression, because getDocument, isCheckBack and
     * isCheckFront all read it.
     */
    @Expose
    @SerializedName("Document")
    private String document;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Torch")
    private String torch;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("ImageWidth")
    private String imageWidth;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("ImageHeight")
    private String imageHeight;
    /**
     * Java names cannot start with a digit, so the 1080p and 720p keys map to fields with a
     * leading underscore.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("1080p")
    private String _1080p;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("720p")
    private String _720p;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("AutoFocus")
    private String autoFocus;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("ContVideoFocus")
    private String contVideoFocus;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("ContPictureFocus")
    private String contPictureFocus;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Manufacturer")
    private String manufacturer;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("MiSnapVersion")
    private String miSnapVersion;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("SDKVersion")
    private String sDKVersion;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Model")
    private String model;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Orientation")
    private String orientation;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("OS")
    private String oS;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Platform")
    private String platform;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("MiSnapResultCode")
    private String miSnapResultCode;
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("Warnings")
    private String warnings;
    /**
     * The null initializer stays in place when the JSON has no UXP key, so callers of getUxp must
     * handle null.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("UXP")
    private List<Uxp> uXP = null;

    public String getDocument()
    {
        return document;
    }

    @SuppressWarnings("unused")
    public String getImageHeight()
    {
        return imageHeight;
    }

    public String getImageWidth()
    {
        return imageWidth;
    }

    public List<Uxp> getUxp()
    {
        return uXP;
    }

    /**
     * Calls equalsIgnoreCase on the literal, so a null document yields false rather than an
     * exception, and a value such as checkback also matches.
     */
    public boolean isCheckBack()
    {
        return "CheckBack".equalsIgnoreCase(this.document);
    }

    /**
     * Uses the same test as isCheckBack, so a document that is neither side, or is null, makes
     * both methods return false.
     */
    public boolean isCheckFront()
    {
        return "CheckFront".equalsIgnoreCase(this.document);
    }

    @Override
    public String toString()
    {
        // Wraps each string in single quotes and prints absent fields as null. The UXP list prints
        // through each entry's own toString.
        return "MiSnapData{" +
                "mibiVersion='" + mibiVersion + '\'' +
                ", autocapture='" + autocapture + '\'' +
                ", device='" + device + '\'' +
                ", document='" + document + '\'' +
                ", torch='" + torch + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", imageHeight='" + imageHeight + '\'' +
                ", _1080p='" + _1080p + '\'' +
                ", _720p='" + _720p + '\'' +
                ", autoFocus='" + autoFocus + '\'' +
                ", contVideoFocus='" + contVideoFocus + '\'' +
                ", contPictureFocus='" + contPictureFocus + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", miSnapVersion='" + miSnapVersion + '\'' +
                ", sDKVersion='" + sDKVersion + '\'' +
                ", model='" + model + '\'' +
                ", orientation='" + orientation + '\'' +
                ", oS='" + oS + '\'' +
                ", platform='" + platform + '\'' +
                ", miSnapResultCode='" + miSnapResultCode + '\'' +
                ", warnings='" + warnings + '\'' +
                ", uXP=" + uXP +
                '}';
    }

    /**
     * One entry of the UXP array, holding the string lists under the MT and ST keys. Either list
     * is null when its key is absent from that entry.
     */
    public static class Uxp
    {
        /**
         * The collection inspection is silenced because Gson fills this list reflectively while
         * code here only reads it through the getter.
         */
        @SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
        @Expose
        @SerializedName("MT")
        private List<String> automaticCaptureTimes = null;
        @SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
        @Expose
        @SerializedName("ST")
        private List<String> manualCaptureTimes = null;

        public List<String> getAutomaticCaptureTimes()
        {
            return this.automaticCaptureTimes;
        }

        public List<String> getManualCaptureTimes()
        {
            return this.manualCaptureTimes;
        }

        @SuppressWarnings("unused")
        @Override
        public String toString()
        {
            // The labels printed here are the Java-side names, not the MT and ST keys, so this
            // output does not read back as the original JSON.
            return "UXP{" +
                    "automaticCaptureTime=" + automaticCaptureTimes +
                    ", manualCaptureTime=" + manualCaptureTimes +
                    '}';
        }
    }
}
