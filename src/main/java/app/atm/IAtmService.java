/*
 * Declares the client side of a Binder interface to an ATM device service, and Proxy implements it
 * by turning each method call into a synchronous transaction on a remote IBinder. Every proxy call
 * follows the same steps: obtain a request Parcel and a reply Parcel, write the interface
 * descriptor and any argument, send a fixed transaction code, rethrow any exception the service
 * wrote into the reply, read a String result where the method returns one, then recycle both
 * parcels. Calls whose signatures do not declare RemoteException pass it through sneakyThrow, so
 * it still reaches the caller, but unchecked.
 */
package app.atm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * getSerialNumber, getStatus, start and reset declare RemoteException, so Binder failures there
 * are checked; every other method still throws it through Proxy, but unchecked.
 */
public interface IAtmService extends IInterface {
    void registerListener(IAtmServiceListener listener);
    void unregisterListener(IAtmServiceListener listener);
    String getLastError();
    String getFirmwareVersion();
    String getSerialNumber() throws RemoteException;
    String getMacAddress();
    String getIpAddress();
    String getDeviceInfo();
    String getSdkVersion();
    String getModel();
    String getState();
    String getStatus() throws RemoteException;
    void start() throws RemoteException;
    void reset() throws RemoteException;
    String runSelfTest();
    String sendCommand(String text);

    /**
     * Stub is abstract and extends Binder, so any instance must come from a subclass that supplies
     * the IAtmService methods; here it only carries Proxy and defaultTransaction.
     */
    abstract class Stub extends Binder implements IAtmService {
        public static final int defaultTransaction = 0;

        public static final class Proxy implements IAtmService {
            /**
             * This is the service's binder: every call transacts on it and asBinder returns it, so
             * it must be non-null before any method is used.
             */
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerListener(IAtmServiceListener listener) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The descriptor goes first, before any argument, in every request; this is
                    // the same layout that IAtmServiceListener.Stub checks with enforceInterface
                    // on its own side.
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    // writeStrongInterface sends the listener's binder so that the service can
                    // call back into this process; a null listener is written as a null binder.
                    data.writeStrongInterface(listener);
                    // Flags 0 makes the call synchronous, so transact blocks until the service has
                    // filled reply; code 6 here and code 5 in unregisterListener must match the
                    // numbering the service dispatches on.
                    remote.transact(6, data, reply, 0);

                    // readException rethrows any exception the service recorded in the reply, so
                    // it must run before any result is read; otherwise the exception header would
                    // be read as data.
                    reply.readException();
                } catch (RemoteException e) {
                    // sneakyThrow never returns a value; the throw keyword only tells the compiler
                    // this path ends, which is also what keeps result definitely assigned in the
                    // getters.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels go back to the pool on every path, including exceptions, and
                    // must not be touched after recycle.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(IAtmServiceListener listener) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    data.writeStrongInterface(listener);
                    remote.transact(5, data, reply, 0);

                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLastError() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(1, data, reply, 0);

                    reply.readException();
                    // The result is null if the service wrote a null string.
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getSdkVersion() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(2, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getFirmwareVersion() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(23, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String sendCommand(String text) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    // The command text follows the descriptor as the call's only argument; a null
                    // text is written as a null string.
                    data.writeString(text);
                    remote.transact(24, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                // Unlike the getters that catch, this one lets a RemoteException from transact or
                // readException propagate as declared, and finally still recycles both parcels.
                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(25, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getState() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(32, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(27, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(10, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String runSelfTest() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    // Although runSelfTest takes no parameter, it always sends the fixed string
                    // -test as the request's argument under code 26.
                    data.writeString("-test");
                    remote.transact(26, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getDeviceInfo() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(29, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getModel() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(28, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(31, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            // Codes 3 and 4 are unused by the calls above; the service's numbering for these two is not known.
            @Override
            public String getMacAddress() {
                return readString(3);
            }

            @Override
            public String getIpAddress() {
                return readString(4);
            }

            /**
             * This helper performs the descriptor, transact, readException and readString sequence
             * for calls with no argument, parameterised by code; for example, getMacAddress passes
             * 3, so the request carries only the descriptor under code 3. Returning inside try is
             * safe for the parcels because finally recycles them before the value leaves.
             */
            private String readString(int code) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.atmservicelibrary.IATMServiceInterface");
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // At the call site T is inferred as RuntimeException, and the cast is erased at
                // runtime, so the original RemoteException object is thrown unchanged with its
                // stack trace and the declared return value is never produced.
                throw (T) thrown;
            }
        }
    }
}
