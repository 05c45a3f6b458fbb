package com.dorvivia.automaticrecorder;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
