package com.vivo.mobilead.player;

/** What the play report tells of one play of an ad's video. status 1: played to the end. */
public class PlayReport {
    public String adId;
    public String positionId;
    public int type;
    public int source;
    public int status;
    public long duration;
    public long startTime;
    public long endTime;
    public String extra;
}
