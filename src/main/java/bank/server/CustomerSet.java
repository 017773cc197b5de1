package bank.server;

import imaginary.persist.PersistentSet;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** The bank's customers, which the server binds in its RMI registry. */
public class CustomerSet extends PersistentSet implements RemoteCustomerSet {
    /** Restores every customer, with its accounts, from the store. */
    public CustomerSet(Connection store) throws RemoteException, SQLException {
        super();
        // Customers are read in id order, and each Customer constructor runs its own account
        // query, so loading takes this query plus one per customer.
        try (Statement statement = store.createStatement();
             ResultSet rows = statement.executeQuery("SELECT id, first_name, last_name FROM customer ORDER BY id")) {
            while (rows.next()) {
                add(new Customer(store, this, rows.getInt(1), rows.getString(2), rows.getString(3)));
            }
        }
    }
}
