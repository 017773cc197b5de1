package bank.server;

/** Thrown when an account refuses a deposit, withdrawal or transfer. */
public class AccountException extends Exception {
    /**
     * This is a checked exception; the stubs rethrow it to the caller as itself rather than
     * wrapping it.
     */
    public AccountException(String message) {
        super(message);
    }
}
