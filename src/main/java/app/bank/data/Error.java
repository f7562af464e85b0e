package app.bank.data;

/** An error in a service response (ServiceResponse.errors), which the app parses and never reads. */
public class Error {
}
