/*
 * Mutable holder for one drawer row: a label, a badge count kept as a string, an icon resource id,
 * and a flag for whether the badge is shown. The constructor routes every value through its
 * setter, and NavigationDrawerAdapter reads the fields each time a row is bound, so changes appear
 * on the next bind.
 */
package com.dralevan.MobileBanking.drawer;

/**
 * 
 * Input object to set the label and badge value of a Navigation Drawer list item.
 *
 */
public class NavigationDrawerListAdapterInput {

	private String mLabel;
	/**
	 * The badge count is parsed as an integer by the adapter whenever it is non-null.
	 */
	private String mBadge;
	private int mIcon;
	private boolean mShowBadge;

    public NavigationDrawerListAdapterInput(String aLabel, String aBadge,
                                            int aIcon, boolean aShowBadge) {
        setLabel(aLabel);
        setBadge(aBadge);
        setIcon(aIcon);
        setShowBadge(aShowBadge);
    }

	public String getLabel() {
		return mLabel;
	}

    public void setLabel(String aLabel) {
        this.mLabel = aLabel;
    }

	public String getBadge() {
		return mBadge;
	}

    public void setBadge(String aBadge) {
        this.mBadge = aBadge;
    }

	public boolean isShowBadge() {
		return mShowBadge;
	}

    public void setShowBadge(boolean aShowBadge) {
        this.mShowBadge = aShowBadge;
    }

	public int getIcon() {
		return mIcon;
	}

	public void setIcon(int icon) {
		this.mIcon = icon;
	}

}
