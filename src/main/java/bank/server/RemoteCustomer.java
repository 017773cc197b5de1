package bank.server;

import imaginary.persist.RemotePersistent;
import java.rmi.RemoteException;

/** A bank customer as its clients see it. */
public interface RemoteCustomer extends RemotePersistent {
    RemoteAccountSet getAccountSet() throws RemoteException;

    /**
     * Shrinks when an account is removed: after account 11 is removed, customer 1 has one account
     * left.
     */
    RemoteAccount[] getAccounts() throws RemoteException;

    String getFirstName() throws RemoteException;

    String getLastName() throws RemoteException;
}
