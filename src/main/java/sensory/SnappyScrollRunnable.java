package sensory;

import com.veldenia.tsapplock.ui.widget.SnappyRecyclerView$1;

/**
 * Holds owner until run, then calls SnappyRecyclerView$1.snap(owner) once per run.
 */
final public class SnappyScrollRunnable implements Runnable {

    private final SnappyRecyclerView$1 owner;

    private SnappyScrollRunnable(SnappyRecyclerView$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(SnappyRecyclerView$1 owner) {
        return new SnappyScrollRunnable(owner);
    }

    @Override
    public void run() {
        SnappyRecyclerView$1.snap(owner);
    }
}
