package com.vivo.ad.view.dialog;

/** Handed to an ad's permission dialog; it has no call of its own in this code. */
public interface PermissionDialogListener {
}
