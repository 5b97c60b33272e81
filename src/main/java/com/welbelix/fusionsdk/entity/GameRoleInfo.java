/*
 * Holds a mutable role snapshot that the game fills and passes to submitGameRoleInfo and pay.
 * dataType marks which event a report is for. The same object may be reused across reports, as the
 * example does, so setters change what every holder of it sees.
 */
package com.welbelix.fusionsdk.entity;

/**
 * 游戏角色信息，dataType: 1 登录 2 创建角色 3 进入游戏 4 升级
 */
public class GameRoleInfo {

    private String roleID;
    private String roleName;
    /**
     * No range check; the level is 0 until setRoleLevel is called.
     */
    private int roleLevel;
    /**
     * serverID is an int while roleID is a String; createOrder sends them as server_id and
     * role_id.
     */
    private int serverID;
    private String serverName;
    /**
     * Expected to be 1 to 4 as the class comment gives; the setter stores any int.
     */
    private int dataType;
    /**
     * vipLevel, coinNum, familyName and the two times stay 0 or null when the game leaves them
     * unset, as the example does.
     */
    private int vipLevel;
    private int coinNum;
    private String familyName;
    /**
     * Stored as plain longs; this class fixes no time unit.
     */
    private long createRoleTime;
    private long levelupTime;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * The setter changes the object in place, so a reference kept from an earlier report now shows
     * the new type.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public long getLevelupTime() {
        return levelupTime;
    }

    public void setLevelupTime(long levelupTime) {
        this.levelupTime = levelupTime;
    }

    @Override
    public String toString() {
        // Lists every field for logs, including ones the example never sets.
        return "GameRoleInfo{" + "roleID=" + roleID + ", "
                + "roleName=" + roleName + ", "
                + "roleLevel=" + roleLevel + ", "
                + "serverID=" + serverID + ", "
                + "serverName=" + serverName + ", "
                + "dataType=" + dataType + ", "
                + "vipLevel=" + vipLevel + ", "
                + "coinNum=" + coinNum + ", "
                + "familyName=" + familyName + ", "
                + "createRoleTime=" + createRoleTime + ", "
                + "levelupTime=" + levelupTime + "}";
    }
}
