/*
 * Actions an options screen forwards: loading options, two buttons, option taps.
 */
package rdc.deposit;

public  interface RdcController {

    void loadOptions();

    void onPrimaryAction();

    void onOptionClick(int position);

    void onSecondaryAction();
}
