// Stand-in for a library thread helper that the app reaches under the shrunk name d2.a_2: a thread
// that runs the given callback.
package d2;

import app.functions.Callback;

public final class a_2 extends Thread {

    private final Callback task;

    public a_2(Callback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
