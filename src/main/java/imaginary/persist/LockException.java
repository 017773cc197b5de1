package imaginary.persist;

/** Thrown when a change is asked for while another holder locks the object. */
public class LockException extends Exception {
    /**
     * The message names the locked object's class and id, as Persistent.lock builds it.
     */
    public LockException(String message) {
        super(message);
    }
}
