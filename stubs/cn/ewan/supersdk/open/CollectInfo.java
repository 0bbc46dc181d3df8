// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls.
package cn.ewan.supersdk.open;

import java.util.Map;

public class CollectInfo {

    final int dataType;
    final String serverId;
    final String serverName;
    final String roleId;
    final String roleName;
    final int roleLevel;
    final String extend;
    final Map<String, String> extendsInfo;

    public CollectInfo(int dataType, String serverId, String serverName, String roleId, String roleName,
                       int roleLevel, String extend, Map<String, String> extendsInfo) {
        this.dataType = dataType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.extend = extend;
        this.extendsInfo = extendsInfo;
    }
}
