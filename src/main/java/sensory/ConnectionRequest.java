package sensory;

/**
 * The parameters a ConnectionFactory connects with.
 */
public interface ConnectionRequest {
}
