/*
 * Holds one customer's accounts; Customer fills it while restoring and Account.remove takes
 * accounts out.
 */
package bank.server;

import imaginary.persist.PersistentSet;
import java.rmi.RemoteException;

/** The accounts of one customer. */
public class AccountSet extends PersistentSet implements RemoteAccountSet {
    public AccountSet() throws RemoteException {
        super();
    }
}
