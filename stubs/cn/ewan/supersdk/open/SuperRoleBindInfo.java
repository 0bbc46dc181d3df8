// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls.
package cn.ewan.supersdk.open;

public class SuperRoleBindInfo {

    final String roleName;
    final String roleId;
    final String serverId;
    final String extend;

    public SuperRoleBindInfo(String roleName, String roleId, String serverId, String extend) {
        this.roleName = roleName;
        this.roleId = roleId;
        this.serverId = serverId;
        this.extend = extend;
    }
}
