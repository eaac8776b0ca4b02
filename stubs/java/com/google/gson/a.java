package com.google.gson;

import com.google.gson.internal.Excluder;
import java.util.List;
import java.util.Map;
import unnamed.yq0;

/**
 * Stand-in for Gson as the decompiled code names it, with its default settings: builds the real
 * Gson with the naming policy and date styles it is given; the other parts are empty defaults.
 */
public final class a {
    public static final yq0 i = FieldNamingPolicy.IDENTITY::translateName;
    public static final int j = java.text.DateFormat.DEFAULT;
    public static final int k = java.text.DateFormat.DEFAULT;

    public final Gson gson;

    public a(Excluder excluder, Map<?, ?> typeAdapters, yq0 namingPolicy, List<?> factories, int dateStyle,
            int timeStyle, List<?> filters) {
        this.gson = new GsonBuilder().setFieldNamingStrategy(namingPolicy).setDateFormat(dateStyle, timeStyle).create();
    }
}
