/*
 * Receives callbacks from the ATM service through Stub, a Binder that registers its descriptor in
 * its constructor and decodes incoming transactions in onTransact. Code FIRST_CALL_TRANSACTION
 * carries an int state that is only logged. Code 2 carries a connection flag, and when that flag
 * is nonzero the handler asks the enclosing HardwareManager for the service and calls reset on it.
 */
package app.atm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.hardware.HardwareManager;

public interface IAtmServiceListener extends IInterface {

    abstract class Stub extends Binder implements IAtmServiceListener {

        public Stub() {
            attachInterface(this, "com.atmservicelibrary.IATMServiceListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes are checked, so system transactions such as
            // INTERFACE_TRANSACTION are answered without a descriptor; a mismatched descriptor
            // makes enforceInterface throw.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.atmservicelibrary.IATMServiceListener");
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.atmservicelibrary.IATMServiceListener");
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    int state = data.readInt();
                    Log.d("HardwareManager", "onATMServiceEvent: " + state);
                    reply.writeNoException();
                    return true;
                }
                case 2: { // TRANSACTION_onHotPlugEvent
                    boolean connected = data.readInt() != 0;
                    // The cast requires this instance to be a HardwareManager.AtmListener; any
                    // other Stub subclass that receives code 2 fails with ClassCastException.
                    HardwareManager.AtmListener listener = (HardwareManager.AtmListener) this;
                    Log.d("HardwareManager", "onHotPlugEvent: " + connected);
                    if (connected) {
                        Log.d("HardwareManager", "onHotPlugEvent: turn TV to our input");
                        IAtmService service = listener.outer.getService();
                        if (service != null) {
                            // reset runs synchronously on the Binder thread that is handling this
                            // callback, and any RemoteException it throws propagates out of
                            // onTransact.
                            service.reset();
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
            }
            // Unrecognised codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
