package app.model2;

/**
 * A member scope of a class descriptor (static, inner-class and member scopes) or the type scope of
 * a value parameter descriptor.
 */
public interface EarlyWithdrawalView {
}
