package app.core.framework.base.service.api;

import android.app.Application;
import android.content.Context;

import app.ui.callback.FinishCallback;

/** The start-up service: told of the app and its context, and of who waits for the start. */
public interface InitService {
    void attachApplication(Application app);

    void registerCallback(FinishCallback cb);

    void attachContext(Context context);
}
