package unnamed;

import com.google.gson.FieldNamingStrategy;

/** Stand-in for Gson's field naming strategy as the decompiled code names it. */
public interface yq0 extends FieldNamingStrategy {
}
