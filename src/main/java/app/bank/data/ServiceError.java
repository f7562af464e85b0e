package app.bank.data;

/**
 * Error shown to the user, carrying a code, message, title and fatal and dismissible flags.
 * Equality covers all five fields.
 */
public class ServiceError {
    private String code;
    private String message;
    private String title;
    private boolean fatal;
    private boolean dismissible;
    /** Set when the error must be shown as it is, without the generic fallback message. */
    private boolean suppressFallback;

    /**
     * Creates a new ServiceError with the specified code and message
     *
     * @param code ServiceError code
     * @param message Message describing the error
     * @param title Title of the error
     * @param isFatal whether the error is fatal
     * @param isDismissible whether the error can be dismissed
     */
    public ServiceError(String code, String message, String title, boolean isFatal, boolean isDismissible) {
        // Setters run in the constructor; code, fatal and dismissible have private setters, so
        // only message and title can change after construction.
        setCode(code);
        setMessage(message);
        setTitle(title);
        setFatal(isFatal);
        setDismissible(isDismissible);
    }

      /**
       * Each factory returns a new instance, so callers may change message or title without
       * affecting others. Compare with equals, not ==.
       */
      public static ServiceError genericError() {
        return new ServiceError("100", "Our system has encountered an error we are unable to recover from and your request is temporarily unavailable. Please try again later or call us 24/7 for help.", "Error",false,true);
    }

    public static ServiceError timeoutError() {
        return new ServiceError("CONNECTION_TIMED_OUT", "Your request has timed out. Try again later or call us 24/7 for help.", "System is Unavailable",false,true);
    }
    public static ServiceError apologyError() {
        // This is the only factory that marks its error fatal; all five are dismissible.
        return new ServiceError("00069", "Our system has encountered an error we are unable to recover from and your request is temporarily unavailable. Please try again later or call us 24/7 for help.", "We Apologize",true,true);
      }

    public static ServiceError connectionError() {
        return new ServiceError("1011", "But we want to. Check your WIFI or network connection so we can get you to your account.","We couldn't connect",false,true);
    }

    public static ServiceError sessionTimeoutError() {
        return new ServiceError("1000", "Sorry, your request has timed out. You'll have to log back in to your account to get the information for this page. Please call us 24/7 for help.", "Session Has Timed Out",false,true);
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    private void setFatal(boolean fatal) {
        this.fatal = fatal;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * Two errors are equal when they are of the same class and their code,
     * message, title, dismissible and fatal flags are equal.
     *
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     * @see #hashCode()
     */
    @Override
    public boolean equals(Object obj) {
        // Exact class match rather than instanceof, so a subclass is never equal to a ServiceError
        // even with identical fields.
        boolean result = false;
        if (this == obj) {
            result = true;
        } else if (obj != null) {
            Class<?> clazz = obj.getClass();
            if (ServiceError.class == clazz) {
                ServiceError other = (ServiceError) obj;
                // Null fields compare equal only to null fields in the other error.
                result = (getCode() != null ? getCode().equals(other.getCode()) : other.getCode() == null)
                        && (getMessage() != null ? getMessage().equals(other.getMessage()) : other.getMessage() == null)
                        && (getTitle() != null ? getTitle().equals(other.getTitle()) : other.getTitle() == null)
                        && (other.isDismissible() == isDismissible())
                        && (other.isFatal() == isFatal());
            }
        }
        return result;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a hash-code value for this object.
     *
     * @return a hash-code value for this object.
     */
    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal errors hash alike. Message and title are
        // mutable, so changing them after insertion into a hash set loses the entry.
        int result = 17;
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (isDismissible() ? 1 : 0);
        result = 31 * result + (isFatal() ? 1 : 0);
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isFatal() {
        return fatal;
    }

    public boolean isSuppressFallback() {
        return suppressFallback;
    }

    public void setSuppressFallback(boolean suppressFallback) {
        this.suppressFallback = suppressFallback;
    }

    /**
     * Creates a new ServiceError with the specified code, message and title
     *
     * @param code    ServiceError code
     * @param message Message describing the error
     * @param title   Title of the error
     */
    public ServiceError(String code, String message, String title) {
        // Flags stay false here, so the error is neither fatal nor dismissible.
        setCode(code);
        setMessage(message);
        setTitle(title);
    }

    /**
     * Creates a new ServiceError with the specified code and message
     *
     * @param code    ServiceError code
     * @param message Message describing the error
     */
    public ServiceError(String code, String message) {
        // Title stays null and both flags stay false.
        setCode(code);
        setMessage(message);
    }

    /**
     * Creates a new ServiceError with the specified code, message and fatal flag
     *
     * @param code    ServiceError code
     * @param message Message describing the error
     * @param isFatal whether the error is fatal
     */
    public ServiceError(String code, String message, boolean isFatal) {
        // Title stays null and dismissible stays false.
        setCode(code);
        setMessage(message);
        setFatal(isFatal);
    }
}
