/*
 * Base for drawing with a transform, renderer, alpha and Canvas; each instance owns a Matrix, and
 * all instances share one static scratch Matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
   public static final Matrix tempMatrix = new Matrix();
   public final Matrix matrix;

   public MatrixDrawer() {
      super();
      this.matrix = new Matrix();
   }

   public abstract void draw(Matrix transform, ym2 renderer, int alpha, Canvas canvas);
}
