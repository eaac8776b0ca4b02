/*
 * Builds a qp0 once at class load. It holds a single-entry list made by hd2.d from the
 * ic_broken_image drawable resource.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class DrawableDefaults {
    public static final qp0 defaultIcons;
    static {
        jb2[] array = {hd2.d(R.drawable.ic_broken_image, nq0.i)};
        defaultIcons = new qp0(Objects.requireNonNull(Arrays.asList(array)));
    }
}
