package app.session.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.DeviceInfo;
import com.ts.mobile.sdk.DeviceManagementAction;
import com.ts.mobile.sdk.DeviceManagementSessionServices;
import com.ts.mobile.sdk.ManagedDevice;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIDeviceManagementSession;

import promise.ResultCallback;
import http2.DefaultUIHandler;
import instrumentation.ViewHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implementation of the {@link com.ts.mobile.sdk.UIDeviceManagementSession} interface.
 *
 */
public class DeviceManagementUi implements UIDeviceManagementSession {

    /**
     * Tag string kept as it stands. Nothing in this class reads it.
     */
    static final String TAG = "jg0.c";

    /**
     * List of devices as provided by the authentication SDK.
     */
    private List<ManagedDevice> devices;

    /**
     * Session services provided by the authentication sdk.
     */
    DeviceManagementSessionServices sessionServices;

    /**
     * UI object that holds components of the device management user interface.
     */
    ViewGroup container;

    /**
     * Base implementation constructor.
     */
    public DeviceManagementUi() {

    }

    /**
     * Converts the location from pair of double to corresponding address and address
     * components.
     *
     * @param deviceInfo device descriptor as provided by the authentication SDK
     * @return The pair containing the address string and the string containing address components,
     *         or "unknown" and null when the location can't be resolved.
     *
     */
    private Pair<String, String> lookupLocation(final DeviceInfo deviceInfo) {
        try {
            // Any failure is caught and gives ("unknown", null): a missing location, geocoder I/O,
            // or missing attributes. Callers then drop the attributes row.
            double latitude = deviceInfo.getLastAccessLocation().getLatitude();
            double longitude = deviceInfo.getLastAccessLocation().getLongitude();
            // Geocoder.getFromLocation blocks on a lookup and is called on whatever thread is
            // showing the dialog. Only the first match is requested.
            List<Address> addresses = new Geocoder(container.getContext(), Locale.getDefault()).
                    getFromLocation(latitude, longitude, 1);
            if (!addresses.isEmpty()) {

                // The attributes string joins country, state and city with spaces, for example "US
                // CA Springfield". A null part prints as "null".
                return Pair.create(
                        addresses.get(0).getAddressLine(0),
                        deviceInfo.getLastAccessLocationAttributes().getCountry() + " " +
                        deviceInfo.getLastAccessLocationAttributes().getState()  + " " +
                        deviceInfo.getLastAccessLocationAttributes().getCity());
            }
        } catch (Exception e) {
            // ignored
        }
        return Pair.create("unknown", null);
    }

    /**
     * Formats the date into the unified display format using default locale and timezone settings.
     * @param date a calendar object representing date to be displayed
     * @return The date in the locale's short date format
     */
    private static String formatDate(final Calendar date) {
        // Short style and the default locale and time zone, so 2024-03-05 shows as "3/5/24" in a
        // US locale.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date.getTime());
    }

    /**
     * Shows the device details in the dialog and allows performing a subset of actions over the
     * device.
     * @param device device details provided by the authentication SDK
     */
    final void showDeviceDetails(final ManagedDevice device) {
        final DeviceInfo deviceInfo = device.getInfo();

        // Each row is a (label, value) pair shown by simple_list_item_2. Row 0 must stay the name
        // row, because the click handler treats position 0 as "rename".
        final List<Pair<String, String>> details = new ArrayList<>();

        details.add(Pair.create("Name:", deviceInfo.getName() + "\nClick to rename"));
        details.add(Pair.create("Status:", deviceInfo.getStatus().name()));
        details.add(Pair.create("Model:", deviceInfo.getModel()));
        details.add(Pair.create("Used:", deviceInfo.getUseCount() + " times"));
        details.add(Pair.create("Registered at:", formatDate(deviceInfo.getRegistered())));
        details.add(Pair.create("Last access at:", formatDate(deviceInfo.getLastAccess())));
        details.add(Pair.create("Last bind at:", formatDate(deviceInfo.getLastBind())));

        Pair<String, String> device_loc = lookupLocation(deviceInfo);

        details.add(Pair.create("Last location:", device_loc.first));
        // The attributes row is left out when the location could not be resolved.
        if (device_loc.second != null) {
            details.add(Pair.create("Last location attributes:", device_loc.second));
        }

        // The list is handed to the dialog now but filled only after show(), so the adapter can be
        // built once the dialog exists.
        final ListView lv = new ListView(container.getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(container.getContext())
                .setCancelable(false)
                .setTitle(deviceInfo.getName())
                .setView(lv)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        showDeviceList();
                    }
                });

        final List<DeviceManagementAction> actions = device.getAvailableActions();

        // Remove uses the normal removal flow when the SDK offers it. Otherwise the current device
        // still gets a Remove button that goes through a confirmation and
        // removeCurrentDeviceAndFinishSession.
        if (actions.contains(DeviceManagementAction.Remove)) {
            builder.setNegativeButton("Remove", new DeviceRemoveListener(this, device));
        }
        else if (device.getInfo().getIsCurrent()) {
            builder.setNegativeButton("Remove", new CurrentDeviceRemoveListener(this, device));
        }

        if (actions.contains(DeviceManagementAction.Identify)) {
            builder.setPositiveButton("Notify", new DeviceIdentifyListener(this, device));
        }

        // The dialog reference is kept so the rename click can dismiss it.
        final AlertDialog dialog = builder.show();
        // getCount is overridden because the adapter is created with no items. Rows come straight
        // from "details".
        lv.setAdapter(
                new ArrayAdapter<Object>(container.getContext(),
                                         android.R.layout.simple_list_item_2)
                {
                    @Override
                    public int getCount() {
                        return details.size();
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                            convertView = inflater.inflate(android.R.layout.simple_list_item_2,
                                                           parent, false);
                        }
                        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
                        TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);

                        Pair<String, String> details_key_value = details.get(position);

                        text1.setText(details_key_value.first);
                        text2.setText(details_key_value.second);

                        return convertView;
                    }
                });

        ViewHelper.setOnItemClickListener(lv, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                    final long id) {

                // Only the name row is clickable. It opens the rename dialog and closes the
                // details dialog.
                if (position == 0) {
                    showRenameDialog(device);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the device rename dialog and renames the device.
     * @param device device descriptor as provided by the authentication API
     */
    private void showRenameDialog(final ManagedDevice device) {
        final DeviceInfo deviceInfo = device.getInfo();
        // The name entered here is read by DeviceRenameListener when Rename is pressed.
        final EditText edittext = new EditText(container.getContext());

        edittext.setHint("New name");
        new AlertDialog.Builder(container.getContext())
                .setCancelable(false)
                .setTitle("Set device name for " + deviceInfo.getModel())
                .setView(edittext)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        showDeviceDetails(device);
                    }
                })
                .setPositiveButton("Rename", new DeviceRenameListener(this, device, edittext))
                .show();
    }

    /**
     * Shows the device list.
     */
    final void showDeviceList() {
        // Labels follow the order of devices, so "which" indexes the same list. The current device
        // is marked " (this device)".
        CharSequence[] items = new CharSequence[devices.size()];
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo deviceInfo = devices.get(i).getInfo();
            items[i] = deviceInfo.getName();
            if (deviceInfo.getIsCurrent()) {
                items[i] = items[i] + " (this device)";
            }
        }

        new AlertDialog.Builder(container.getContext())
                .setTitle("Devices")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // This relies on devices not changing between building the dialog and the
                        // tap.
                        showDeviceDetails(devices.get(which));
                    }
                })
                .setNeutralButton("Refresh", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        refreshDevices();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        sessionServices.finishSession();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Refreshes the device list.
     */
    private void refreshDevices() {
        // Both outcomes redraw from "devices". On success that shows whatever list the SDK has set
        // by then.
        sessionServices.requestRefreshDevices().addCallback(new ResultCallback<Boolean, AuthenticationError>() {
            @Override
            public void onComplete(final Boolean result) {
                showDeviceList();
            }

            @Override
            public void onReject(final AuthenticationError exception) {
                Context context = container.getContext();
                Toast.makeText(context, "devices list refresh failed: " + exception,
                               Toast.LENGTH_LONG).show();

                showDeviceList();
            }
        });
    }

    /**
     * Starts the session and shows the device list.
     * @param sessionServices object holding the interface for accessing the session management
     *                        interfaces
     * @param action An object that specifies the policy action associated with the launched
     *               session
     * @param customData custom arguments provided by the application
     */
    @Override
    public void startSession(final DeviceManagementSessionServices sessionServices,
                             final PolicyAction action, final Map<String, Object> customData) {
        // The container must be set before showDeviceList, which needs its context. The devices
        // list must already have been set through setSessionDevicesList, or showDeviceList fails
        // on null.
        container = DefaultUIHandler.getContextProvider().resolveContext(customData);
        this.sessionServices = sessionServices;

        showDeviceList();
    }

    /**
     * Called when the session ends.
     */
    @Override
    public void endSession() {
        // ignored
    }

    /**
     * Stores the list of devices to be shown when the session starts.
     * @param devices list of devices provided by the authentication SDK
     */
    @Override
    public void setSessionDevicesList(final List<ManagedDevice> devices) {
        // Only stores the list, with no redraw. It is read when showDeviceList next runs.
        this.devices = devices;
    }
}
