// Stand-in for XXPermissions' result callback (not served by any registry): working replacement.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted permissions; all is true when every requested one is held. */
    void onGranted(List<String> granted, boolean all);

    /** The denied permissions. */
    void onDenied(List<String> denied, boolean never);
}
