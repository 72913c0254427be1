package com.cgamex.usdk.api;

import android.os.Bundle;

/**
 * Stand-in for the sign-in and billing SDK's role report.
 */
public class GameInfo {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private Bundle extra;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoldName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public Bundle getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "GameInfo{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", serverId=" + serverId + ", serverName=" + serverName + ", extra=" + extra + "}";
    }
}
