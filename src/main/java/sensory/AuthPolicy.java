package sensory;

import com.veldenia.vvlock.model.AuthLevel;

/**
 * Supplies an auth level and whether liveness is checked.
 */
public abstract class AuthPolicy {
    public abstract AuthLevel getAuthLevel();
    public abstract boolean isLivenessEnabled();
}
