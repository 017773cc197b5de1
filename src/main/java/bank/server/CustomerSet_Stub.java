/*
 * Client-side proxy for a remote CustomerSet: each method packages its call, sends it through the
 * inherited remote reference and unpacks the answer. A method first asks ref for a new call tagged
 * with its operation number and the interface hash. It then writes any argument to the call's
 * output stream, has ref invoke the call, reads a return value if there is one, and tells ref the
 * call is done. Operation numbers and the operations table have to match the receiving skeleton's
 * switch, so addObserver sent as opnum 0 lands in that skeleton's case 0.
 */
package bank.server;

final public class CustomerSet_Stub
		extends java.rmi.server.RemoteStub
		implements RemoteCustomerSet, imaginary.persist.RemotePersistentSet, imaginary.util.RemoteObservable, java.rmi.Remote {
	/**
	 * Same signatures in the same order as the skeleton's table; newCall receives this array
	 * together with the index of the method being called.
	 */
	private static java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("void addObserver(imaginary.util.RemoteObserver)"),
		new java.rmi.server.Operation("int countObservers()"),
		new java.rmi.server.Operation("void deleteObserver(imaginary.util.RemoteObserver)"),
		new java.rmi.server.Operation("imaginary.persist.RemotePersistent getPersistents()[]"),
		new java.rmi.server.Operation("boolean hasChanged()"),
		new java.rmi.server.Operation("void notifyObservers()"),
		new java.rmi.server.Operation("void notifyObservers(java.io.Serializable)"),
		new java.rmi.server.Operation("void notifyObservers(java.rmi.Remote)")
	};
	
	/**
	 * Sent with every call so the receiving side can reject a stub built for a different set of
	 * methods. It must equal the skeleton's value.
	 */
	private static final long interfaceHash = -7820449106532026255L;
	
	/**
	 * Leaves the inherited ref unset. Every method below calls ref.newCall, so a stub made this
	 * way can only be used once it carries a reference.
	 */
	public CustomerSet_Stub() {
		super();
	}
	
	/**
	 * All remote traffic of this stub goes through the reference passed here.
	 */
	public CustomerSet_Stub(java.rmi.server.RemoteRef ref) {
		super(ref);
	}
	
	public void addObserver(imaginary.util.RemoteObserver o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
        try {
        	java.io.ObjectOutput out = call.getOutputStream();
			// The argument is serialized before the call is sent; an IOException here ends the
			// method with MarshalException and invoke is never reached.
			out.writeObject(o);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            // A RemoteException, including one reporting a failure on the server side, is passed
            // on unchanged.
            throw e;
        } catch (Exception e) {
            // The interface methods declare only RemoteException, so any other exception from
            // invoke is wrapped in UnexpectedException.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        // Frees the call once the void call has returned; nothing is read back.
        ref.done(call);
	}
	
	public int countObservers() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
        try {
            ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        try {
			java.io.ObjectInput in = call.getInputStream();
			// Must read the same primitive type the skeleton wrote with writeInt, or the result
			// would be misread.
			return in.readInt();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("Error unmarshaling return",
                                            e);
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        } finally {
            // In finally, so the call is released whether the return value was read or
            // unmarshaling failed.
            ref.done(call);
        }
	}
	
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
	
	public imaginary.persist.RemotePersistent[] getPersistents() throws java.rmi.RemoteException {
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
			// The cast relies on the skeleton having written a RemotePersistent array; a class
			// that cannot be found on this side surfaces as UnmarshalException.
			return (imaginary.persist.RemotePersistent[]) in.readObject();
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
	
	public boolean hasChanged() throws java.rmi.RemoteException {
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
			// Read with readBoolean to match the skeleton's writeBoolean for opnum 4.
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
	
	public void notifyObservers() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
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
	 * Overload for Serializable arguments, sent as opnum 6. The Remote overload below uses opnum
	 * 7, and the skeleton casts the decoded argument according to that number.
	 */
	public void notifyObservers(java.io.Serializable o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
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
	
	public void notifyObservers(java.rmi.Remote o) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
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
}
