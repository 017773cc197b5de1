package imaginary.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** Told by a {@link RemoteObservable} that it has changed. */
public interface RemoteObserver extends Remote {
    /**
     * Called by an observable that was marked changed when its observers are notified.
     * @param observable the object that changed
     * @param argument what was passed to notifyObservers, or null
     */
    void update(RemoteObservable observable, Object argument) throws RemoteException;
}
