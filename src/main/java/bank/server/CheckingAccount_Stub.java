/*
 * Gives a remote client a local proxy for a checking account. Each method opens a call on the
 * inherited RemoteRef with its position in the operations table and the interface hash, writes its
 * arguments, invokes, and reads any result before done releases the call. Calls move through
 * newCall, the output stream, invoke and then the input stream. The declared AccountException and
 * LockException are rethrown unchanged, and RemoteException passes through. Other failures become
 * MarshalException, UnmarshalException or UnexpectedException, depending on the step that failed.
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
 * Implements the account, persistence and observer interfaces, so a client can hold this one proxy
 * wherever any of them is expected.
 */
public final class CheckingAccount_Stub
    extends RemoteStub
    implements RemoteAccount, RemotePersistent, RemoteObservable, Remote
{
    /**
     * Signatures sit in alphabetical order, and each method below passes its own position here to
     * newCall. Inserting an entry shifts every later index; for example, withdraw would move from
     * 21 to 22.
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
     * Passed to newCall together with the operation index in every method below.
     */
    private static final long interfaceHash = 3552714474421315128L;
    
    /**
     * Leaves ref unset, so only a proxy built with a RemoteRef has a reference for the methods
     * below to call through.
     */
    public CheckingAccount_Stub() {
	super();
    }
    /**
     * Keeps the reference that every method uses to open, invoke and finish its calls.
     */
    public CheckingAccount_Stub(RemoteRef ref) {
	super(ref);
    }
    /**
     * Operation 0 writes the observer as an object and expects no value back.
     */
    public void addObserver(RemoteObserver observer) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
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
	// Reached only after invoke succeeds; done then ends the call.
	ref.done(call);
    }
    /**
     * Operation 1 sends no arguments, so invoke follows newCall directly and the int is read
     * afterwards.
     */
    public int countObservers() throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	}
	// Reading the reply has its own try, so a decoding failure becomes UnmarshalException and
	// stays apart from failures of the invocation itself.
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readInt();
	} catch (IOException ex) {
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    // done runs whether or not the int could be read.
	    ref.done(call);
	}
    }
    /**
     * Operation 2 has the same shape as addObserver: one object argument and no result.
     */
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
    /**
     * Operation 3 writes the holder as an object and then the amount as a raw float, in that
     * order.
     */
    public void deposit(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException {
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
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
	ref.done(call);
    }
    /**
     * Operation 4 reads the account type back as an object and casts it to String.
     */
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
    /**
     * Operation 5 reads the balance as a raw float, the same type that Account keeps.
     */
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
    /**
     * Operation 6 reads a RemoteCustomer object; a missing class or a failed cast is handled as in
     * getAccountType.
     */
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
    /**
     * Operation 7 returns the int that Account takes from its customer's id.
     */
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
    /**
     * Operation 8 reads an int id; a customer proxy sends a different index for the same method.
     */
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
     * Operations 9 to 14 are boolean queries with no arguments. Each reads one boolean from the
     * reply and ends the call in finally.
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
    /**
     * Operation 10; Account.check refuses any change while this is true on the server.
     */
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
    /**
     * Operation 11, a boolean query like its neighbours.
     */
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
    /**
     * Operation 12, a boolean query with the same error handling.
     */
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
    /**
     * Operation 13, a boolean query.
     */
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
    /**
     * Operation 14, the last of the boolean queries.
     */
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
    /**
     * Operation 15 sends nothing and returns nothing, so it needs only invoke and done.
     */
    public void notifyObservers() throws RemoteException {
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
     * Operation 16 sends a Serializable argument through writeObject.
     */
    public void notifyObservers(Serializable argument) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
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
     * Operation 17 takes a Remote argument instead; the two overloads differ only in their index
     * and declared parameter type.
     */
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
     * Operation 18 declares LockException but not AccountException, matching Account.remove.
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
    /**
     * Operation 19 has no arguments and no result.
     */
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
    /**
     * Operation 20 writes the holder, the amount and the destination in that order. On the server,
     * Account.transfer deposits into the destination before it debits this account.
     */
    public void transfer(RemoteLockHolder holder, float amount, RemoteAccount destination) throws AccountException, LockException, RemoteException {
	RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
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
    /**
     * Operation 21. A withdrawal larger than the balance fails in Account.check: 50 from 30 gives
     * -20, which is below zero. The resulting AccountException is rethrown below.
     */
    public void withdraw(RemoteLockHolder holder, float amount) throws AccountException, LockException, RemoteException {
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
	ref.done(call);
    }
}
