package bank.server;

import imaginary.persist.RemotePersistentSet;

/** The accounts of one customer. */
public interface RemoteAccountSet extends RemotePersistentSet {
}
