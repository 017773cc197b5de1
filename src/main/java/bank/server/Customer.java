/*
 * Restores one customer from the store together with its accounts, making a SavingsAccount or
 * CheckingAccount from each account row, and serves them to remote callers as an account set or an
 * array. Removal locks the customer and then each account for the caller's holder, deletes the
 * accounts before the customer, and unlocks in finally. It then drops the customer from the shared
 * CustomerSet.
 */
package bank.server;

import imaginary.persist.LockException;
import imaginary.persist.Persistent;
import imaginary.persist.RemoteLockHolder;
import imaginary.persist.RemotePersistent;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/** A bank customer and its accounts. */
public class Customer extends Persistent implements RemoteCustomer {
    /**
     * The set this customer was loaded into; remove takes the customer out of it once the deletes
     * succeed.
     */
    private final CustomerSet customers;
    private final AccountSet accounts = new AccountSet();
    private final String firstName;
    private final String lastName;

    /** Restores the customer's accounts from the store. */
    public Customer(Connection store, CustomerSet customers, int id, String firstName, String lastName) throws RemoteException, SQLException {
        super(store, "customer", id);
        this.customers = customers;
        this.firstName = firstName;
        this.lastName = lastName;
        // Ordering by id makes the set receive accounts in ascending id order.
        try (PreparedStatement statement = store.prepareStatement("SELECT id, account_type, balance FROM account WHERE customer_id = ? ORDER BY id")) {
            statement.setInt(1, id);
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    int account = rows.getInt(1);
                    float balance = rows.getFloat(3);

                    // Only the savings type string picks SavingsAccount; any other value, a null
                    // column included, gives a CheckingAccount.
                    accounts.add(SavingsAccount.TYPE.equals(rows.getString(2))
                                 ? new SavingsAccount(store, this, account, balance)
                                 : new CheckingAccount(store, this, account, balance));
                }
            }
        }
    }

    public AccountSet getAccountSet() {
        return accounts;
    }

    public RemoteAccount[] getAccounts() {
        RemotePersistent[] members = accounts.getPersistents();

        // copyOf builds an array whose runtime type is RemoteAccount[], so a remote caller can
        // cast the returned array to that type.
        return Arrays.copyOf(members, members.length, RemoteAccount[].class);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Deletes the customer and its accounts from the store, once the holder has locked them all,
     * and takes the customer out of the customer set.
     */
    public void remove(RemoteLockHolder holder) throws LockException, RemoteException {
        RemotePersistent[] members = accounts.getPersistents();
        // Counts the accounts locked so far, so finally unlocks only those. If the third of five
        // locks throws, locked stays 2.
        int locked = 0;

        lock(holder);
        try {
            for (; locked < members.length; locked++) {
                ((Persistent) members[locked]).lock(holder);
            }
            for (RemotePersistent member : members) {
                member.remove(holder);
            }
            super.remove(holder);
        }
        finally {
            for (int i = 0; i < locked; i++) {
                ((Persistent) members[i]).unlock();
            }
            unlock();
        }
        customers.remove(this);
    }

    protected void write(Connection store, boolean insert) throws SQLException {
        // The names are final, so an update has nothing to write and only an insert stores the
        // row.
        if (!insert) {
            return;
        }
        try (PreparedStatement statement = store.prepareStatement("MERGE INTO customer (id, first_name, last_name) KEY (id) VALUES (?, ?, ?)")) {
            statement.setInt(1, getId());
            statement.setString(2, firstName);
            statement.setString(3, lastName);
            statement.executeUpdate();
        }
    }
}
