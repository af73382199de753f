package sensory;

import com.veldenia.vvlock.model.AuthLevel;

/**
 * Supplies an auth level and whether it applies.
 */
public abstract class AuthPolicy {
    public abstract AuthLevel getAuthLevel();
    public abstract boolean isEnabled();
}
