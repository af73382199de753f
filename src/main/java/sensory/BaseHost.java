package sensory;

/**
 * Host whose calls do nothing, for fragments that are not attached.
 */
public class BaseHost implements HostCallbacks {

    @Override
    public void release() {
    }

    @Override
    public void restartRecognition() {
    }
}
