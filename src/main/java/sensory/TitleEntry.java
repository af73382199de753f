/*
 * List entry with no data that reports view type 0, the counterpart of DividerEntry's type 1.
 */
package sensory;

public final class TitleEntry implements ListEntry {

  @Override
  public final int getViewType() {
    return 0;
  }

}
