// Stand-in for a library holder of one pending task, reached under the shrunk name androidx.activity.m_2; androidx.activity.d_2 runs the task once.
package androidx.activity;

public final class m_2 {
    public Runnable b;
}
