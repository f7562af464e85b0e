/*
 * Shows contacts as rows, each with an optional letter header, and lets a fast scroller jump to a
 * letter through SectionIndexer. A contact's initial is the uppercased first character of its
 * display name, or of its first name when the display name is null or empty, and any non-letter
 * becomes '#'. A header appears on the first row and on any row whose initial differs from the row
 * before it, so the list should arrive sorted by that initial. Section lookups treat the section
 * number as a character code. Taps on a row's name are passed to the fragment listener together
 * with the contact at that row.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.PopMoneyFragmentListener;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.objects.pop.POPContacts;

import java.util.ArrayList;

public class PopMoneyContactListAdapter extends BaseAdapter implements SectionIndexer
{
	/**
	 * Must be an Activity, because getView casts it to get the layout inflater.
	 */
	private Context context = null;
	private ArrayList<POPContacts> contactsArray;
	
	private PopMoneyFragmentListener mPopMoneyFragmentListener;
	
	public PopMoneyContactListAdapter(Context _context,ArrayList<POPContacts> arr,PopMoneyFragmentListener popMoneyFragmentListener) 
	{
		this.contactsArray = arr;
		this.context = _context;
		mPopMoneyFragmentListener = popMoneyFragmentListener;
	}

	@Override
	public int getCount() 
	{
		return contactsArray.size();
	}

	@Override
	public POPContacts getItem(int postion) 
	{
		return contactsArray.get(postion);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		ViewHolder holder;
		if (view == null) 
		{
			holder = new ViewHolder();
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.pop_money_contact_listview_row, null);
			holder.headerText = (TypefacedTextView) view.findViewById(R.id.pop_contact_view_header);
			holder.textView = (TextView) view.findViewById(R.id.pop_contact_view);
			// The listener is attached once per inflated row, so it reads the row's position from
			// the view id each time it is tapped instead of capturing it.
			holder.textView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) 
				{				
					POPContacts selectedContact = getItem(view.getId());

					mPopMoneyFragmentListener.onDetailContactRowClicked(selectedContact);
				}
			});
			holder.splitter = view.findViewById(R.id.SplitLine_header);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Set again on every bind, so a recycled row reports its current position and not the
		// position it was inflated for.
		holder.textView.setId(position);
		
		
		POPContacts label = contactsArray.get(position);
		
		char firstChar = 0;
		
		// An empty display name falls back to the first name, which must then be non-empty or
		// charAt(0) throws.
		if(label.getContactDisplayName() != null && label.getContactDisplayName().equalsIgnoreCase(""))
		{
			firstChar = label.getFirstName().toUpperCase().charAt(0);
		}
		else if(label.getContactDisplayName() != null)
		{
			firstChar = label.getContactDisplayName().toUpperCase().charAt(0);
		}
		else
		{
			firstChar = label.getFirstName().toUpperCase().charAt(0);
		}
		
		if(!Character.isLetter(firstChar))
		{
			// 35 is the character code of '#', so every contact whose initial is not a letter
			// shares one '#' group.
			firstChar = (char)35;
		}
		
		if (position == 0)
			
		{		    
			
			holder.headerText.setVisibility(View.VISIBLE);
			holder.splitter.setVisibility(View.VISIBLE);
			holder.headerText.setText(String.valueOf(firstChar));
		} 
		else 
		{
			
			holder.headerText.setVisibility(View.GONE);
			holder.splitter.setVisibility(View.GONE);
			// The previous row's initial is worked out with the same rules, so a header appears
			// only where the initial changes: for "Adam", "alice", "Bob" the headers are A at row
			// 0 and B at row 2.
			POPContacts preLabel = contactsArray.get(position-1);
			
			char preFirstChar;
			
			if(preLabel.getContactDisplayName() != null && preLabel.getContactDisplayName().equalsIgnoreCase(""))
			{
				preFirstChar = preLabel.getFirstName().toUpperCase().charAt(0);
			}
			else if(preLabel.getContactDisplayName() != null)
			{
				preFirstChar = preLabel.getContactDisplayName().toUpperCase().charAt(0);
			}
			else
			{
				preFirstChar = preLabel.getFirstName().toUpperCase().charAt(0);
			}
			
			if(!Character.isLetter(preFirstChar))
			{
				preFirstChar = (char)35;
				
			}
			
			if (firstChar != preFirstChar)
			{
				
				holder.headerText.setVisibility(View.VISIBLE);
				holder.splitter.setVisibility(View.VISIBLE);
				holder.headerText.setText(String.valueOf(firstChar));
			} 
			else
			{
				holder.headerText.setVisibility(View.GONE);
				holder.splitter.setVisibility(View.GONE);
			}
		}
		
		if(label.getContactDisplayName() != null && !label.getContactDisplayName().equalsIgnoreCase(""))
		{
			holder.textView.setText(label.getContactDisplayName());
		}
		else
		{
			// With no usable display name the row shows the uppercased first and last names
			// separated by a space.
			holder.textView.setText(label.getFirstName().toUpperCase()+" "+label.getLastName().toUpperCase());	
		}
		
		return view;
	}
	private static class ViewHolder
	{
		TypefacedTextView headerText;
		TextView textView;
		View splitter;
	}

	@Override
	public int getPositionForSection(int section) 
	{
		
		  Log.d("Ally", "getPositionForSection::section ="+section);
		  
		  // '#' section: first contact whose name does not start with a letter
		  if(section==35)
		  {
			  for (int i = 0; i < contactsArray.size(); i++) 
		        {
		            POPContacts l = contactsArray.get(i);
		            char firstChar;
		            if(l.getContactDisplayName() != null && l.getContactDisplayName().equalsIgnoreCase(""))
					{
						firstChar = l.getFirstName().toUpperCase().charAt(0);
					}
					else if(l.getContactDisplayName() != null)
					{
						firstChar = l.getContactDisplayName().toUpperCase().charAt(0);
					}
					else
					{
						firstChar = l.getFirstName().toUpperCase().charAt(0);
					}
		            
		            if(!Character.isLetter(firstChar))
		            {
		            	
		            	return i;
		            }
		           
		        }
			  // With no non-letter contact, the '#' section jumps to the top of the list.
			  return 0;
		  }
		  // Every section other than '#' is resolved by letter code, and any code outside A to Z
		  // comes back as -1.
		  return findBestIndexOfTheContact(contactsArray,section);
	}

	@Override
	public int getSectionForPosition(int position)
	{
		// Section lookup by position is not supported: every position maps to section 0, and
		// getSections returns null.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	/**
	 * Scans in order for the first contact whose uppercased initial has character code section,
	 * but only for codes 65 to 90, 'A' to 'Z'; any other code returns -1.
	 */
	public int findBestIndexOfTheContact(ArrayList<POPContacts> contactsArray, int section) {
		Log.d("Ally", "getPositionForSection::findBestIndexOfTheContact start section "+section);
		int index = -1;
		
		if(section >= 65 &&  section <= 90) {
			for (int i = 0; i < contactsArray.size(); i++) {
				POPContacts l = contactsArray.get(i);
				char firstChar;
				if (l.getContactDisplayName() != null
						&& l.getContactDisplayName().equalsIgnoreCase("")) {
					firstChar = l.getFirstName().toUpperCase().charAt(0);
				} else if (l.getContactDisplayName() != null) {
					firstChar = l
							.getContactDisplayName().toUpperCase().charAt(0);
				} else {
					firstChar = l.getFirstName().toUpperCase()
							.charAt(0);
				}
				Log.d("Ally", "getPositionForSection::findBestIndexOfTheContact firstChar "+firstChar);
				// The char is compared to the int section by code, so section 66 matches an
				// initial of 'B'.
				if (firstChar == section) {
					index = i;
					break;
				}
			}
			
			// No contact for this letter: fall back to the next letter
			if(index == -1) {
				// Recursion goes at most up to 'Z': with contacts starting A and C, section 'B'
				// finds nothing and tries 'C', returning index 1, while a letter with no contact
				// from it to 'Z' reaches 91 and returns -1.
				index = findBestIndexOfTheContact(contactsArray,section+1);
			}
			
		}
		Log.d("Ally", "getPositionForSection::findBestIndexOfTheContact index= "+index);
		return index;
	}

}
