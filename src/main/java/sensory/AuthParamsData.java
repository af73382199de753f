/*
 * Immutable value holding an authentication level and a liveness flag, returned through the
 * AuthPolicy getters; the constructor rejects a null level, and equality and hashing cover both
 * fields.
 */
package sensory;

import com.veldenia.vvlock.model.AuthLevel;

public final class AuthParamsData extends AuthPolicy {
    private final AuthLevel securityLevel;
    private final boolean liveness;

    public AuthParamsData(final AuthLevel securityLevel, final boolean liveness) {
        if (securityLevel == null) {
            throw new NullPointerException("Null securityLevel");
        }
        this.securityLevel = securityLevel;
        this.liveness = liveness;
    }

    @Override
    public AuthLevel getAuthLevel() {
        return securityLevel;
    }

    @Override
    public boolean isLivenessEnabled() {
        return liveness;
    }

    @Override
    public String toString() {
        return "AuthParamsData{securityLevel=" + securityLevel + ", liveness=" + liveness + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any AuthPolicy, not just this class, so an instance equals another
        // implementation that reports the same level and liveness flag.
        if (o instanceof AuthPolicy) {
            final AuthPolicy other = (AuthPolicy) o;
            return securityLevel.equals(other.getAuthLevel()) && liveness == other.isLivenessEnabled();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the level's hash with a multiplier, then XORs in one constant for true and a
        // different one for false liveness.
        final int h = 1000003 * (securityLevel.hashCode() ^ 0xf4243);
        return (liveness ? 1231 : 1237) ^ h;
    }
}
