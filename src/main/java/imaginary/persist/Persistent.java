package imaginary.persist;

import imaginary.util.RemoteObservableImpl;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The lock, state and save cycle that all persistent server objects share. A change is made under
 * a lock for one {@link RemoteLockHolder}, which the same holder may take again, and is then saved
 * to the store.
 */
public abstract class Persistent extends RemoteObservableImpl implements RemotePersistent {
    private final Connection store;
    private final String table;
    private final int id;
    private RemoteLockHolder lockHolder = null;
    private int lockCount = 0;
    private boolean isNew = false;
    private boolean modified = false;
    private boolean saving = false;
    private boolean deleted = false;

    /** An object kept as the row with this id in the named table of the store. */
    protected Persistent(Connection store, String table, int id) throws RemoteException {
        super();
        this.store = store;
        this.table = table;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public synchronized boolean isDeleted() {
        return deleted;
    }

    public synchronized boolean isLocked() {
        return lockHolder != null;
    }

    public synchronized boolean isModified() {
        return modified;
    }

    public synchronized boolean isNew() {
        return isNew;
    }

    public synchronized boolean isSaving() {
        return saving;
    }

    public synchronized void setNew() {
        isNew = true;
    }

    protected synchronized void setModified() {
        modified = true;
    }

    /** Locks this object for the holder, or refuses when another holder has it locked. */
    public synchronized void lock(RemoteLockHolder holder) throws LockException {
        // A lock by the same holder is taken again and counted, so nested changes by one holder
        // don't refuse themselves.
        if (lockHolder != null && !lockHolder.equals(holder)) {
            throw new LockException(getClass().getSimpleName() + " " + id + " is locked by another holder");
        }
        lockHolder = holder;
        lockCount++;
    }

    /** Releases one lock taken with {@link #lock}. */
    public synchronized void unlock() {
        // Each lock needs one unlock; the holder is released only when the count returns to zero,
        // e.g. two locks then two unlocks.
        if (--lockCount == 0) {
            lockHolder = null;
        }
    }

    /** Deletes this object from the store under a lock for the holder. */
    public void remove(RemoteLockHolder holder) throws LockException, RemoteException {
        // The finally releases the lock even when the save fails.
        lock(holder);
        try {
            synchronized (this) {
                deleted = true;
                modified = true;
            }
            save();
        } finally {
            unlock();
        }
    }

    /** Writes this object to the store: deletes it when removed, inserts it when new, else updates it. */
    public void save() throws RemoteException {
        boolean removed, insert;

        // The flags are read under the monitor and the store is written outside it, so other calls
        // aren't blocked by store work.
        synchronized (this) {
            saving = true;
            removed = deleted;
            insert = isNew;
        }
        try {
            if (removed) {
                try (PreparedStatement statement = store.prepareStatement("DELETE FROM " + table + " WHERE id = ?")) {
                    statement.setInt(1, id);
                    statement.executeUpdate();
                }
            }
            else {
                write(store, insert);
            }
            // Cleared only after a successful write; on SQLException the flags stay, so the next
            // save repeats the same delete or insert.
            synchronized (this) {
                isNew = false;
                modified = false;
            }
        }
        catch (SQLException e) {
            throw new RemoteException("Cannot save " + getClass().getSimpleName() + " " + id, e);
        }
        finally {
            // Cleared even when the write throws.
            synchronized (this) {
                saving = false;
            }
        }
    }

    /** Inserts this object into the store, or updates its row there. */
    protected abstract void write(Connection store, boolean insert) throws SQLException;
}
