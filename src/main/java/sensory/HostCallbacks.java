package sensory;

/**
 * Calls a hosted fragment makes on its activity: release resources, or restart the recognition
 * fragment shown in the container.
 */
public interface HostCallbacks {

    void release();

    void restartRecognition();
}
