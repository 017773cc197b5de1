/*
 * Receives remote calls aimed at an Account and turns each one into a direct Java call on that
 * object. The caller of dispatch supplies the target, a RemoteCall, an operation number and an
 * interface hash. After the hash check, the number picks a switch case whose position matches the
 * signature at the same index in operations. Each case reads any arguments from the call's input
 * stream in parameter order, releases that stream, invokes the Account, then opens the result
 * stream and writes the return value if there is one. The static operations table and the fixed
 * hash are the only shared state.
 */
package bank.server;

/** RMI skeleton that dispatches remote calls to an {@link Account}. */
public final class Account_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Signature table indexed by operation number, 22 entries from 0 to 21, sorted alphabetically
     * by signature text. Reordering, inserting or removing an entry shifts every later index, so
     * the switch cases in dispatch would then call the wrong method.
     */
    private static java.rmi.server.Operation [] operations = {
	new java.rmi.server.Operation ("void addObserver(imaginary.util.RemoteObserver)"),
	new java.rmi.server.Operation ("int countObservers()"),
	new java.rmi.server.Operation ("void deleteObserver(imaginary.util.RemoteObserver)"),
	new java.rmi.server.Operation ("void deposit(imaginary.persist.RemoteLockHolder, float)"),
	new java.rmi.server.Operation ("java.lang.String getAccountType()"),
	new java.rmi.server.Operation ("float getBalance()"),
	new java.rmi.server.Operation ("bank.server.RemoteCustomer getCustomer()"),
	new java.rmi.server.Operation ("int getCustomerId()"),
	new java.rmi.server.Operation ("int getId()"),
	new java.rmi.server.Operation ("boolean hasChanged()"),
	new java.rmi.server.Operation ("boolean isDeleted()"),
	new java.rmi.server.Operation ("boolean isLocked()"),
	new java.rmi.server.Operation ("boolean isModified()"),
	new java.rmi.server.Operation ("boolean isNew()"),
	new java.rmi.server.Operation ("boolean isSaving()"),
	new java.rmi.server.Operation ("void notifyObservers()"),
	new java.rmi.server.Operation ("void notifyObservers(java.io.Serializable)"),
	new java.rmi.server.Operation ("void notifyObservers(java.rmi.Remote)"),
	new java.rmi.server.Operation ("void remove(imaginary.persist.RemoteLockHolder)"),
	new java.rmi.server.Operation ("void setNew()"),
	new java.rmi.server.Operation ("void transfer(imaginary.persist.RemoteLockHolder, float, bank.server.RemoteAccount)"),
	new java.rmi.server.Operation ("void withdraw(imaginary.persist.RemoteLockHolder, float)")
	};
    /**
     * Compared against the hash sent with each call, so a caller built against a different method
     * set is rejected before any argument is read.
     */
    private static final long interfaceHash = 3552714474421315128L;
    
    /**
     * Returns the shared static array itself, not a copy, so a change made by a caller is seen by
     * every later caller.
     */
    public java.rmi.server.Operation [] getOperations() {
	return operations;
    }
    /**
     * Any exception thrown by the Account method itself is not caught here and leaves dispatch
     * unchanged. Only stream failures are wrapped, as UnmarshalException on the argument side and
     * MarshalException on the return side.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.rmi.RemoteException, java.lang.Exception
    {
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	// A ClassCastException is thrown here if obj is not an Account, and nothing has been read from
	// the call at that point.
	bank.server.Account target = (bank.server.Account) obj;
	// Each case number equals the index of the matching signature in operations, for example 20 is
	// transfer and 21 is withdraw.
	switch (opnum) {
	case 0:
	    {
		imaginary.util.RemoteObserver observer;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    // A ClassNotFoundException from readObject is not an IOException, so it escapes this
		    // catch and leaves dispatch as is, though the finally block still releases the stream.
		    observer = (imaginary.util.RemoteObserver) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    // Runs in finally so the input stream is released whether reading succeeds or fails,
		    // and always before the target method runs.
		    theCall.releaseInputStream();
		}
		target.addObserver(observer);
		// Assert: end of arg phase
		try {
		    // With no return value, opening the result stream with true and writing nothing is
		    // what marks the call as completed normally.
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 1:
	    {
		// No-argument operations read nothing but still release the input stream before calling
		// the target.
		theCall.releaseInputStream();
		int result = target.countObservers();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    // Primitive results use the matching primitive write, so an int travels as four raw
		    // bytes rather than as a serialized object.
		    out.writeInt(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 2:
	    {
		imaginary.util.RemoteObserver observer;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    observer = (imaginary.util.RemoteObserver) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		target.deleteObserver(observer);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 3:
	    {
		imaginary.persist.RemoteLockHolder holder;
		float amount;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		    // The float is read as a primitive after the holder object, matching the parameter
		    // order in the deposit signature; reading them in the other order would misparse the
		    // stream.
		    amount = in.readFloat();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// Runs only after both arguments were read and the input released; if deposit throws, no
		// result stream is opened and the exception leaves dispatch.
		target.deposit(holder, amount);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 4:
	    {
		theCall.releaseInputStream();
		String result = target.getAccountType();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    // Object results such as this String go through writeObject, so a null return is
		    // written as a serialized null.
		    out.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 5:
	    {
		theCall.releaseInputStream();
		float result = target.getBalance();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    // The balance is written with writeFloat, keeping its float precision without wrapping
		    // it in an object.
		    out.writeFloat(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 6:
	    {
		theCall.releaseInputStream();
		bank.server.RemoteCustomer result = target.getCustomer();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    // The customer is written with writeObject, so whatever RemoteCustomer instance
		    // getCustomer returns, including null, is serialized into the result stream.
		    out.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 7:
	    {
		theCall.releaseInputStream();
		int result = target.getCustomerId();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeInt(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 8:
	    {
		theCall.releaseInputStream();
		int result = target.getId();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeInt(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 9:
	    {
		theCall.releaseInputStream();
		boolean result = target.hasChanged();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    // Boolean queries 9 through 14 all follow this shape: release input, call the getter,
		    // write one boolean.
		    out.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 10:
	    {
		theCall.releaseInputStream();
		boolean result = target.isDeleted();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 11:
	    {
		theCall.releaseInputStream();
		boolean result = target.isLocked();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 12:
	    {
		theCall.releaseInputStream();
		boolean result = target.isModified();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 13:
	    {
		theCall.releaseInputStream();
		boolean result = target.isNew();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 14:
	    {
		theCall.releaseInputStream();
		boolean result = target.isSaving();
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 15:
	    {
		theCall.releaseInputStream();
		// Operation 15 is the overload with no argument; 16 and 17 differ only in the type the
		// single argument is cast to after reading.
		target.notifyObservers();
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 16:
	    {
		java.io.Serializable argument;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    // The cast picks which notifyObservers overload is called below; a received object
		    // that is not Serializable throws ClassCastException after the stream is already
		    // released.
		    argument = (java.io.Serializable) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		target.notifyObservers(argument);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 17:
	    {
		java.rmi.Remote argument;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    // Cast to Remote so that the Remote overload of notifyObservers is chosen at compile
		    // time.
		    argument = (java.rmi.Remote) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		target.notifyObservers(argument);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 18:
	    {
		imaginary.persist.RemoteLockHolder holder;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		target.remove(holder);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 19:
	    {
		theCall.releaseInputStream();
		// setNew takes no arguments and returns nothing, so the call only changes the Account's
		// state and then signals completion.
		target.setNew();
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 20:
	    {
		imaginary.persist.RemoteLockHolder holder;
		float amount;
		bank.server.RemoteAccount destination;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		    amount = in.readFloat();
		    // Three arguments are read in signature order: lock holder object, primitive float,
		    // then destination account object.
		    destination = (bank.server.RemoteAccount) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// The destination is passed on as received through readObject, typed as RemoteAccount.
		target.transfer(holder, amount, destination);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	case 21:
	    {
		imaginary.persist.RemoteLockHolder holder;
		float amount;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    holder = (imaginary.persist.RemoteLockHolder) in.readObject();
		    amount = in.readFloat();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// Withdraw reads the same holder-then-float argument layout as deposit in case 3.
		target.withdraw(holder, amount);
		// Assert: end of arg phase
		try {
		    theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	default:
	    // Reached for any operation number outside 0 to 21; the input stream has not been read or
	    // released on this path.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
