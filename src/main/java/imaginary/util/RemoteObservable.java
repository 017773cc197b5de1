/*
 * Declares the remote observer protocol: observers register once, and a notify call reaches them
 * only when the object has been marked changed.
 */
package imaginary.util;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/** An object whose {@link RemoteObserver}s are called back after it changes. */
public interface RemoteObservable extends Remote {
    void addObserver(RemoteObserver observer) throws RemoteException;

    int countObservers() throws RemoteException;

    void deleteObserver(RemoteObserver observer) throws RemoteException;

    boolean hasChanged() throws RemoteException;

    void notifyObservers() throws RemoteException;

    /**
     * The two overloads keep the argument to what RMI can pass: a serializable value is copied and
     * a remote object goes as its stub.
     */
    void notifyObservers(Serializable argument) throws RemoteException;

    void notifyObservers(Remote argument) throws RemoteException;
}
