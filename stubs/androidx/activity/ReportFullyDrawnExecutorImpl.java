// Stand-in for the library's report-fully-drawn executor of a component activity, for its pending task; androidx.activity.LibraryRunnable runs the task once.
package androidx.activity;

public final class ReportFullyDrawnExecutorImpl {
    public Runnable currentRunnable;
}
