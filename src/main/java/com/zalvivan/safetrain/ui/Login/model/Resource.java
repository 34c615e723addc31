/*
 * Holds a single permission key; the field has a getter and no setter.
 */
package com.zalvivan.safetrain.ui.Login.model;

/**
 * 权限资源，permissionKey 如 dossier、card、shopping、hidden_examine
 */
public class Resource {
    private String permissionKey;

    public String getPermissionKey() {
        return permissionKey;
    }
}
