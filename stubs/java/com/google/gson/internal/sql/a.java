package com.google.gson.internal.sql;

/** Stand-in for Gson's SQL types support flag as the decompiled code names it. */
public final class a {
    public static final boolean a = SqlTypesSupport.SUPPORTS_SQL_TYPES;
}
