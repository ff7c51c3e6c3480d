package app.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of a bound service's binder: the remote binder and the interface descriptor its calls carry.
 */
public abstract class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    protected BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
