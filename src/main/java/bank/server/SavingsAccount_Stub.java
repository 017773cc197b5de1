/*
 * Acts as the client-side proxy for a remote savings account: every method of the account,
 * persistence and observer interfaces is forwarded over Java RMI through the inherited RemoteRef
 * field ref instead of running locally. Each method follows the same sequence. ref.newCall opens a
 * call tagged with an index into operations and with interfaceHash, and the arguments are written
 * to the call's output stream. ref.invoke then sends the call and waits, any return value is read
 * back from the input stream, and ref.done releases the call. The only shared state is the static
 * operations table and hash, which every method reads and none changes.
 */
package bank.server;

import imaginary.persist.LockException;
import imaginary.persist.RemoteLockHolder;
import imaginary.persist.RemotePersistent;
import imaginary.util.RemoteObservable;
import imaginary.util.RemoteObserver;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Implements the same remote interfaces as the server object, so a client can hold it wherever a
 * RemoteSavingsAccount, RemoteAccount, RemotePersistent or RemoteObservable is expected.
 */
public final class SavingsAccount_Stub
    extends RemoteStub
    implements RemoteSavingsAccount, RemoteAccount, RemotePersistent, RemoteObservable, Remote
{
    /**
     * Holds one entry per remote method, sorted by name, and each method below passes its own
     * position here to newCall; for example, deposit passes 3 and withdraw passes 21. The
     * receiving side dispatches on that position, so inserting, removing or reordering an entry
     * shifts every later index and sends calls to the wrong method unless both sides change
     * together.
     */
    private static Operation[] operations = {
	new Operation("void addObserver(imaginary.util.RemoteObserver)"),
	new Operation("int countObservers()"),
	new Operation("void deleteObserver(imaginary.util.RemoteObserver)"),
	new Operation("void deposit(imaginary.persist.RemoteLockHolder, float)"),
	new Operation("java.lang.String getAccountType()"),
	new Operation("float getBalance()"),
	new Operation("bank.server.RemoteCustomer getCustomer()"),
	new Operation("int getCustomerId()"),
	new Operation("int getId()"),
	new Operation("boolean hasChanged()"),
	new Operation("boolean isDeleted()"),
	new Operation("boolean isLocked()"),
	new Operation("boolean isModified()"),
	new Operation("boolean isNew()"),
	new Operation("boolean isSaving()"),
	new Operation("void notifyObservers()"),
	new Operation("void notifyObservers(java.io.Serializable)"),
	new Operation("void notifyObservers(java.rmi.Remote)"),
	new Operation("void remove(imaginary.persist.RemoteLockHolder)"),
	new Operation("void setNew()"),
	new Operation("void transfer(imaginary.persist.RemoteLockHolder, float, bank.server.RemoteAccount)"),
	new Operation("void withdraw(imaginary.persist.RemoteLockHolder, float)")
    };
    
    /**
     * Sent with every call alongside the operation index so the receiving side can reject a call
     * whose operation list differs from its own; it has to stay in step with operations.
     */
    private static final long interfaceHash = 3552714474421315128L;
    
    public SavingsAccount_Stub() {
	super();
    }
    /**
     * Stores the reference that every method below uses, through the inherited ref field, to open,
     * send and release its calls.
     */
    public SavingsAccount_Stub(RemoteRef ref) {
	super(ref);
    }
    /**
     * The observer is written as the argument; if it is an exported remote object, RMI marshals
     * its stub, so the server gets a reference it can call back on.
     */
    public void addObserver(RemoteObserver observer) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(observer);
	} catch (IOException ex) {
	    // A failure while writing arguments is reported as MarshalException before invoke is
	    // attempted, so the remote method has not run.
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	// invoke sends the request and blocks until the reply; RemoteException passes through
	// unchanged, while any other checked exception is wrapped in UnexpectedException because the
	// interface method does not declare it.
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	// done is reached only after invoke returns normally; a void method has nothing to read, so
	// releasing the call completes it.
	ref.done(call);
    }
    public int countObservers() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	// No arguments are written, so the call goes straight to invoke with an empty request.
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    // The reply is read as a raw int, which must match the type the server writes for this
	    // operation.
	    return in.readInt();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    // done sits in finally so the call is released whether the read succeeds or throws.
	    ref.done(call);
	}
    }
    public void deleteObserver(RemoteObserver observer) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(observer);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    public void deposit(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException {
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    // Arguments are written in declaration order, holder as an object and amount as a raw
	    // float; the server reads them back in the same order, so the two sequences must stay
	    // aligned.
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(holder);
	    out.writeFloat(amount);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (AccountException ex) {
	    throw ex;
	} catch (LockException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    public String getAccountType() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    // readObject returns Object, so the result is cast; a ClassCastException from a mismatched
	    // reply falls to the general clause and becomes UnexpectedException.
	    return (String) in.readObject();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
	    throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public float getBalance() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readFloat();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public RemoteCustomer getCustomer() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    // If the server returns an exported remote customer, what arrives here is its stub, so
	    // calls on the result travel back over the network.
	    return (RemoteCustomer) in.readObject();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
	    throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public int getCustomerId() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readInt();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public int getId() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readInt();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    /**
     * Like the other boolean queries below, this reads one boolean written by the server; the
     * value reflects the server object at the moment of the call and can change before the caller
     * acts on it.
     */
    public boolean hasChanged() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public boolean isDeleted() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public boolean isLocked() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public boolean isModified() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public boolean isNew() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public boolean isSaving() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	}
    }
    public void notifyObservers() throws RemoteException {
	// Index 15 is the argument-free overload, so nothing is written before invoke.
	RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    /**
     * The Serializable and Remote overloads use different indices, 16 and 17, so the server knows
     * which one to run; Java picks between them by the argument's static type, and an argument
     * whose static type is both Serializable and Remote needs a cast to choose one.
     */
    public void notifyObservers(Serializable argument) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // A Serializable argument is serialized into the request, so the server receives a copy
	    // rather than the caller's object.
	    out.writeObject(argument);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    public void notifyObservers(Remote argument) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(argument);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    /**
     * Sends only the lock holder; a LockException raised by the server is passed to the caller
     * unchanged.
     */
    public void remove(RemoteLockHolder holder) throws LockException, RemoteException {
	RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(holder);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (LockException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    public void setNew() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    public void transfer(RemoteLockHolder holder, float amount, RemoteAccount destination) throws AccountException, LockException, RemoteException {
	// Index 20 selects transfer in the operations list.
	RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Written in order: holder, amount, then destination; if destination is an exported remote
	    // account, its stub is sent, so the server can call that account itself.
	    out.writeObject(holder);
	    out.writeFloat(amount);
	    out.writeObject(destination);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (AccountException ex) {
	    throw ex;
	} catch (LockException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	ref.done(call);
    }
    public void withdraw(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException {
	// Uses index 21, the last entry in operations, and the same holder-then-amount layout as
	// deposit.
	RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(holder);
	    out.writeFloat(amount);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (AccountException ex) {
	    throw ex;
	} catch (LockException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	// As in deposit, done runs only once invoke has returned without an exception.
	ref.done(call);
    }
}
