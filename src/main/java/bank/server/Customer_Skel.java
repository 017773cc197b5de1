/*
 * Receives remote calls for a Customer and runs them as local calls on that object. dispatch
 * checks the interface hash, casts the target to Customer and branches on the operation number.
 * Cases that take an argument read it from the call's input stream, and every case releases that
 * stream before touching the Customer. The Customer method then runs, and the result stream is
 * opened with the return value written in its own type. Besides the observer operations, the table
 * exposes the customer's name, id and account lookups, several status queries, remove and setNew.
 */
package bank.server;

final public class Customer_Skel implements java.rmi.server.Skeleton {
	/**
	 * Nineteen entries, so valid operation numbers run from 0 to 18, and each number is both the
	 * index here and the case label in dispatch. For example, opnum 17 names void
	 * remove(imaginary.persist.RemoteLockHolder), and case 17 reads one RemoteLockHolder. Entries
	 * are sorted by method name, so inserting one in the middle shifts every later number and must
	 * be matched on the calling side.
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
	 * Differs from the CustomerSet skeleton's hash, so a call built for that other table is
	 * refused here with SkeletonMismatchException.
	 */
	private static final long interfaceHash = -1545837882421110274L;
	
	public java.rmi.server.Operation[] getOperations() {
		return operations;
	}
	
	/**
	 * Exceptions from the Customer method are not caught and leave dispatch unchanged. Only stream
	 * failures are converted, into MarshalException or UnmarshalException.
	 */
	public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall call, int opnum, long hash)
			throws java.rmi.RemoteException, Exception
	{
        if (hash != interfaceHash)
            throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");

        // Anything that is not a Customer fails this cast before any argument is read.
        Customer server = (Customer) remote;
        switch (opnum) {
            case 0: {
                	imaginary.util.RemoteObserver o;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // Only IOException is converted; a ClassNotFoundException from readObject
                    // leaves through the throws clause.
                    o = (imaginary.util.RemoteObserver) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException(
                        "Error unmarshaling arguments", e);
                } finally {
                    // Released even if reading failed, and always before addObserver runs.
                    call.releaseInputStream();
                }
                server.addObserver(o);
                try {
                	// Opening the result stream with true reports a normal return; void operations
                	// write nothing after it.
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 1: {
                call.releaseInputStream();
                int ret = server.countObservers();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeInt(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 2: {
                	imaginary.util.RemoteObserver o;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    o = (imaginary.util.RemoteObserver) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException(
                        "Error unmarshaling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.deleteObserver(o);
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 3: {
                call.releaseInputStream();
                // Sent through writeObject, like the account array and the two name strings in
                // cases 4, 5 and 7, so a null result is sent as null.
                bank.server.RemoteAccountSet ret = server.getAccountSet();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 4: {
                call.releaseInputStream();
                // The account array is written as one object, so its length and elements travel
                // together.
                bank.server.RemoteAccount[] ret = server.getAccounts();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 5: {
                call.releaseInputStream();
                java.lang.String ret = server.getFirstName();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 6: {
                call.releaseInputStream();
                int ret = server.getId();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					// The id goes out with writeInt, so the caller must read it with readInt.
					out.writeInt(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 7: {
                call.releaseInputStream();
                java.lang.String ret = server.getLastName();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 8: {
                call.releaseInputStream();
                boolean ret = server.hasChanged();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					// Cases 8 to 13 share one shape: no argument, then one boolean status read
					// from the Customer and written with writeBoolean.
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 9: {
                call.releaseInputStream();
                boolean ret = server.isDeleted();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 10: {
                call.releaseInputStream();
                boolean ret = server.isLocked();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 11: {
                call.releaseInputStream();
                boolean ret = server.isModified();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 12: {
                call.releaseInputStream();
                boolean ret = server.isNew();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 13: {
                call.releaseInputStream();
                boolean ret = server.isSaving();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 14: {
                call.releaseInputStream();
                // Cases 14, 15 and 16 are the three notifyObservers overloads. The case number
                // alone decides whether the argument is read as nothing, as a Serializable or as a
                // Remote.
                server.notifyObservers();
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 15: {
                	java.io.Serializable o;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    o = (java.io.Serializable) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException(
                        "Error unmarshaling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.notifyObservers(o);
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 16: {
                	java.rmi.Remote o;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    o = (java.rmi.Remote) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException(
                        "Error unmarshaling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.notifyObservers(o);
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 17: {
                	imaginary.persist.RemoteLockHolder session;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The single argument of remove is cast to RemoteLockHolder. An object of
                    // another type fails with ClassCastException, not UnmarshalException, because
                    // only IOException is converted.
                    session = (imaginary.persist.RemoteLockHolder) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException(
                        "Error unmarshaling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // remove runs only after the lock-holder argument has been read and the input
                // stream released.
                server.remove(session);
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 18: {
                // setNew takes no argument, so the input stream is released straight away.
                call.releaseInputStream();
                server.setNew();
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            default:
                // Any opnum below 0 or above 18 ends here.
                throw new java.rmi.RemoteException("Method number out of range");
        }
	
	}
}
