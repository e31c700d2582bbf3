package com.qq.e.comm.constants;

/** Stand-in for the GDT ad SDK's load parameters, held by an ad session. */
public class LoadAdParams {
}
