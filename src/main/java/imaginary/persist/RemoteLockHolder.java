package imaginary.persist;

import java.rmi.Remote;

/**
 * A client's session, exported by the client. Changes to a persistent object are made under a lock
 * for the holder that asks for them.
 */
public interface RemoteLockHolder extends Remote {
}
