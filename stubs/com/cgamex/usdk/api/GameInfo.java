package com.cgamex.usdk.api;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: the sign-in and billing SDK's role report. */
public class GameInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private Bundle extra;

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoldName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public Bundle getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "GameInfo" + fields + " extra=" + extra;
    }
}
