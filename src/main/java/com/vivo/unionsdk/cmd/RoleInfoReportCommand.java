/*
 * A BaseCommand built with 10015 that puts the whole VivoRoleInfo object under roleInfo.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

public class RoleInfoReportCommand extends BaseCommand {
    public RoleInfoReportCommand() {
        super(10015);
    }

    public void setCommandParams(VivoRoleInfo roleInfo) {
        put("roleInfo", roleInfo);
    }
}
