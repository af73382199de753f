/*
 * Turns protection on or off; the reset confirmation calls it with false.
 */
package sensory;

public interface ProtectionSetter {
	void setProtectionEnabled(boolean enabled);
}
