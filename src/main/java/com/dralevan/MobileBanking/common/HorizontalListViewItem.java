/*
 * Holds an int value and a selected flag; toString renders the int as decimal text.
 */
package com.dralevan.MobileBanking.common;

public class HorizontalListViewItem
{
	public int mName;
	public boolean mIsSelected = true;

	public HorizontalListViewItem(int name, boolean isSelected)
	{
		mName = name;
		this.mIsSelected = isSelected;
	}

	@Override
	public String toString()
	{
		return String.valueOf(mName);
	}
}
