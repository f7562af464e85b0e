/*
 * Shared keys and codes for the RDC screens: argument and fragment-transaction tags, intent-extra
 * keys for captured picture data, and request and response codes for check capture.
 */
package com.dralevan.MobileBanking.rdc;

/**
 * Constant class for RDC
 */
public class RdcConstants {

    public static final String LOG_TAG = "Ally:RDC";

    public static final String KEY_CHECK_TAG = "CheckImageTag";

    /**
     * Argument key used by both fragments here: the amount fragment stores its starting amount
     * string under it, and the account fragment a Parcelable.
     */
    public static final String ARG_STATE = "ArgState";

    public static final String TAG_RDC_CONFIRMATION = "TagRdcConfirmation";

    public static final String TAG_DIALOG = "TagDialog";

    public static final String TAG_ACCOUNT = "TagAccount";

    public static final String TAG_AMOUNT = "TagAmount";

    public static final String TAG_FRONT_OF_CHECK = "TagFrontOfCheck";

    public static final String TAG_BACK_OF_CHECK = "TagBackOfCheck";

    public static final String TAG_RDC_HOME = "TagRdcHome";

    public static final String TAG_FRONT_OF_CHECK_HELP = "TagFrontOfCheckHelp";

    public static final String TAG_BACK_OF_CHECK_HELP = "TagBackOfCheckHelp";

    public static final String INTENT_EXTRA_PICTURE_ROTATION = "PictureRotation";

    public static final String INTENT_EXTRA_PICTURE_BYTE_DATA = "PictureBytes";

    public static final String INTENT_EXTRA_PREVIEW_SIZE_HEIGHT = "PREVIEWSIZE-Height";

    public static final String INTENT_EXTRA_PREVIEW_SIZE_WIDTH = "PREVIEWSIZE-width";

    /**
     * Front and back capture use distinct request codes, so a returned result can be told apart by
     * its code.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE_FRONT_OF_CHECK = 1;

    public static final int REQUEST_CODE_TAKE_PICTURE_BACK_OF_CHECK = 2;

    public static final int RESPONSE_CODE_CAPTURE_CHECK = 100;
}
