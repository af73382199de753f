/*
 * An empty package-private class with no members or behavior.
 */
package sensory;

final class UsageComparators {
}
