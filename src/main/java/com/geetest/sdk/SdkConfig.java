/*
 * Holds fixed SDK tuning values in static fields that nothing here changes, so every instance's
 * getters report the same numbers.
 */
package com.geetest.sdk;

public class SdkConfig {
    private static int retryLimit = 6;

    private static int connectTimeout = 15;

    private static int readTimeout = 12;

    private static int writeTimeout = 12;

    private static int cacheSize = 8;

    /**
     * TaskExecutor does not read this or bufferSize; it sets its own pool size of 2 and queue of
     * 12.
     */
    private static int threadCount = 2;

    private static int bufferSize = 12;

    private static int pollInterval = 4;

    public int getBufferSize() {
        return bufferSize;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getCacheSize() {
        return cacheSize;
    }

}
