package app.bank.data;

// Error title, message and detail together with an error flag.
public class ErrorInfo {

    private String title;
    private String message;
    private String detail;
    private boolean error;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isError() {
        return error;
    }

    /** True when the checked value passed (InputValidator sets the flag on a pass). */
    public boolean isValid() {
        return error;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
