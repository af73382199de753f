/*
 * Immutable list entry holding two int values; it reports view type 1, which sets it apart from
 * TitleEntry's type 0.
 */
package sensory;

public final class DividerEntry implements ListEntry {
  public final int firstValue;
  public final int secondValue;

  public DividerEntry(int firstValue, int secondValue) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  @Override
  public final int getViewType() {
    return 1;
  }

}
