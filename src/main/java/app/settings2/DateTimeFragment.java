/*
 * Lets a user pick a date and time and, unless EnvironmentSettings.isProd() is true, formats it as
 * a timestamp string and passes it to AccountStore through setAltName. The button listener set in
 * onViewCreated drives setDeviceDateTime. That method reads both pickers from the binding, builds
 * a Calendar and reports the outcome with a Toast. When isProd() is true it disables the pickers
 * and the button instead, and stops.
 */
package app.settings2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import logging.Logger;
import app.format.TextFormatUtils;
import app.transfer3.AccountStore;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import ui.binding.InvestSettingsBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeFragment extends Fragment
{
    @Nullable
    private InvestSettingsBinding binding;

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = InvestSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonSetDatetime.setOnClickListener(this::onSetDateClick);
    }

    private void onSetDateClick (View v)
    {
        setDeviceDateTime();
    }
    private void setDeviceDateTime()
    {
        // The check runs on every tap, before any picker is read. Once disabled, the controls stay
        // off for the life of this view.
        if (EnvironmentSettings.isProd())
        {
            binding.datePickerInvestTransfer.setEnabled(false);
            binding.timePickerInvestTransfer.setEnabled(false);
            binding.buttonSetDatetime.setEnabled(false);
            Toast.makeText(getContext(), "You can't set datetime for PROD", Toast.LENGTH_LONG).show();
            return;
        }

        int day = binding.datePickerInvestTransfer.getDayOfMonth();
        // DatePicker months are zero based, like Calendar months, so the value goes into
        // calendar.set unchanged: month 0 formats as 01.
        int month = binding.datePickerInvestTransfer.getMonth();
        int year = binding.datePickerInvestTransfer.getYear();
        int hour, minute;

        // getHour and getMinute exist only from API 23. The else branch uses the older getters,
        // which return the same values.
        if (TextFormatUtils.isAtLeastMarshmallow())
        {
            hour = binding.timePickerInvestTransfer.getHour();
            minute = binding.timePickerInvestTransfer.getMinute();
        }
        else
        {
            hour = binding.timePickerInvestTransfer.getCurrentHour();
            minute = binding.timePickerInvestTransfer.getCurrentMinute();
        }
        Locale locale = Locale.US;
        // getInstance starts at the current moment, and calendar.set leaves seconds and
        // milliseconds untouched, so the formatted seconds are the current second, not zero.
        Calendar calendar = Calendar.getInstance( locale );
        calendar.set(year, month, day, hour, minute);
        try
        {
            // Locale.US keeps the digits ASCII. Z appends the default zone offset, so 14:05 in a
            // zone one hour ahead of UTC ends in T14:05:ss+0100.
            String chosenDatetime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale).format(calendar.getTime());
            AccountStore.getInstance().setAltName(chosenDatetime);
            String message = "Current date time successfully set to " + chosenDatetime;
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            Toast.makeText(getContext(), "Failed to set the selected datetime. Try again", Toast.LENGTH_LONG).show();
            Logger.errorWithThrowable("AppSettingsDialog::InvestFragment", e);
        }
    }


}
