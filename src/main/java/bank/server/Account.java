package bank.server;

import imaginary.persist.LockException;
import imaginary.persist.Persistent;
import imaginary.persist.RemoteLockHolder;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * What checking and savings accounts share: a balance owned by a customer, changed under a lock
 * for the caller's holder and saved before the change returns.
 */
public abstract class Account extends Persistent implements RemoteAccount {
    /**
     * The update statement in write sets only the balance, so the customer and type chosen here
     * are what the inserted row keeps.
     */
    private final Customer customer;
    private float balance;

    protected Account(Connection store, Customer customer, int id, float balance) throws RemoteException {
        super(store, "account", id);
        this.customer = customer;
        this.balance = balance;
    }

    public abstract String getAccountType();

    public synchronized float getBalance() {
        return balance;
    }

    public RemoteCustomer getCustomer() {
        return customer;
    }

    public int getCustomerId() {
        return customer.getId();
    }

    public void deposit(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException {
        // The amount is checked for being positive, and delta is the signed change: depositing 80
        // on a balance of 50 leaves 130.
        change(holder, amount, amount);
        notifyObservers();
    }

    public void withdraw(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException {
        // Withdrawing 80 from a balance of 50 is refused, because 50 + -80 = -30 is below zero.
        change(holder, amount, -amount);
        notifyObservers();
    }

    /** Deposits the amount in the destination for the same holder, then takes it from this account. */
    public void transfer(RemoteLockHolder holder, float amount, RemoteAccount destination) throws AccountException, LockException, RemoteException {
        lock(holder);
        try {
            // Checked before the destination is credited, so a balance that does not cover the
            // amount credits nothing.
            check(amount, -amount);
            destination.deposit(holder, amount);
            change(holder, amount, -amount);
        }
        finally {
            unlock();
        }
        // Reached only when the transfer returned without an exception.
        notifyObservers();
    }

    /** Deletes this account from the store and takes it out of its customer's account set. */
    public void remove(RemoteLockHolder holder) throws LockException, RemoteException {
        super.remove(holder);
        // Reached only after the store delete returned.
        customer.getAccountSet().remove(this);
    }

    /** Adds delta to the balance under a lock for the holder, saves it and marks this account changed. */
    private void change(RemoteLockHolder holder, float amount, float delta) throws AccountException, LockException, RemoteException {
        lock(holder);
        try {
            // Check and update run under one monitor. Two changes therefore cannot both pass the
            // check against the same balance, and getBalance never sees a checked but unapplied
            // change.
            synchronized (this) {
                check(amount, delta);
                balance += delta;
                setModified();
            }
            save();
            setChanged();
        }
        finally {
            unlock();
        }
    }

    /** Refuses a change to a removed account, a non-positive amount, and a balance below zero. */
    private synchronized void check(float amount, float delta) throws AccountException {
        if (isDeleted()) {
            throw new AccountException(getClass().getSimpleName() + " " + getId() + " is removed");
        }
        if (amount <= 0) {
            throw new AccountException("The amount must be positive: " + amount);
        }
        if (balance + delta < 0) {
            throw new AccountException("The balance " + balance + " does not cover " + amount);
        }
    }

    protected void write(Connection store, boolean insert) throws SQLException {
        // MERGE with KEY (id) replaces a row with the same id instead of failing on it. Balance
        // and id are parameters 1 and 2 in both statements, so the settings below serve either
        // one.
        String sql = insert
            ? "MERGE INTO account (balance, id, customer_id, account_type) KEY (id) VALUES (?, ?, ?, ?)"
            : "UPDATE account SET balance = ? WHERE id = ?";

        try (PreparedStatement statement = store.prepareStatement(sql)) {
            statement.setFloat(1, getBalance());
            statement.setInt(2, getId());
            if (insert) {
                statement.setInt(3, getCustomerId());
                statement.setString(4, getAccountType());
            }
            statement.executeUpdate();
        }
    }
}
