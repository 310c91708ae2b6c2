package com.obtalor.happybubble;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
