package bank.server;

import imaginary.persist.RemotePersistentSet;

/** The bank's customers, bound in the RMI registry. */
public interface RemoteCustomerSet extends RemotePersistentSet {
}
