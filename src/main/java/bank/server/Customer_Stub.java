/*
 * Lets a remote client work with a customer through a local proxy. Each method opens a call on the
 * inherited RemoteRef using its position in the operations table and the interface hash, writes
 * any arguments, invokes, and reads the reply. The names, id, accounts and account set come back
 * as objects or ints, and the observer and persistence methods follow the same pattern. Only
 * remove declares a checked exception beyond RemoteException: LockException, which is rethrown
 * unchanged. Failures while writing arguments, reading replies or invoking become
 * MarshalException, UnmarshalException or UnexpectedException.
 */
package bank.server;

/**
 * Implements the customer, persistence and observer interfaces, so a client can hold this same
 * proxy under any of them.
 */
final public class Customer_Stub
		extends java.rmi.server.RemoteStub
		implements RemoteCustomer, imaginary.persist.RemotePersistent, imaginary.util.RemoteObservable, java.rmi.Remote {
	/**
	 * Sorted by signature and indexed by position. getAccounts is entry 4, so its call passes 4,
	 * and adding a method before it would shift that number.
	 */
	private static java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("void addObserver(imaginary.util.RemoteObserver)"),
		new java.rmi.server.Operation("int countObservers()"),
		new java.rmi.server.Operation("void deleteObserver(imaginary.util.RemoteObserver)"),
		new java.rmi.server.Operation("bank.server.RemoteAccountSet getAccountSet()"),
		new java.rmi.server.Operation("bank.server.RemoteAccount getAccounts()[]"),
		new java.rmi.server.Operation("java.lang.String getFirstName()"),
		new java.rmi.server.Operation("int getId()"),
		new java.rmi.server.Operation("java.lang.String getLastName()"),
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
		new java.rmi.server.Operation("void setNew()")
	};
	
	/**
	 * Passed with the operation index on every call made below.
	 */
	private static final long interfaceHash = -1545837882421110274L;
	
	/**
	 * Leaves ref unset; the methods below need the reference that the other constructor supplies.
	 */
	public Customer_Stub() {
		super();
	}
	
	/**
	 * Keeps the reference through which each method opens, invokes and finishes its call.
	 */
	public Customer_Stub(java.rmi.server.RemoteRef ref) {
		super(ref);
	}
	
	/**
	 * Operation 0 writes the observer as an object and returns nothing.
	 */
	public void addObserver(imaginary.util.RemoteObserver o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
        // Argument writing is kept apart so that its failure becomes MarshalException before any
        // invoke.
        try {
        	java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(o);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("Error marshaling arguments", e);
        }
        // RemoteException from the invocation passes through unchanged.
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        // done is reached only when invoke succeeded.
        ref.done(call);
	}
	
	/**
	 * Operation 1 has no arguments; the observer count is read as an int after invoke returns.
	 */
	public int countObservers() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        // A separate try makes a failed read of the reply an UnmarshalException, distinct from
        // invocation failures.
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readInt();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            // done ends the call whether or not the reply was read.
            ref.done(call);
        }
	}
	
	/**
	 * Operation 2 mirrors addObserver with one object argument.
	 */
	public void deleteObserver(imaginary.util.RemoteObserver o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
        try {
        	java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(o);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
	}
	
	/**
	 * Operation 3 reads the returned object and casts it to RemoteAccountSet; on the server this
	 * is the customer's AccountSet.
	 */
	public bank.server.RemoteAccountSet getAccountSet() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return (bank.server.RemoteAccountSet) in.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("Return value class not found",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 4. The cast to RemoteAccount[] works because Customer.getAccounts gives its array
	 * that runtime type through Arrays.copyOf. A plain RemotePersistent[] would fail the cast and
	 * surface as UnexpectedException.
	 */
	public bank.server.RemoteAccount[] getAccounts() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return (bank.server.RemoteAccount[]) in.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("Return value class not found",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 5 reads the first name as an object cast to String.
	 */
	public java.lang.String getFirstName() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return (java.lang.String) in.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("Return value class not found",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 6 here, while an account proxy sends 8 for getId, because each table has its own
	 * method list.
	 */
	public int getId() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readInt();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 7 reads the last name the same way as the first.
	 */
	public java.lang.String getLastName() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return (java.lang.String) in.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("Return value class not found",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operations 8 to 13 are boolean queries with no arguments; each reads one boolean and ends
	 * the call in finally.
	 */
	public boolean hasChanged() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readBoolean();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 9, a boolean query.
	 */
	public boolean isDeleted() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readBoolean();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 10, a boolean query.
	 */
	public boolean isLocked() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readBoolean();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 11, a boolean query.
	 */
	public boolean isModified() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readBoolean();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 12, a boolean query.
	 */
	public boolean isNew() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readBoolean();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 13, the last boolean query.
	 */
	public boolean isSaving() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			return in.readBoolean();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            ref.done(call);
        }
	}
	
	/**
	 * Operation 14 sends and returns nothing, so it only invokes and finishes.
	 */
	public void notifyObservers() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
	}
	
	/**
	 * Operation 15 writes its Serializable argument through writeObject.
	 */
	public void notifyObservers(java.io.Serializable o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
        try {
        	java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(o);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
	}
	
	/**
	 * Operation 16 takes a Remote argument; only its index and parameter type set it apart from
	 * operation 15.
	 */
	public void notifyObservers(java.rmi.Remote o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
        try {
        	java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(o);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
	}
	
	/**
	 * Operation 17 writes session as the lock holder. On the server, Customer.remove locks the
	 * customer and then each account for it, so LockException can come from any of those locks.
	 */
	public void remove(imaginary.persist.RemoteLockHolder session) throws imaginary.persist.LockException, java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
        try {
        	java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(session);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
		} catch (imaginary.persist.LockException e) {
            throw e;
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        // After a successful remove, the server has already taken the customer out of its
        // CustomerSet by the time done runs.
        ref.done(call);
	}
	
	/**
	 * Operation 18 has no arguments and no result.
	 */
	public void setNew() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
	}
}
