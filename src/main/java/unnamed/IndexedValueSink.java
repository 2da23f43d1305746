/*
 * Callback that receives a value together with an int key.
 */
package unnamed;

public interface IndexedValueSink {
  void accept(int key, Object value);
}
