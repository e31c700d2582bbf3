package com.bykv.vk.openvk.api.proto;

/** Stand-in for the Pangle SDK's bridge: a call by id with a value set, and its own values. */
public interface Bridge {
    <T> T call(int id, ValueSet args, Class<T> cls);

    ValueSet values();
}
