package app.invest.transfer2;

import com.dralevan.MobileBanking.evlaRo.transfer.adapter.CalendarGridAdapter;

/**
 * The invest transfer date picker: a month calendar that moves month by month and hands the picked
 * day to the host; the view is TransferDateFragment.
 */
public interface TransferDatePresenter {

    void start();

    void nextMonth();

    void previousMonth();

    void confirm();

    void destroy();

    interface TransferDateView {
        void setCalendarAdapter(CalendarGridAdapter adapter);

        void setNavigationEnabled(boolean isPrevArrowEnabled, boolean isNextArrowEnabled);

        void setMonthTitle(String monthTitle);

        void setDateText(String text);
    }
}
