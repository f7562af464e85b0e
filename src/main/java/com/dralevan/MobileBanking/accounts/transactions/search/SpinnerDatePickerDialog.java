/*
 * Builds a DatePickerDialog whose DatePicker uses the framework's spinner delegate in place of its
 * calendar. The delegate field is found by its type. Unless the current delegate is already the
 * spinner one, the picker's views are cleared, a new spinner delegate is installed by reflection
 * and the picker is set up again. Reflection failures surface as the declared checked exceptions.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * A date picker dialog whose picker shows spinners instead of the calendar (written from
 * TransactionHistoryPriorFragment, its caller, which falls back to the platform dialog when this
 * one cannot be built): the picker's delegate is replaced by the framework's spinner delegate.
 */
public class SpinnerDatePickerDialog extends DatePickerDialog {

    public SpinnerDatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
                                   int year, int month, int dayOfMonth)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        super(context, themeResId, listener, year, month, dayOfMonth);
        DatePicker picker = getDatePicker();
        Class<?> delegateType = Class.forName("android.widget.DatePicker$DatePickerDelegate");
        Class<?> spinnerType = Class.forName("android.widget.DatePickerSpinnerDelegate");
        Field delegateField = null;
        for (Field field : DatePicker.class.getDeclaredFields()) {
            if (field.getType() == delegateType) {
                delegateField = field;
            }
        }
        if (delegateField == null) {
            throw new NoSuchMethodException("DatePicker has no delegate");
        }
        delegateField.setAccessible(true);
        // When the picker already uses spinners, nothing is swapped and the dialog is left as
        // built.
        if (delegateField.get(picker).getClass() != spinnerType) {
            // The old delegate's views are removed first, because the new delegate adds its own
            // views into the same picker.
            picker.removeAllViews();
            Constructor<?> constructor = spinnerType.getDeclaredConstructor(
                    DatePicker.class, Context.class, AttributeSet.class, int.class, int.class);
            constructor.setAccessible(true);
            try {
                delegateField.set(picker, constructor.newInstance(picker, picker.getContext(), null,
                        android.R.attr.datePickerStyle, 0));
            } catch (InstantiationException e) {
                // Wrapped so that callers only face the exceptions this constructor declares.
                throw new InvocationTargetException(e);
            }
            picker.setCalendarViewShown(false);
            // The new delegate knows neither the date nor the dialog, so the picker is given the
            // date again, with this dialog as its change listener.
            picker.init(year, month, dayOfMonth, this);
        }
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }
}
