/*
 * Dialog button listener that dismisses the dialog and, when isUpdate equals 1, also finishes the
 * activity held by info.owner.
 */
package com.telrera.anywhere.util;

import android.content.DialogInterface;

class UpdateDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final UpdateInfo info;

    UpdateDialogDismissListener(UpdateInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (info.isUpdate == 1) {
            // 强制更新
            info.owner.activity.finish();
        }
    }
}
