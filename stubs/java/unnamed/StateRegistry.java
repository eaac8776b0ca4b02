package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for SavedStateRegistry: each provider, under its key, writes into the saved state. */
public final class StateRegistry {
    /** Stand-in for SavedStateRegistry.SavedStateProvider. */
    public interface Provider {
        Bundle saveState();
    }

    private final Map<String, Provider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, Provider provider) {
        if (providers.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }

    /**
     * Bundles go straight into outState; SavedStateRegistry nests them all in one bundle under a
     * key of its own.
     */
    void save(Bundle outState) {
        for (Map.Entry<String, Provider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }
}
