package imaginary.persist;

import imaginary.util.RemoteObservableImpl;
import java.rmi.RemoteException;
import java.util.Vector;

/** The set of persistent objects that the server's sets extend. */
public class PersistentSet extends RemoteObservableImpl implements RemotePersistentSet {
    private final Vector<RemotePersistent> persistents = new Vector<>();

    public PersistentSet() throws RemoteException {
        super();
    }

    public RemotePersistent[] getPersistents() {
        // Returns a new array, so callers may hold it while members change.
        return persistents.toArray(new RemotePersistent[0]);
    }

    public void add(RemotePersistent persistent) {
        persistents.addElement(persistent);
    }

    /** Takes the member out of this set and tells the observers, with the member as argument. */
    public void remove(RemotePersistent persistent) throws RemoteException {
        // Observers are told only when the member was present; removing a non-member does nothing.
        if (persistents.removeElement(persistent)) {
            setChanged();
            notifyObservers(persistent);
        }
    }
}
