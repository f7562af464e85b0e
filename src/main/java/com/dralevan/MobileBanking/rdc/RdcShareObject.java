package com.dralevan.MobileBanking.rdc;

import android.hardware.Camera;

/**
 * The Class RdcShareObject used to transfers information from one Fragment to other Fragment
 */

public class RdcShareObject {

    // member variable
    private byte[] mBytes = null;
    /**
     * Captured front image of the check; cleared to null by both release() and reset().
     */
    private byte[] mFrontCheckBytes = null;
    /**
     * Stays false until a caller sets it; reset() returns it to false but release() leaves it as
     * it is.
     */
    private boolean isFrontCheckBytesFine = false;
    private byte[] mBackCheckBytes = null;
    private boolean isBackCheckBytesFine = false;
    private String mAccountName = null;
    private String mAccountNumber = null;
    private String mAvailableBalance = null;
    private String mAccountId = null;
    private String mLimit = null;
    private String mAmount = null;
    /**
     * Status strings are not cleared by reset() or release(), so a value set during one deposit is
     * still present in the next until overwritten.
     */
    private String frontImageCheckServiceStatus = null;
    private String backImageCheckServiceStatus = null;
    /**
     * Written from the camera preview's auto-focus callback, which can run on a different thread
     * from the code that reads it; no synchronization guards it.
     */
    private boolean autoFocus = false;

    // member object variable
    private static RdcShareObject sRdcShareObject;
    /**
     * Camera sizes are not cleared by reset() or release() and outlive a deposit on the same
     * instance.
     */
    private Camera.Size mOptimumSize;
    private Camera.Size mOptimumPreviewSize;

    //Success and Failure status switches
    public static final String IMAGE_VERYFY_SERVICE_STARTED = "RDC Image Verify service Started";
    /**
     * These three constants are the values expected in the front and back image check service
     * status fields.
     */
    public static final String IMAGE_VERYFY_SERVICE_STOPPED_SUCCESS = "RDC Image Verify service Stopped with Success result";
    public static final String IMAGE_VERYFY_SERVICE_STOPPED_FAILURE = "RDC Image Verify service Stopped with Failure result";

    //Private Constructor for singleton creation
    private RdcShareObject() {
    }

    /**
     * Method provide object RdcShareObject using singleton design pattern
     *
     * @return static RdcShareObject object.
     */
    public static synchronized RdcShareObject getInstance() {
        // getInstance() is synchronized so that two threads cannot both see null here and create
        // two instances; the setters and getters are not synchronized.
        if (sRdcShareObject == null) {
            sRdcShareObject = new RdcShareObject();
        }
        return sRdcShareObject;
    }

    /**
     * Method returns the bytes array of Front Check image
     *
     * @return the front check bytes
     */
    public byte[] getFrontCheckBytes() {
        // Returns the stored array itself, so a caller that changes its contents changes the
        // shared copy.
        return mFrontCheckBytes;
    }

    /**
     * Method used to set the bytes array of Front Check image.
     *
     * @param frontCheckBytes the front check bytes
     */
    public void setFrontCheckBytes(byte[] frontCheckBytes) {
        // Keeps a reference to the passed array without copying it; null is accepted and stored.
        this.mFrontCheckBytes = frontCheckBytes;
    }

    /**
     * Method returns the bytes array of Back Check image
     *
     * @return the back check bytes
     */
    public byte[] getBackCheckBytes() {
        return mBackCheckBytes;
    }

    /**
     * Method used to set the bytes array of Back Check image.
     *
     * @param backCheckBytes the back check bytes
     */
    public void setBackCheckBytes(byte[] backCheckBytes) {
        this.mBackCheckBytes = backCheckBytes;
    }

    /**
     * Method returns the bytes array of captured check image
     *
     * @return the bytes
     */
    public byte[] getBytes() {
        // Holds the image from the latest capture, separate from the front and back slots.
        return mBytes;
    }

    /**
     * Method used to set the bytes array of captured check image.
     *
     * @param bytes the bytes
     */
    public void setBytes(byte[] bytes) {
        this.mBytes = bytes;
    }

    /**
     * Method returns the user selected account name.
     *
     * @return the user selected account name
     */
    public String getAccountName() {
        return mAccountName;
    }

    /**
     * Method used set the user selected account name.
     *
     * @param accountName the user selected account name
     */
    public void setAccountName(String accountName) {
        this.mAccountName = accountName;
    }

    /**
     * Method returns the account number.
     *
     * @return the account number
     */
    public String getmAccountNumber() {
        // Returns null until set or after reset(); RdcService does not read this field.
        return mAccountNumber;
    }

    /**
     * Method used to set the account number.
     *
     * @param mAccountNumber the account number
     */
    public void setmAccountNumber(String mAccountNumber) {
        this.mAccountNumber = mAccountNumber;
    }

    /**
     * Method returns the account available balance
     *
     * @return the available balance
     */
    public String getAvailableBalance() {
        return mAvailableBalance;
    }

    /**
     * Method used set the account available balance.
     *
     * @param availableBalance the available balance
     */
    public void setAvailableBalance(String availableBalance) {
        this.mAvailableBalance = availableBalance;
    }

    /**
     * Method returns the transaction amount.
     *
     * @return the amount
     */
    public String getAmount() {
        // RdcService strips every "$" from this value before submitting, and calls replaceAll on
        // it, so it must not be null at submit time.
        return mAmount;
    }

    /**
     * Method used set the transaction amount.
     *
     * @param amount the amount
     */
    public void setAmount(String amount) {
        this.mAmount = amount;
    }

    /**
     * Method returns whether front check image bytes are fine or not.
     *
     * @return the isFrontCheckBytesFine
     */
    public boolean isFrontCheckBytesFine() {
        return isFrontCheckBytesFine;
    }

    /**
     * Method used to set the flag for front check image bytes
     *
     * @param isFrontCheckBytesFine the isFrontCheckBytesFine to set
     */
    public void setFrontCheckBytesFine(boolean isFrontCheckBytesFine) {
        this.isFrontCheckBytesFine = isFrontCheckBytesFine;
    }

    /**
     * Method returns whether back check image bytes are fine or not.
     *
     * @return the isBackCheckBytesFine
     */
    public boolean isBackCheckBytesFine() {
        return isBackCheckBytesFine;
    }

    /**
     * Method used to set the flag for back check image bytes
     *
     * @param isBackCheckBytesFine the isBackCheckBytesFine to set
     */
    public void setBackCheckBytesFine(boolean isBackCheckBytesFine) {
        this.isBackCheckBytesFine = isBackCheckBytesFine;
    }

    /**
     * Method returns the account id.
     *
     * @return the account id.
     */
    public String getAccountId() {
        return mAccountId;
    }

    /**
     * Method used to set the account id.
     *
     * @param accountId the account id
     */
    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    /**
     * Method returns the limit.
     *
     * @return the limit
     */
    public String getLimit() {
        // Passed unchanged to submitRdc as the limit argument.
        return mLimit;
    }

    /**
     * Method used to set the limit.
     *
     * @param limit the limit
     */
    public void setLimit(String limit) {
        this.mLimit = limit;
    }

    /**
     * Release.
     */
    public void release() {
        // Drops only the image arrays and the singleton reference; the account fields stay in this
        // instance, and any code still holding this instance keeps using it while getInstance()
        // builds a new one.
        mFrontCheckBytes = null;
        mBackCheckBytes = null;
        mBytes = null;
        // After this, the next getInstance() call returns a new instance with every field at its
        // default, including the camera sizes and autoFocus.
        sRdcShareObject = null;
    }

    /**
     * Reset.
     */
    public void reset() {
        // Clears the account, amount and image state on the same instance, so code already holding
        // a reference sees the cleared values. The service statuses, camera sizes and autoFocus
        // are left unchanged.
        mAccountName = null;
        mAccountNumber = null;
        mAmount = null;
        mAvailableBalance = null;
        mBackCheckBytes = null;
        mBytes = null;
        mFrontCheckBytes = null;
        isFrontCheckBytesFine = false;
        isBackCheckBytesFine = false;
        mAccountId = null;
        mLimit = null;
    }

    /**
     * Method return the Front Image Check Service Status
     *
     * @return the frontImageCheckServiceStatus
     */
    public String getFrontImageCheckServiceStatus() {
        return frontImageCheckServiceStatus;
    }

    /**
     * Method used to set the Front Image Check Service Status
     *
     * @param frontImageCheckServiceStatus the frontImageCheckServiceStatus to set
     */
    public void setFrontImageCheckServiceStatus(String frontImageCheckServiceStatus) {
        this.frontImageCheckServiceStatus = frontImageCheckServiceStatus;
    }

    /**
     * Method returns the Back Image Check Service Status
     *
     * @return the backImageCheckServiceStatus
     */
    public String getBackImageCheckServiceStatus() {
        return backImageCheckServiceStatus;
    }

    /**
     * Method used to set the Back Image Check Service Status
     *
     * @param backImageCheckServiceStatus the backImageCheckServiceStatus to set
     */
    public void setBackImageCheckServiceStatus(String backImageCheckServiceStatus) {
        this.backImageCheckServiceStatus = backImageCheckServiceStatus;
    }

    /**
     * Get optimum size.
     *
     * @return the optimum size for capturing image from camera. Returns null if not found or not initiated
     */
    public Camera.Size getmOptimumSize() {
        return mOptimumSize;
    }

    /**
     * Sets the optimum size.
     *
     * @param optimumSize the optimum size to stored in the object
     */
    public void setmOptimumSize(Camera.Size optimumSize) {
        this.mOptimumSize = optimumSize;
    }

    /**
     * Get optimum preview size.
     *
     * @return the optimum preview size for showing image in preview mode from camera. Returns null if not found or not initiated
     */
    public Camera.Size getmOptimumPreviewSize() {
        return mOptimumPreviewSize;
    }

    /**
     * Sets the optimum preview size.
     *
     * @param optimumPreviewSize the optimum preview size to stored in the object
     */
    public void setmOptimumPreviewSize(Camera.Size optimumPreviewSize) {
        this.mOptimumPreviewSize = optimumPreviewSize;
    }

    /**
     * Returns whether the Camera auto focus is achieved or not
     *
     * @return true if auto focus is achieved, false otherwise
     */
    public boolean isAutoFocus() {
        return autoFocus;
    }

    /**
     * Sets the auto focus.
     *
     * @param autoFocus true, indicates focus is achieved and if false it vice-versa
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

}
