// Stand-in for the library's process-wide lifecycle owner: its started and resumed counts, whether ON_PAUSE and ON_STOP were sent, and its registry.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
