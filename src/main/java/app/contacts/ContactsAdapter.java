/*
 * Backs a list view of delivery-method contacts, showing each value with a remove button. The
 * adapter reads straight from the list it was given. A remove click is passed, with its position
 * and item, to the optional listener, which decides what to do. setContacts only swaps the list
 * reference; the view redraws once notifyDataSetChanged is called.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.bank.data.DeliveryMethod;

public class ContactsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final OnContactRemoveListener listener;
    private List<DeliveryMethod> contacts;

    public interface OnContactRemoveListener {
        void onContactRemove(int position, DeliveryMethod contactRemoved);
    }

    public ContactsAdapter(Context context, OnContactRemoveListener listener, List<DeliveryMethod> contacts) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.contacts = contacts;
    }

    private void onRemoveClicked(int position, View view) {
        // With a null listener the remove button does nothing.
        if (listener != null)
            listener.onContactRemove(position, (DeliveryMethod) getItem(position));
    }

    public void setContacts(List<DeliveryMethod> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.rsa_setup_contacts_methods_list_item, parent, false);
        TextView contactValueTextView = (TextView) view.findViewById(R.id.rsa_contact_value_tv);
        ImageButton deleteContactButton = (ImageButton) view.findViewById(R.id.rsa_remove_contact_button);
        View bottomLine = view.findViewById(R.id.bottom_line);
        // The last row hides its separator line. With 3 contacts, position 2 hides it while
        // positions 0 and 1 show it.
        if(position == getCount()-1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        // position is captured when the row is bound, so the click reports the index the row had
        // when it was drawn.
        deleteContactButton.setOnClickListener(v -> onRemoveClicked(position, v));

        DeliveryMethod contact = (DeliveryMethod) getItem(position);
        contactValueTextView.setText(contact.getValue());
        return view;
    }
}
