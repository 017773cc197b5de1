/*
 * Receives incoming remote calls for a CustomerSet and turns each one into a local method call.
 * The RMI runtime hands dispatch four things: the target object, the open call, an operation
 * number and an interface hash. dispatch checks the hash, reads any argument from the call's input
 * stream and releases that stream. It then runs the matching CustomerSet method and opens the
 * result stream to write the return value. Operation numbers index the operations table, which has
 * to list the same signatures in the same order as the stub that sends them.
 */
package bank.server;

final public class CustomerSet_Skel implements java.rmi.server.Skeleton {
	/**
	 * The index in this array is the operation number used in dispatch: 0 is addObserver and 3 is
	 * getPersistents. The three notifyObservers overloads take 5, 6 and 7 and are told apart only
	 * by parameter type. Reordering entries without renumbering the switch cases and the stub
	 * would route calls to the wrong method.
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
	 * Compared against the hash each call carries, and it holds the same value as the stub's
	 * constant. A call whose hash differs is refused before any argument is read.
	 */
	private static final long interfaceHash = -7820449106532026255L;
	
	public java.rmi.server.Operation[] getOperations() {
		return operations;
	}
	
	/**
	 * Exceptions thrown by the CustomerSet method itself are not caught here, so they leave
	 * dispatch unchanged and the runtime passes them back to the caller.
	 */
	public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall call, int opnum, long hash)
			throws java.rmi.RemoteException, Exception
	{
        if (hash != interfaceHash)
            throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");

        // Fails with ClassCastException if the object handed in is not a CustomerSet, before any
        // stream is touched.
        CustomerSet server = (CustomerSet) remote;
        switch (opnum) {
            case 0: {
                	imaginary.util.RemoteObserver o;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // Only IOException is turned into UnmarshalException; a ClassNotFoundException
                    // from readObject leaves through the throws Exception clause.
                    o = (imaginary.util.RemoteObserver) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException(
                        "Error unmarshaling arguments", e);
                } finally {
                    // Released in finally so the input side is freed even when reading fails, and
                    // always before the server method runs.
                    call.releaseInputStream();
                }
                server.addObserver(o);
                try {
                	// Opening the result stream with true marks a normal return; for void methods
                	// nothing is written after it.
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 1: {
                // There are no arguments to read, so the input stream is released at once.
                call.releaseInputStream();
                int ret = server.countObservers();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					// Primitive results are written with the matching primitive method, so the
					// stub must read them back with readInt or readBoolean in the same type.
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
                imaginary.persist.RemotePersistent[] ret = server.getPersistents();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					// The array result goes through writeObject, so a null array is sent as null.
					out.writeObject(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 4: {
                call.releaseInputStream();
                boolean ret = server.hasChanged();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 5: {
                call.releaseInputStream();
                server.notifyObservers();
                try {
                	call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
                break;
            }
            case 6: {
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
            case 7: {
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
            default:
                // Reached for any opnum outside 0 to 7, that is, beyond the operations table.
                throw new java.rmi.RemoteException("Method number out of range");
        }
	
	}
}
