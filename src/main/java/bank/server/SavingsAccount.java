package bank.server;

import java.rmi.RemoteException;
import java.sql.Connection;

/** A savings account. */
public class SavingsAccount extends Account implements RemoteSavingsAccount {
    /** The account type, as kept in the store. */
    static final String TYPE = "Savings";

    public SavingsAccount(Connection store, Customer customer, int id, float balance) throws RemoteException {
        super(store, customer, id, balance);
    }

    /**
     * The value kept in the store's account type column, as in the seed's row for account 11.
     */
    public String getAccountType() {
        return TYPE;
    }
}
