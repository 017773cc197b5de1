package imaginary.util;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * The exported observable that all observable server objects extend. Observers are called back
 * outside this object's monitor, so that a call-back may call this object again.
 */
public class RemoteObservableImpl extends UnicastRemoteObject implements RemoteObservable {
    private final Vector<RemoteObserver> observers = new Vector<>();
    private boolean changed = false;

    protected RemoteObservableImpl() throws RemoteException {
        super();
    }

    public void addObserver(RemoteObserver observer) {
        // Locked so the check and the add are one step; adding an observer twice keeps one entry.
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.addElement(observer);
            }
        }
    }

    public int countObservers() {
        return observers.size();
    }

    public void deleteObserver(RemoteObserver observer) {
        observers.removeElement(observer);
    }

    public synchronized boolean hasChanged() {
        return changed;
    }

    protected synchronized void setChanged() {
        changed = true;
    }

    public void notifyObservers() throws RemoteException {
        update(null);
    }

    public void notifyObservers(Serializable argument) throws RemoteException {
        update(argument);
    }

    public void notifyObservers(Remote argument) throws RemoteException {
        update(argument);
    }

    /**
     * Calls each observer with the argument if this object is marked changed, and clears the mark.
     * An observer that cannot be reached (its client has gone) is passed over, so the change that
     * was made stands as done and the other observers are still told.
     */
    private void update(Object argument) throws RemoteException {
        RemoteObserver[] list;

        synchronized (this) {
            // Without a prior setChanged, notifying does nothing.
            if (!changed) {
                return;
            }
            // Cleared before the call-backs, so a call-back that changes this object marks a fresh
            // change instead of having it wiped.
            changed = false;
            list = observers.toArray(new RemoteObserver[0]);
        }
        for (RemoteObserver observer : list) {
            try {
                // An unreachable observer is skipped but stays registered, so countObservers still
                // counts it.
                observer.update(this, argument);
            }
            catch (RemoteException e) {
            }
        }
    }
}
