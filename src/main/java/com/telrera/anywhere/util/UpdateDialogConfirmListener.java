/*
 * Dialog button listener that hands the update's download URL to ToastUtil.openUrl on click,
 * whichever button it is attached to.
 */
package com.telrera.anywhere.util;

import android.content.DialogInterface;

class UpdateDialogConfirmListener implements DialogInterface.OnClickListener {

    final UpdateInfo info;
    UpdateDialogConfirmListener(UpdateInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.openUrl(info.downloadUrl);
    }
}
