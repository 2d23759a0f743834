/*
 * Mutable, serializable single-value box whose text is String.valueOf(value), which gives "null"
 * when nothing is held.
 */
package reflect.refs;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {
 public T value;

 @Override // java.lang.Object
 public final String toString() {
  return String.valueOf(value);
 }
}
