package imaginary.persist;

import imaginary.util.RemoteObservable;
import java.rmi.RemoteException;

/** A set of persistent objects, which tells its observers when a member leaves it. */
public interface RemotePersistentSet extends RemoteObservable {
    /**
     * Through RMI the members arrive as stubs, such as Customer_Stub.
     */
    RemotePersistent[] getPersistents() throws RemoteException;
}
