/*
 * Keeps a full, last-name-sorted copy of the supplied contacts and a visible subset that filtering
 * replaces. Rows bind from the visible list: a letter header shows on the first row and wherever
 * the letter differs from the row above, contacts already among the recipients get a checkmark and
 * are not clickable, and taps on the others go to the listener. The filter splits the query on
 * spaces and keeps contacts matching every piece; publishResults swaps in the result and redraws
 * all rows.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.Participant;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.AmountParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.payments.Contact;

/*
*  Adapter for the alphabetical, filterable list of contacts to pick recipients from
* */
public class RTPContactsAdapter extends RecyclerView.Adapter<RTPContactsAdapter.ViewHolder>
        implements Filterable {
    private final OnContactClickListener listener;
    /**
     * Full list sorted by last name; visibleContacts is either a copy of it or the latest filter
     * result.
     */
    private final ArrayList<Contact> allContacts;
    private final List<Participant> recipients;
    private List<Contact> visibleContacts;

    // event listener for clicking on a contact
    public interface OnContactClickListener {
        void onContactSelected(Contact contact);
    }

    public RTPContactsAdapter(OnContactClickListener listener, ArrayList<Participant> recipients) {
        super();
        this.allContacts = new ArrayList<>();
        // Called with the new empty list so visibleContacts starts empty and getItemCount returns
        // 0 before real contacts are set.
        setContacts(allContacts);
        this.listener = listener;
        // Kept by reference and read on each bind, so recipient changes show once rows rebind.
        this.recipients = recipients;
    }

    private char getHeaderLetter(final Contact contact) {
        // Needs a non-empty last name; e.g. smith gives S, and a name starting with a digit gives
        // #.
        char firstLetter = contact.getLastName().toUpperCase().charAt(0);
        if (!Character.isLetter(firstLetter)) {
            return '#';
        }
        return firstLetter;
    }

    private Contact getContact(final int position) {
        return visibleContacts.get(position);
    }

    private boolean isRecipient(Contact contact) {
        String contactId = contact.getContactId();
        // Linear scan comparing contact ids without regard to case, so ab12 and AB12 count as the
        // same recipient.
        for (Participant participant : recipients) {
            if (participant.getContact().getContactId().equalsIgnoreCase(contactId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares ignoring case, so capitals and small letters sort together; headers then follow this
     * order.
     */
    private static int compareByName(final Contact contact1, final Contact contact2) {
        return contact1.getLastName().compareToIgnoreCase(contact2.getLastName());
    }

    /**
     * Static bridges that ViewHolder.bind calls for the header letter, the visible contact at a
     * position and the recipient check.
     */
    static char headerLetterOf(final RTPContactsAdapter adapter, final Contact contact) {
        return adapter.getHeaderLetter(contact);
    }

    static Contact contactAt(final RTPContactsAdapter adapter, final int position) {
        return adapter.getContact(position);
    }

    static boolean checkIsRecipient(final RTPContactsAdapter adapter, final Contact contact) {
        return adapter.isRecipient(contact);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtp_contact_view_header)
        TextView headerText;

        @BindView(R.id.textView_contact_name)
        TextView contactDisplayName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void onContactClicked(final Contact contact, final View view) {
            RTPContactsAdapter.this.listener.onContactSelected(contact);
        }

        /*
        *   bind per row(position)
        * */
        void bind(final int position) {
            final Contact contact = contactAt(RTPContactsAdapter.this, position);
            char headerLetter = headerLetterOf(RTPContactsAdapter.this, contact);
            headerText.setText(String.valueOf(headerLetter));

            if (position == 0) {  //  first item
                headerText.setVisibility(View.VISIBLE);
            } else {  // header only where the first letter changes
                // Compares with the row above in the visible list, so headers follow the filtered
                // order; e.g. last names ann, Anna, bo show headers A, none, B.
                char prevLetter = headerLetterOf(RTPContactsAdapter.this, contactAt(RTPContactsAdapter.this, position - 1));
                headerText.setVisibility(
                        (headerLetter != prevLetter) ? View.VISIBLE : View.GONE);
            }

            boolean recipient = checkIsRecipient(RTPContactsAdapter.this, contact);
            // 0 clears the right drawable, so a recycled row drops an earlier checkmark.
            int rightIcon = recipient ? R.drawable.ic_rtp_recipient_checkmark : 0;
            contactDisplayName.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
            contactDisplayName.setText(AmountParser.formatName(contact));
            View.OnClickListener handler = (view) -> onContactClicked(contact, view);
            contactDisplayName.setOnClickListener(handler);
            // setOnClickListener turns clickable on, so this call has to follow it to leave
            // recipient rows non-clickable.
            contactDisplayName.setClickable(!recipient);
        }
    }

    public void setContacts(final List<Contact> contacts) {
        // Copies into allContacts and resets visibleContacts to the full sorted list, dropping any
        // filter result; no notify call is made here.
        allContacts.clear();
        allContacts.addAll(contacts);
        // Collections.sort is stable, so contacts with the same last name, ignoring case, keep
        // their input order.
        Collections.sort(allContacts, (contact1, contact2) -> compareByName(contact1, contact2));
        visibleContacts = new ArrayList<>(allContacts);
    }

    @Override
    public RTPContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_rtp_contact_split, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RTPContactsAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    // called by filter.filter
    private class ContactFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            final FilterResults results = new FilterResults();
            // prefix must be non-null for toString; e.g. "w a" splits into w and a, and each piece
            // must match the contact.
            String[] splitPrefixs = prefix.toString().split(" ");
            // Matches are collected into a new list; publishResults swaps it in and notifies
            // the view.
            final List<Contact> filtered = new ArrayList<>();

            for (final Contact contact: allContacts) {
                boolean containsAllPrefixes = true;  //  maybe typing like "am" or "w a"

                if (TextUtils.isEmpty(prefix)) {
                    containsAllPrefixes = true;
                } else {
                    for (String splitPrefix: splitPrefixs) {
                        if (!contact.matchesQuery(splitPrefix)) {
                            containsAllPrefixes = false;
                            break;
                        }
                    }
                }

                if (containsAllPrefixes) {
                    filtered.add(contact);
                }
            }
            results.count = filtered.size();
            results.values = filtered;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // values is always the List<Contact> built in performFiltering, which is why the cast
            // warning is suppressed.
            visibleContacts = (List<Contact>) filterResults.values;
            RTPContactsAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return new ContactFilter();
    }

    @Override
    public int getItemCount() {
        return visibleContacts.size();
    }
}
