package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the provider AppCompatActivity registers for its delegate's state. The delegate
 * (themes, menus, night mode) is not rebuilt here, so there is no state to save.
 */
public final class CompatStateSaver implements StateRegistry.Provider {
    public CompatStateSaver(CompatActivity activity) {
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
