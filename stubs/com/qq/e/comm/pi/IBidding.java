package com.qq.e.comm.pi;

/** Stand-in for the GDT ad SDK's bidding interface, handed through the bid dispatcher. */
public interface IBidding {
}
