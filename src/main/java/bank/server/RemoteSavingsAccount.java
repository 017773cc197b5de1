package bank.server;

/** A savings account as its clients see it. */
public interface RemoteSavingsAccount extends RemoteAccount {
}
