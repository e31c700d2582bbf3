package com.vivo.unionsdk.open;

/** The game's role, reported to the service app as it is. */
public class VivoRoleInfo {
}
