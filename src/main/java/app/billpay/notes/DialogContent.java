/*
 * Holds a dialog's title and message, which are read and changed through the matching getters and
 * setters. The constructor takes the other dialog options as well.
 */
package app.billpay.notes;

public class DialogContent {

    private String message;
    private String title;

    /**
     * Each argument is passed to its same-named setter; only title and message have getters.
     */
    public DialogContent(String title, String message, String positiveText,
			boolean dismissible, String footerText, boolean flag,
			String iconName) {
		super();
		this.setTitle(title);
		this.setMessage(message);
		this.setPositiveText(positiveText);
		this.setDismissible(dismissible);
		this.setFooterText(footerText);
		this.setFlag(flag);
		this.setIconName(iconName);
	}

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

	private void setIconName(String iconName) {
	}

	public void setDismissible(boolean dismissible) {
	}

	public void setPositiveText(String positiveText) {
	}

	public void setFlag(boolean flag) {
	}

	public void setFooterText(String footerText) {
	}

}
