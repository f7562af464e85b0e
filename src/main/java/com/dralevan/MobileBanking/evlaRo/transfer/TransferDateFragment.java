package com.dralevan.MobileBanking.evlaRo.transfer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.CalendarGridAdapter;
import com.dralevan.cms.network.model.Holiday;

import app.format.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.invest.transfer2.TransferDatePresenter;
import app.invest.transfer2.TransferDatePresenterImpl;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;

/**
 * Shows a month calendar for choosing a transfer date between a minimum and maximum, skipping the
 * provided holidays as the presenter decides.
 */
public class TransferDateFragment extends Fragment implements TransferDatePresenter.TransferDateView {
    private TransferDatePresenter presenter;
    private Unbinder unbinder;
    private static final String ARG_STATE_HOLIDAYS = "ArgStateHolidays";
    private static final String ARG_STATE_SELECTED_DATE = "ArgStateSelectedDate";
    private static final String ARG_MINDATE = "ArgMinDate";
    private static final String ARG_STATE_MAXDATE = "ArgStateMaxDate";
    private List<Holiday> holidays = null;

    @BindView(R.id.currentMonthText) TextView currentMonthText;
    @BindView(R.id.selectedDayMonthYear) TextView selectedDayMonthYearText;
    @BindView(R.id.prevMonthArrow) ImageView prevMonthArrowImage;
    @BindView(R.id.nextMonthArrow) ImageView nextMonthArrowImage;
    @BindView(R.id.calendarGridView) GridView calendarView;
    @BindView(R.id.calendarArrowsContainer) LinearLayout arrowsContainer;

    /**
     * All times are epoch milliseconds; holidays must be an ArrayList at runtime or the cast
     * throws ClassCastException.
     */
    public static TransferDateFragment newInstance(List<Holiday> holidays, long minTime, long selectedTime, long maxTime) {
        TransferDateFragment fragment = new TransferDateFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_STATE_HOLIDAYS, (ArrayList<? extends Parcelable>) holidays);
        args.putLong(ARG_MINDATE, minTime);
        args.putLong(ARG_STATE_SELECTED_DATE, selectedTime);
        args.putLong(ARG_STATE_MAXDATE, maxTime);

        fragment.setArguments(args);
        return fragment;
    }

    public TransferDateFragment(){ }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, and so the presenter, is kept across configuration changes, so the
        // selected date and month survive rotation.
        setRetainInstance(true);

        // Without arguments the presenter gets 0 for the selected date and null minimum and
        // maximum calendars.
        long selectedDate = 0;
        Calendar minCal = null;
        Calendar maxCal = null;

        if(getArguments() != null){
            this.holidays = getArguments().getParcelableArrayList(ARG_STATE_HOLIDAYS);
            selectedDate = getArguments().getLong(ARG_STATE_SELECTED_DATE);

            // need to convert the time in milliseconds to calendars
            minCal = DateUtils2.calendarForMillis(getArguments().getLong(ARG_MINDATE));
            maxCal = DateUtils2.calendarForMillis(getArguments().getLong(ARG_STATE_MAXDATE));
        }

        // Holidays may be null when arguments are missing or the list was not stored.
        presenter = new TransferDatePresenterImpl(this, getActivity(), selectedDate, minCal, maxCal, holidays);
        AnalyticsTracker.getInstance().trackState("Date", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so this must only run while
        // attached.
        Activity activity = requireActivity();
        if (activity.getWindow() != null)
            activity.getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        unbinder = ButterKnife.bind(this, view);
        // start runs after binding because it pushes the adapter, titles and arrow state into the
        // views.
        presenter.start();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            // The presenter is destroyed only here, in onDestroy, because the retained instance
            // keeps it alive across view recreation.
            presenter.destroy();
        }
    }

    @Override
    public void setCalendarAdapter(CalendarGridAdapter adapter) {
        if(calendarView != null) {

            // Both the grid and the arrow row take the same themed color so they read as one
            // panel.
            calendarView.setBackgroundColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.calendarGridBackgroundInvest));
            arrowsContainer.setBackgroundColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.calendarGridBackgroundInvest));
            calendarView.setAdapter(adapter);
        }
    }
    @Override
    public void setNavigationEnabled(boolean isPrevArrowEnabled, boolean isNextArrowEnabled) {
        if(prevMonthArrowImage != null) {
            prevMonthArrowImage.setColorFilter(HtmlUtils.resolveColorInt(requireContext(), R.attr.calendarNavArrowInvest));
            // INVISIBLE rather than GONE keeps the arrow's space, so the month title does not
            // shift when navigation is limited.
            prevMonthArrowImage.setVisibility((isPrevArrowEnabled) ? View.VISIBLE : View.INVISIBLE);
        }
        if(nextMonthArrowImage != null) {
            nextMonthArrowImage.setColorFilter(HtmlUtils.resolveColorInt(requireContext(), R.attr.calendarNavArrowInvest));
            nextMonthArrowImage.setVisibility((isNextArrowEnabled) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick
    public void onLeftArrowClicked() { presenter.nextMonth();}

    @OnClick
    public void onRightArrowClicked() { presenter.previousMonth(); }

    @OnClick
    public void onDone() {
        presenter.confirm();
    }

    @Override
    public void setMonthTitle(String monthTitle) { if(currentMonthText != null) currentMonthText.setText(monthTitle); }

    @Override
    public void setDateText(String text) { if(selectedDayMonthYearText != null) selectedDayMonthYearText.setText(text); }
}
