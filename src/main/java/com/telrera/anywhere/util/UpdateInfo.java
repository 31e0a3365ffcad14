package com.telrera.anywhere.util;

/** An offered update, as the update dialog's listeners read it. */
class UpdateInfo {

    String downloadUrl;
    /** 1 when the update is forced. */
    int isUpdate;
    UpdateChecker owner;
}
