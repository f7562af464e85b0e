// Stand-in for the messaging SDK's start parameters (an outside SDK no package serves).
package setup;

/** What a messaging conversation is started with. */
public class StartParams {
}
