package com.qq.e.ads.rewardvideo;

/** Stand-in for the GDT ad SDK's reward verification options, held by an ad session. */
public class ServerSideVerificationOptions {
}
