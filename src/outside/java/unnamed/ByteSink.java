/*
 * Declares a sink that takes writes of a byte count from a js source, exposes a b43 timeout, and
 * can be flushed and closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
   void write(js source, long byteCount);

   b43 timeout();

   @Override
   void flush();

   @Override
   void close();
}
