package sensory;

/**
 * A connection made by a ConnectionFactory.
 */
public interface Connection {
}
