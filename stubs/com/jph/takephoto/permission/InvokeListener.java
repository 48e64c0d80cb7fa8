// Stand-in for the TakePhoto library (not served by any registry): asked before a TakePhoto call
// that needs permissions runs.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
