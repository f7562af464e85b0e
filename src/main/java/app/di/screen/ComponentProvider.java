/*
 * Builds a MessengerBinding from the BindingModule it is given.
 */
package app.di.screen;

public interface ComponentProvider {
    MessengerBinding createComponent(MessengerBinding.BindingModule module);
}
