/*
 * Adapts a DownloadWorker to CallbackToFutureAdapter.Resolver, so getFuture can build a
 * ListenableFuture for it. attachCompleter is invoked with that future's completer.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.download;

import android.support.util._7HytEYV;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WorkResolver implements CallbackToFutureAdapter.Resolver
{
    public final DownloadWorker worker;

    public WorkResolver(final DownloadWorker worker) {
    	this.worker = worker;
    }

    /**
     * CallbackToFutureAdapter uses the object returned here only as a debug label for the future.
     */
    @Override
    public final native Object attachCompleter(final CallbackToFutureAdapter.Completer p0);

    static {
    	_7HytEYV.classes2Init0(789);
    }
}
