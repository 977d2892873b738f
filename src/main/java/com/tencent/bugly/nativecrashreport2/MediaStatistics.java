/*
 * Groups audio send and receive, video send and receive, and content send and receive statistics,
 * each a nested holder of counters and a codec name. Every field is package-private, so only this
 * package can read or set them.
 */
package com.tencent.bugly.nativecrashreport2;

public class MediaStatistics {
    public static class AudioStatistics {
        long volume;
        long rate;
        long jitter;
        long pktLost;
        long pktLostCount;
        long plr;
        long plrAverage;
        String codec;
    }

    public static class VideoStatistics {
    	long fps;
    	long width;
    	long height;
        long jitter;
        long pktLost;
        long pktLostCount;
        long plr;
        long plrAverage;
        String codec;
    }

    AudioStatistics audioSnd;
    AudioStatistics audioRcv;
    VideoStatistics videoSnd;
    VideoStatistics videoRcv;
    VideoStatistics contentSnd;
    VideoStatistics contentRcv;
};
