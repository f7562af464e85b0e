/*
 * Holds one int in a single, lazily created instance and passes each change to registered
 * java.util.Observable observers.
 */
package app.billpay.notes;

import java.util.Observable;

public class ObservableValue extends Observable {

	private static ObservableValue instance;
    private int value = 0;
    
    private ObservableValue() {
        super();
    }
    
    public static ObservableValue getInstance() {
        if( instance == null )
            instance = new ObservableValue();

        return instance;
    }
    
    public int getValue() {
        return value;
    }
    
    /**
     * setChanged must run before notifyObservers, which does nothing unless the changed flag is
     * set; observers are told even when the new value equals the old one.
     */
    public void setValue( int value ) {
        this.value = value;
        
        // Notify observers that the value has changed
        setChanged();
        notifyObservers();
    }
}
