/*
 * Names the string keys under which preference values are stored and read back. The stored key is
 * the string value, not the constant name, and its exact text and casing count. Renaming a value
 * moves the data, so entries saved under the old string are no longer found. Two constants with
 * the same value would share one stored entry, so a new key must not reuse any string already
 * listed here.
 */
package com.telrera.anywhere.constants;

public interface PrefKeys {

    String PREF_EMAIL = "email";

    String PREF_CHECK_FINISHED = "check_finished";

    String PREF_SERVER_ERROR = "server_error";

    String PREF_CHECKED_DATE_CODE = "checked_date_code";
    String PREF_EXACTLY_LOCATE = "exactly_locate";
    String PREF_CRAZILY_LOCATE = "crazily_locate";
    String PREF_USER_MAP_MAP = "user_map_map";
    String PREF_IS_FIRST_TIME_INSTALL = "is_first_time_install";


    /**
     * Coordinates are kept as separate latitude and longitude keys for three points: the last
     * mocked one, the one being mocked, and the user's real one. Readers need both keys of a pair
     * to rebuild a point.
     */
    String PREF_LAST_MOCK_LATITUDE = "last_mock_latitude";
    String PREF_LAST_MOCK_LONGITUDE = "last_mock_longitude";
    String PREF_MOCKING_LATITUDE = "mocking_latitude";
    String PREF_MOCKING_LONGITUDE = "mocking_longitude";
    String PREF_USER_REAL_LATITUDE = "user_real_latitude";
    String PREF_USER_REAL_LONGITUDE = "user_real_longitude";


    String PREF_ABROAD_UPLOADED = "abroad_uploaded";

    String PREF_VERSION_CODE = "version_code";
    String PREF_MDSA = "mdsa";
    String PREF_LAST_NO_UPDATE_TIME = "last_no_update_time";
    String PREF_IGNORE_VERSION = "ignore_version";
    String PREF_KERNEL_VERSION = "kernel_version";

    /**
     * Several of these values differ from their constant names in casing or spelling, as with
     * "cLA" and "labStartWitchTxy". Code must go through the constants rather than retype the
     * names.
     */
    String PREF_LUIT = "luit";
    String PREF_CLA = "cLA";
    String PREF_NAN = "nAN";
    String PREF_IS_AUTHENTICATE = "isAuthenticate";
    String PREF_LAST = "last";
    String PREF_XY = "xy";
    String PREF_LAB_START_WITH_TXY = "labStartWitchTxy";
    String PREF_SHOW_TEST_ALERT = "showTestAlert";
    String PREF_CATCH_PHOTO_APP_LIST = "catch_photo_app_list";
    String PREF_CACHE_MACHINE_VERSION = "cache_machine_version";
    String PREF_MACHINE_SUCCEED = "machine_succeed";
    String PREF_MACHINE_VERSION = "machine_version";

    String PREF_PHOTO_APP_LIST = "photo_app_list";
    String PREF_DEEP_HIDE_APP_LIST = "deep_hide_app_list";
    String PREF_HIDE_ROOT_APP_LIST = "hide_root_app_list";
    String PREF_INFO_REPORT_CONTACTS_DATE = "info_report_contacts_date";
    String PREF_INFO_REPORT_SMS_DATE = "info_report_sms_date";
    String PREF_SERVER_JSON = "server_json";
    String PREF_FLOAT_WINDOW_SPEED = "float_window_speed";

    String PREF_T = "t";
    String PREF_U = "u";
    String PREF_IL = "il";
    String PREF_II = "ii";
    String PREF_E = "e";
    String PREF_P = "p";

}
