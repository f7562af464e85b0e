package navigation;

/**
 * Hosts the invest transfer's date picker: told the date the user confirmed.
 */
public interface TransferDateHost {
    void onDateSelected(int year, int month, int dayOfMonth);
}
