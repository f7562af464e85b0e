/*
 * Holds the user's answer to an unregistration prompt as a boxed Integer choice; because the class
 * is abstract, instances come from create, which hands construction to UnregistrationInputImpl.
 */
package com.ts.mobile.sdk;

import ixlebex.UnregistrationInputImpl;


public abstract class UnregistrationInput
{
    public static String __norteraInterfaceName = "UnregistrationInput";

    private Integer userChoice;

    public Integer getUserChoice()
    {
        return this.userChoice;
    }

    public void setUserChoice(
            Integer userChoice
    )
    {
        this.userChoice = userChoice;
    }

    // Static factory method.

    public static UnregistrationInput create(
                Integer userChoice
        )
    {
        return UnregistrationInputImpl.create(userChoice);
    }
}
