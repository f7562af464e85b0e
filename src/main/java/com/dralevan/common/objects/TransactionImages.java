package com.dralevan.common.objects;

/**
 * Holds the front and back check image values and check number for one transaction.
 */
public class TransactionImages
{
    private String frontImage;
    private String checkNumber;
    private String backImage;
    private TransactionDetail transaction;
    
    /**
     * The response argument is not read. The image and check number fields are set to fixed key
     * strings, not values from the response.
     */
    public TransactionImages(TransactionDetail transaction,NullCheckingJSONObject response){
        //TODO: Remove the hardcoding of the ally.data values
        this.setTransaction(transaction);
        setFrontImage("frontImagePvtEncrypt");
        setBackImage("backImagePvtEncrypt");
        setCheckNumber("checkNumberPvtEncrypt");
    }
    /**
     * @return the frontImage
     */
    public String getFrontImage()
    {
        return frontImage;
    }
    /**
     * @param frontImage the frontImage to set
     */
    public void setFrontImage(String frontImage)
    {
        this.frontImage = frontImage;
    }
    /**
     * @return the checkNumber
     */
    public String getCheckNumber()
    {
        return checkNumber;
    }
    /**
     * @param checkNumber the checkNumber to set
     */
    public void setCheckNumber(String checkNumber)
    {
        this.checkNumber = checkNumber;
    }
    /**
     * @return the backImage
     */
    public String getBackImage()
    {
        return backImage;
    }
    /**
     * @param backImage the backImage to set
     */
    public void setBackImage(String backImage)
    {
        this.backImage = backImage;
    }
    /**
     * @return the transaction
     */
    public TransactionDetail getTransaction()
    {
        return transaction;
    }
    /**
     * @param transaction the transaction to set
     */
    public void setTransaction(TransactionDetail transaction)
    {
        this.transaction = transaction;
    }
}
