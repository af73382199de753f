/*
 * Common type for list entries; each reports an int view type that an adapter can use to choose
 * the row layout.
 */
package sensory;

public interface ListEntry {
  int getViewType();
}
