/*
 * Plain record of one participant: id, nick, avatar, last join time, and host, self, video and
 * audio flags.
 */
package com.tencent.bugly.nativecrashreport2;

public class Participant {
    public String id;
    public String nick;
    public String avatar;
    public long lastJoinTime;
    public boolean host;
    public boolean self;
    public boolean video;
    public boolean audio;
}
