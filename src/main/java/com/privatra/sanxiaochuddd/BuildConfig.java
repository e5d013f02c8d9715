package com.privatra.sanxiaochuddd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
