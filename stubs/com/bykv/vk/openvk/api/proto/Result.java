package com.bykv.vk.openvk.api.proto;

/** Stand-in for the Pangle SDK's bridge call result. */
public interface Result {
    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
