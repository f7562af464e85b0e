package com.dralevan.common.utilities;

import com.dralevan.common.objects.pop.POPContacts;

import java.util.Comparator;

/**
 * Sorts contacts by display name, putting contacts whose name has a number
 * before those whose name does not. When either display name is missing or
 * empty, contacts are compared by first name instead.
 */

public class PopContactsComparator implements Comparator<POPContacts> {

	@Override
	public int compare(POPContacts thirdParty, POPContacts myContact) {
		
		int start = 0;

		// Display names are used only when both are present and non-empty.
		if (thirdParty.getContactDisplayName() != null
				&& myContact.getContactDisplayName() != null
				&& !thirdParty.getContactDisplayName().equalsIgnoreCase("")
				&& !myContact.getContactDisplayName().equalsIgnoreCase("")) {

			// Names with a number sort before names without; within each group, order is
			// case-insensitive and ignores surrounding whitespace.
			if (myContact.isContactNameHasNumber() && thirdParty.isContactNameHasNumber()) {
				start = thirdParty.getContactDisplayName().toLowerCase().trim().compareTo(myContact.getContactDisplayName().toLowerCase().trim());
			} else if (thirdParty.isContactNameHasNumber()
					&& !myContact.isContactNameHasNumber()) {
				start = -1;
			} else if (myContact.isContactNameHasNumber()
					&& !thirdParty.isContactNameHasNumber()) {
				start = 1;
			} else if (!myContact.isContactNameHasNumber()
					&& !thirdParty.isContactNameHasNumber()) {
				start = thirdParty.getContactDisplayName().toLowerCase().trim().compareTo(myContact.getContactDisplayName().toLowerCase().trim());
			}

		} else {
			
			// Fallback assumes first names are non-null; a null here throws NullPointerException.
			String firstTpName = thirdParty.getFirstName();
			String firstMcName = myContact.getFirstName();

			// Example: "bob" vs " Alice" compares "bob" to "alice" and returns a positive value.
			start = firstTpName.toLowerCase().trim().compareTo(firstMcName.toLowerCase().trim());

		}

		return start;
	}

}
