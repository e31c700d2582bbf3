package ad.sdk.core.task;

import ad.sdk.core.impl.common.format.AdFormat;
import ad.sdk.core.model.AdTaskSpec;
import ad.sdk.core.util.Logger;

/** Hands an ad's click task to the SDK's task runner, which this project does not hold: it is logged. */
public class TaskDispatcher {

    public static void dispatch(AdFormat format, String packageName, AdTaskSpec task) {
        Logger.logVerbose("TaskDispatcher", "dispatch", format, packageName, task);
    }
}
