/*
 * Receives remote calls for a SavingsAccount on the server side and routes each one to the
 * matching local method. The RMI runtime gets the signature table from getOperations, then calls
 * dispatch with an operation number that indexes that table and a hash that must equal
 * interfaceHash. For each number, dispatch reads any arguments in signature order from the call's
 * input stream and releases that stream. It then invokes the account and opens a result stream to
 * write any return value. Stream failures are rethrown as UnmarshalException while reading
 * arguments and as MarshalException while writing results, so the caller can tell which phase
 * failed.
 */
package bank.server;

import imaginary.persist.RemoteLockHolder;
import imaginary.util.RemoteObserver;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class SavingsAccount_Skel implements Skeleton {
    /**
     * Position in this array is the operation number that dispatch switches on, so case 0 is
     * addObserver and case 21 is withdraw. Inserting, removing or reordering an entry shifts every
     * later number and sends callers to the wrong case.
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
     * A call carrying any other hash is rejected before the account is touched, so a caller built
     * against a different method set gets an error instead of a wrong method.
     */
    private static final long interfaceHash = 3552714474421315128L;
    
    /**
     * Returns the same static table on every call, and its positions line up with the case numbers
     * in dispatch.
     */
    public Operation[] getOperations() {
	return operations;
    }
    
    /**
     * Exceptions thrown by the account method itself are not caught here, and they leave dispatch
     * unchanged for the runtime to handle.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws RemoteException, Exception
    {
	// The hash is checked before the cast and before any stream is read, so a mismatched call
	// consumes no arguments.
	if (hash != interfaceHash)
	    throw new SkeletonMismatchException("Hash mismatch");
	
	// If obj is not a SavingsAccount, this cast throws ClassCastException before any stream is
	// read.
	SavingsAccount server = (SavingsAccount) obj;
	// Each case handles one table entry. For example, opnum 5 matches the sixth entry, float
	// getBalance(), and writes its float result.
	switch (opnum) {
	case 0:
	{
	    // void addObserver(RemoteObserver)
	    RemoteObserver observer;
	    // The finally block releases the input stream whether reading succeeds or fails, so it is
	    // always freed before the account method runs.
	    try {
		ObjectInput in = call.getInputStream();
		// readObject can also throw ClassNotFoundException, which this catch does not cover, so it
		// leaves dispatch as a plain Exception. A value of the wrong type fails the cast with
		// ClassCastException.
		observer = (RemoteObserver) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    // If addObserver throws, the result stream below is never opened here.
	    server.addObserver(observer);
	    try {
		// Opening the result stream with true marks a normal return. For void methods nothing more
		// is written after it.
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 1:
	{
	    // int countObservers()
	    call.releaseInputStream();
	    int result = server.countObservers();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// The count is written as a raw int, so the reader must use readInt rather than
		// readObject.
		out.writeInt(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 2:
	{
	    // void deleteObserver(RemoteObserver)
	    RemoteObserver observer;
	    try {
		ObjectInput in = call.getInputStream();
		observer = (RemoteObserver) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    server.deleteObserver(observer);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 3:
	{
	    // void deposit(RemoteLockHolder, float)
	    RemoteLockHolder holder;
	    float amount;
	    try {
		ObjectInput in = call.getInputStream();
		holder = (RemoteLockHolder) in.readObject();
		// Arguments are read in signature order, the holder object first and then the raw float,
		// and this must match the order in which they were written.
		amount = in.readFloat();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    server.deposit(holder, amount);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 4:
	{
	    // String getAccountType()
	    call.releaseInputStream();
	    String result = server.getAccountType();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// The string goes out through writeObject, so a null result is written as null rather than
		// failing here.
		out.writeObject(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 5:
	{
	    // float getBalance()
	    call.releaseInputStream();
	    float result = server.getBalance();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// The balance is written with writeFloat, matching the float return type in the table.
		out.writeFloat(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 6:
	{
	    // RemoteCustomer getCustomer()
	    call.releaseInputStream();
	    RemoteCustomer result = server.getCustomer();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// The customer is written as an object in the same way as the account type string in case
		// 4.
		out.writeObject(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 7:
	{
	    // int getCustomerId()
	    call.releaseInputStream();
	    int result = server.getCustomerId();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 8:
	{
	    // int getId()
	    call.releaseInputStream();
	    int result = server.getId();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 9:
	{
	    // boolean hasChanged()
	    call.releaseInputStream();
	    // Cases 9 to 14 differ only in which boolean getter they call, and each writes its result
	    // with writeBoolean.
	    boolean result = server.hasChanged();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 10:
	{
	    // boolean isDeleted()
	    call.releaseInputStream();
	    boolean result = server.isDeleted();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 11:
	{
	    // boolean isLocked()
	    call.releaseInputStream();
	    boolean result = server.isLocked();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 12:
	{
	    // boolean isModified()
	    call.releaseInputStream();
	    boolean result = server.isModified();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 13:
	{
	    // boolean isNew()
	    call.releaseInputStream();
	    boolean result = server.isNew();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 14:
	{
	    // boolean isSaving()
	    call.releaseInputStream();
	    boolean result = server.isSaving();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 15:
	{
	    // void notifyObservers()
	    call.releaseInputStream();
	    // Of the three notifyObservers entries, this is the one with no argument, so nothing is
	    // read before the call.
	    server.notifyObservers();
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 16:
	{
	    // void notifyObservers(Serializable)
	    Serializable argument;
	    try {
		ObjectInput in = call.getInputStream();
		argument = (Serializable) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    // Because argument is declared Serializable, this line binds to the Serializable overload,
	    // while case 17 reaches the Remote overload through its Remote variable.
	    server.notifyObservers(argument);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 17:
	{
	    // void notifyObservers(Remote)
	    Remote argument;
	    try {
		ObjectInput in = call.getInputStream();
		argument = (Remote) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    // The declared type Remote, not the runtime class of the value read, decides which
	    // notifyObservers overload runs here.
	    server.notifyObservers(argument);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 18:
	{
	    // void remove(RemoteLockHolder)
	    RemoteLockHolder holder;
	    try {
		ObjectInput in = call.getInputStream();
		holder = (RemoteLockHolder) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    // The holder read above is passed straight through, and this skeleton does no lock
	    // checking of its own.
	    server.remove(holder);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 19:
	{
	    // void setNew()
	    call.releaseInputStream();
	    server.setNew();
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 20:
	{
	    // void transfer(RemoteLockHolder, float, RemoteAccount)
	    RemoteLockHolder holder;
	    float amount;
	    RemoteAccount destination;
	    try {
		ObjectInput in = call.getInputStream();
		holder = (RemoteLockHolder) in.readObject();
		amount = in.readFloat();
		// The destination account is read last, after the holder and the float, following the
		// parameter order of transfer.
		destination = (RemoteAccount) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    // The account receives the holder, amount and destination exactly as they were read, with
	    // no range checks on the amount here.
	    server.transfer(holder, amount, destination);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	case 21:
	{
	    // void withdraw(RemoteLockHolder, float)
	    RemoteLockHolder holder;
	    float amount;
	    try {
		ObjectInput in = call.getInputStream();
		holder = (RemoteLockHolder) in.readObject();
		amount = in.readFloat();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
	        call.releaseInputStream();
	    }
	    // Any exception thrown by withdraw propagates before the normal result stream is opened.
	    server.withdraw(holder, amount);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    return;
	}
	default:
	    // Reached for any number outside 0 to 21, including negative numbers, and reported as a
	    // RemoteException.
	    throw new RemoteException("Method number out of range");
	}
    }
}
