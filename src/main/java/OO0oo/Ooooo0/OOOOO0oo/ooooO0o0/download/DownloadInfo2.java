/*
 * A status message for one download task: a task id, a status code, and either an attempt count or
 * a URL, read back through native getters. DownloadManager2 receives these as EventBus events on
 * the main thread.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.download;

import android.support.util._7HytEYV;

public class DownloadInfo2
{
    public long taskId;
    public int status;
    public int attempt;
    public String url;

    /**
     * The three attempt constructors differ only in the type of the last argument, which none of
     * them store; url stays null for them.
     */
    public DownloadInfo2(final long taskId, final int status, final int attempt, final int extra) {
    	this.taskId = taskId;
    	this.status = status;
    	this.attempt = attempt;
    }

    public DownloadInfo2(final long taskId, final int status, final int attempt, final long extra) {
    	this.taskId = taskId;
    	this.status = status;
    	this.attempt = attempt;
    }

    public DownloadInfo2(final long taskId, final int status, final int attempt, final String extra) {
    	this.taskId = taskId;
    	this.status = status;
    	this.attempt = attempt;
    }

    /**
     * This URL form leaves attempt at its default of 0.
     */
    public DownloadInfo2(final long taskId, final int status, final String url) {
    	this.taskId = taskId;
    	this.status = status;
    	this.url = url;
    }

    public native long getTaskId();

    public native int getStatus();

    public native String getUrl();

    public native int getAttempt();

    static {
    	_7HytEYV.classes2Init0(345);
    }
}
