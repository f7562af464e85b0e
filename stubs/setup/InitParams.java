// Stand-in for the messaging SDK's initialisation parameters (an outside SDK no package serves).
package setup;

/** What the messaging controller is initialised with. */
public class InitParams {
}
