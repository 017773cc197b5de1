/*
 * Declares the remote view of a bank account: getters for its type, balance and owner, and three
 * balance changes. Each change names the RemoteLockHolder it acts for and may be refused with
 * AccountException, or with LockException when another holder has the lock.
 */
package bank.server;

import imaginary.persist.LockException;
import imaginary.persist.RemoteLockHolder;
import imaginary.persist.RemotePersistent;
import java.rmi.RemoteException;

/** A bank account as its clients see it. */
public interface RemoteAccount extends RemotePersistent {
    void deposit(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException;

    String getAccountType() throws RemoteException;

    float getBalance() throws RemoteException;

    RemoteCustomer getCustomer() throws RemoteException;

    int getCustomerId() throws RemoteException;

    /**
     * The destination is another remote account, so a transfer changes two stored objects.
     */
    void transfer(RemoteLockHolder holder, float amount, RemoteAccount destination) throws AccountException, LockException, RemoteException;

    void withdraw(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException;
}
