/*
 * Serves as the server-side RMI skeleton for a `CheckingAccount`: it unpacks an incoming remote
 * call, invokes the matching method on the local object, and writes the result back. `dispatch`
 * first checks that the caller's interface hash matches, then uses the operation number as an
 * index into the `operations` table and runs the matching `case`. Each `case` reads its arguments
 * from the call's input stream and releases that stream. It then invokes the method, opens the
 * result stream with the success flag, and writes any return value. The argument and return
 * layouts must mirror what the client stub writes and reads, in the same order and with the same
 * primitive or object encodings.
 */
package bank.server;

/**
 * Keeps no per-call state: the only fields are static, so one instance can serve any number of
 * calls.
 */
public final class CheckingAccount_Skel implements java.rmi.server.Skeleton
{
    /**
     * Array position is the operation number that `dispatch` switches on; inserting, removing or
     * reordering an entry shifts every later number and must be matched in both the `switch` and
     * the client stub. The overloads of `notifyObservers` get separate entries (15, 16, 17).
     */
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addObserver(imaginary.util.RemoteObserver)"),
	new java.rmi.server.Operation("int countObservers()"),
	new java.rmi.server.Operation("void deleteObserver(imaginary.util.RemoteObserver)"),
	new java.rmi.server.Operation("void deposit(imaginary.persist.RemoteLockHolder, float)"),
	new java.rmi.server.Operation("java.lang.String getAccountType()"),
	new java.rmi.server.Operation("float getBalance()"),
	new java.rmi.server.Operation("bank.server.RemoteCustomer getCustomer()"),
	new java.rmi.server.Operation("int getCustomerId()"),
	new java.rmi.server.Operation("int getId()"),
	new java.rmi.server.Operation("boolean hasChanged()"),
	new java.rmi.server.Operation("boolean isDeleted()"),
	new java.rmi.server.Operation("boolean isLocked()"),
	new java.rmi.server.Operation("boolean isModified()"),
	new java.rmi.server.Operation("boolean isNew()"),
	new java.rmi.server.Operation("boolean isSaving()"),
	new java.rmi.server.Operation("void notifyObservers()"),
	new java.rmi.server.Operation("void notifyObservers(java.io.Serializable)"),
	new java.rmi.server.Operation("void notifyObservers(java.rmi.Remote)"),
	new java.rmi.server.Operation("void remove(imaginary.persist.RemoteLockHolder)"),
	new java.rmi.server.Operation("void setNew()"),
	new java.rmi.server.Operation("void transfer(imaginary.persist.RemoteLockHolder, float, bank.server.RemoteAccount)"),
	new java.rmi.server.Operation("void withdraw(imaginary.persist.RemoteLockHolder, float)")};
    
    /**
     * Every call must carry exactly this hash, or `dispatch` rejects it before reading any
     * arguments.
     */
    private static final long interfaceHash = 3552714474421315128L;
    
    /**
     * Returns the static array itself, so a caller that writes into it changes the table seen by
     * every later call.
     */
    public java.rmi.server.Operation[] getOperations()
    {
	return operations;
    }
    
    /**
     * Declares `Exception` so that exceptions from the invoked account methods, and
     * `ClassNotFoundException` from `readObject`, propagate to the caller of `dispatch` unwrapped.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, java.lang.Exception
    {
	// The hash is checked first so that a client built against a different interface never has its
	// argument bytes misread by the wrong decoding.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	// If `obj` is not a `CheckingAccount`, this cast throws `ClassCastException` before any stream
	// is touched.
	CheckingAccount server = (CheckingAccount) obj;
	// An operation number outside 0 to 21 reaches `default`; each number decodes only the
	// arguments its `operations` entry lists.
	switch (opnum) {
	case 0: // addObserver(RemoteObserver)
	    {   
		// Prepare user arguments
		imaginary.util.RemoteObserver observer;
		// Arguments are read inside `try`/`finally` so the input stream is released whether
		// decoding succeeds or throws.
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The cast fails with `ClassCastException` if the stream holds an object of another
		    // type. That exception and `ClassNotFoundException` are not caught here, but the
		    // `finally` still releases the stream.
		    observer = (imaginary.util.RemoteObserver) in.readObject();
		} catch (java.io.IOException e) {
		    // Only I/O failures are wrapped, keeping the cause so the caller can see why decoding
		    // failed.
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    // The release happens before the account method runs, so the input side is closed even
		    // if that method throws.
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.addObserver(observer);
		
		// Marshal user return
		try {
		    // A void method still opens the result stream with `true` to signal a normal return,
		    // though nothing is written to it. If `addObserver` throws, this line is skipped and
		    // the exception leaves `dispatch`.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	// With no arguments, the input stream is released without being read, just before the method
	// is invoked.
	case 1: // countObservers()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		int returnValue = server.countObservers();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // The count is written as a raw `int`, not an object, so the stub must read it with
		    // `readInt`.
		    out.writeInt(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 2: // deleteObserver(RemoteObserver)
	    {   
		// Prepare user arguments
		imaginary.util.RemoteObserver observer;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    observer = (imaginary.util.RemoteObserver) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.deleteObserver(observer);
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 3: // deposit(RemoteLockHolder, float)
	    {   
		// Prepare user arguments
		imaginary.persist.RemoteLockHolder holder;
		float amount;
		try {
		    // The lock holder comes first and the amount second; reading them in the other order
		    // would misinterpret the bytes.
		    java.io.ObjectInput in = call.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		    // The amount travels as a raw `float`, so a value such as 25.5 is read back exactly as
		    // the stub's `writeFloat` sent it.
		    amount = in.readFloat();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.deposit(holder, amount);
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 4: // getAccountType()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		String returnValue = server.getAccountType();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // The account type string goes through `writeObject`, unlike the primitive returns of
		    // the neighbouring cases.
		    out.writeObject(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 5: // getBalance()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		float returnValue = server.getBalance();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // For example, opnum 5 selects `operations[5]`, `"float getBalance()"`; the balance,
		    // say 100.0, is written with `writeFloat` so the stub reads it back with `readFloat`.
		    out.writeFloat(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 6: // getCustomer()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		bank.server.RemoteCustomer returnValue = server.getCustomer();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // The customer is written as an object, matching the `RemoteCustomer` return type.
		    out.writeObject(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 7: // getCustomerId()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		int returnValue = server.getCustomerId();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeInt(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 8: // getId()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		int returnValue = server.getId();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeInt(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 9: // hasChanged()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		boolean returnValue = server.hasChanged();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // Each of the boolean status queries in cases 9 to 14 sends its answer as one
		    // primitive via `writeBoolean`.
		    out.writeBoolean(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 10: // isDeleted()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		boolean returnValue = server.isDeleted();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeBoolean(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 11: // isLocked()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		boolean returnValue = server.isLocked();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeBoolean(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 12: // isModified()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		boolean returnValue = server.isModified();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeBoolean(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 13: // isNew()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		boolean returnValue = server.isNew();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeBoolean(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 14: // isSaving()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		boolean returnValue = server.isSaving();
		
		// Marshal user return
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeBoolean(returnValue);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 15: // notifyObservers()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		server.notifyObservers();
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	// This overload receives its payload as a `Serializable` object. Case 17 has the same method
	// name but casts to `Remote`, and the cast decides which overload of `server.notifyObservers`
	// is invoked.
	case 16: // notifyObservers(Serializable)
	    {   
		// Prepare user arguments
		java.io.Serializable argument;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    argument = (java.io.Serializable) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.notifyObservers(argument);
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 17: // notifyObservers(Remote)
	    {   
		// Prepare user arguments
		java.rmi.Remote argument;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The argument is cast to `Remote`, so the call binds to the `Remote` overload even
		    // though case 16 uses the same method name.
		    argument = (java.rmi.Remote) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.notifyObservers(argument);
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 18: // remove(RemoteLockHolder)
	    {   
		// Prepare user arguments
		imaginary.persist.RemoteLockHolder holder;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // Only the lock holder is sent for a removal; no other argument is read.
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.remove(holder);
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 19: // setNew()
	    {   
		// Prepare user arguments
		
		call.releaseInputStream();
		// Make the remote call
		server.setNew();
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 20: // transfer(RemoteLockHolder, float, RemoteAccount)
	    {   
		// Prepare user arguments
		imaginary.persist.RemoteLockHolder holder;
		float amount;
		bank.server.RemoteAccount destination;
		try {
		    // Three arguments are decoded in a fixed order: the lock holder object, the amount as
		    // a raw `float`, then the destination account object. The stub must write them in
		    // exactly this sequence.
		    java.io.ObjectInput in = call.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		    amount = in.readFloat();
		    // The destination arrives as a `RemoteAccount`, so any account type implementing that
		    // interface can receive the transfer.
		    destination = (bank.server.RemoteAccount) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.transfer(holder, amount, destination);
		
		// Marshal user return
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	case 21: // withdraw(RemoteLockHolder, float)
	    {   
		// Prepare user arguments
		imaginary.persist.RemoteLockHolder holder;
		float amount;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		    // As with `deposit`, the amount follows the lock holder; both are read before the
		    // stream is released below.
		    amount = in.readFloat();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		
		// Make the remote call
		server.withdraw(holder, amount);
		
		// Marshal user return
		try {
		    // The result stream is opened only after `withdraw` returns normally; an exception
		    // from the account skips it and propagates.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
	    };
	    break;
	default:
	    // Reached when the number passed the hash check but has no `operations` entry; no stream
	    // has been read or released on this path.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
