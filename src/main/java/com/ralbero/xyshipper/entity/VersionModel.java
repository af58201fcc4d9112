/*
 * Holds the version-check result: whether an update exists, whether to show a prompt, whether it
 * is mandatory, plus the download address and release notes. Every flag is false until it is set.
 */
package com.ralbero.xyshipper.entity;

/**
 * 版本更新信息（接口data部分）
 */
public class VersionModel {

    private boolean update;
    /**
     * The accessor pair is isIsPop/setIsPop, so bean-style introspection sees this property as
     * isPop.
     */
    private boolean isPop;
    private boolean forceUpdates;
    private String downloadUrl;
    private String description;

    /**
     * 是否有新版本
     */
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    /**
     * 是否弹出更新提示
     */
    public boolean isIsPop() {
        return isPop;
    }

    public void setIsPop(boolean isPop) {
        this.isPop = isPop;
    }

    /**
     * 是否强制更新
     */
    public boolean isForceUpdates() {
        return forceUpdates;
    }

    public void setForceUpdates(boolean forceUpdates) {
        this.forceUpdates = forceUpdates;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
