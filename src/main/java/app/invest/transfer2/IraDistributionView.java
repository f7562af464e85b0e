package app.invest.transfer2;

/**
 * The IRA distribution-form presenter as its screens see it (IRAHomeFragment, IRAHowToReturnFragment),
 * and the callback through which it hands them their text.
 */
public interface IraDistributionView {

    void showDistributionMessage();

    void showFaxMessage();

    void clear();

    interface IraMessageCallbacks {
        void showMessage(String text);
    }
}
