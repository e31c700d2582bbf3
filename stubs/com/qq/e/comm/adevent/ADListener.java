package com.qq.e.comm.adevent;

/** Stand-in for the GDT ad SDK's ad event listener, held by an ad session. */
public interface ADListener {
}
