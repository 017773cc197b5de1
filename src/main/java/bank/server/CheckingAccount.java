package bank.server;

import java.rmi.RemoteException;
import java.sql.Connection;

/** A checking account. */
public class CheckingAccount extends Account implements RemoteAccount {
    /** The account type, as kept in the store. */
    static final String TYPE = "Checking";

    /**
     * Customer builds one of these for every stored row whose type is not SavingsAccount.TYPE.
     */
    public CheckingAccount(Connection store, Customer customer, int id, float balance) throws RemoteException {
        super(store, customer, id, balance);
    }

    public String getAccountType() {
        return TYPE;
    }
}
