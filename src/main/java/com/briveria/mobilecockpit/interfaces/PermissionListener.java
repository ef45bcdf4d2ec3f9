package com.briveria.mobilecockpit.interfaces;

/**
 * <pre>
 *     desc:   PermissionListener
 * </pre>
 */
public interface PermissionListener {
    void onPermissGain();
}
