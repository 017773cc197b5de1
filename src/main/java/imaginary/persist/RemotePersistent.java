/*
 * Declares the remote view of a stored object: its id, the flags Persistent keeps, deletion under
 * a holder's lock, and marking it new so that the next save inserts rather than updates.
 */
package imaginary.persist;

import imaginary.util.RemoteObservable;
import java.rmi.RemoteException;

/** An object kept in the store. */
public interface RemotePersistent extends RemoteObservable {
    int getId() throws RemoteException;

    boolean isDeleted() throws RemoteException;

    boolean isLocked() throws RemoteException;

    boolean isModified() throws RemoteException;

    boolean isNew() throws RemoteException;

    boolean isSaving() throws RemoteException;

    void remove(RemoteLockHolder holder) throws LockException, RemoteException;

    void setNew() throws RemoteException;
}
