/*
 * Delivers messages on the given looper's thread to a callback held only weakly, so this handler
 * does not keep the callback alive; messages are dropped once it is collected.
 */
package ad.sdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards messages to a weakly referenced callback.
 */
public class WeakCallbackHandler extends Handler {

  public final WeakReference<Callback> callbackRef;

  public WeakCallbackHandler(Callback callback, Looper looper) {
    super(looper);
    this.callbackRef = new WeakReference<>(callback);
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // Reading the reference once into a local keeps the callback from being cleared between the
    // null check and the call.
    Callback handlerCallback = callbackRef.get();
    if (handlerCallback == null || message == null) return;
    handlerCallback.handleMessage(message);
  }
}
