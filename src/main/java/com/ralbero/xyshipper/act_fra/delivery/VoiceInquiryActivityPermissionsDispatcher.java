/*
 * Routes the activity's permission request: if all three storage and audio permissions are already
 * held it calls requestPermission directly, otherwise it opens the system dialog and later maps
 * the result back to grant or denial on the activity.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class VoiceInquiryActivityPermissionsDispatcher {
  /**
   * Results that carry any other request code are ignored in onRequestPermissionsResult.
   */
  private static final int REQUEST_REQUESTPERMISSION = 0;

  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private VoiceInquiryActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithPermissionCheck(VoiceInquiryActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }
  }

  static void onRequestPermissionsResult(VoiceInquiryActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
      // Grant is taken only when every entry in grantResults is granted; otherwise the activity's
      // denial handler runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermission();
      } else {
        target.refulseGetPermission();
      }
      break;
      default:
      break;
    }
  }
}
