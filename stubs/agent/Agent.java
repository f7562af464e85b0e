// Stand-in for the outside live-chat SDK (no package serves it): its agent model.
package agent;

/**
 * Stand-in for the live-chat SDK's agent (the bank employee answering a conversation): the app only
 * receives it in ConversationListener callbacks and logs it.
 */
public class Agent {
}
