/*
 * Holds the app-wide keys and codes other classes share: log tags, role names, free-user limits,
 * database branch and column names, storage folders, sync states, video action codes, intent
 * action strings, preference keys and intent extra keys. Nearly every field is a primitive or
 * string constant variable, so the compiler copies its value into each class that uses it, and
 * changing one means rebuilding those classes. BASE_FOLDER is the exception: it is computed when
 * AppConstants is first initialized, so the application context must already be available by then,
 * for example before anything reads BASE_FOLDER.
 */
package com.galnerel.vournally;

import java.io.File;

public class AppConstants {

    public static final boolean DEBUG_MODE = true;

    public static final String TAG = "Vournally";

    public static final String TAG_BILLING = "Vournally_Billing";

    public static final String TAG_SERVICE = "Vournally_Service";

    public static final String TAG_RECEIVER = "Vournally_Receiver";

    /**
     * Evaluated once during class initialization; getExternalFilesDir(null) returns null when
     * shared storage is not available, so this field can be null and keeps whatever it got at that
     * first load.
     */
    public static final File BASE_FOLDER = VournallyApplication.getContext().getExternalFilesDir(null);

    public static final String SUPPORT_EMAIL = "support@mail.example";

    public static final String PRIVACY_POLICY_URL = "https://policies.example/privacy-policy/";



    public static class UserRole {
        public static final String FREE_USER = "free_user";
        public static final String PRO_STARTER = "pro_starter";
        public static final String PRO_UNLIMITED_MONTHLY_SUBSCRIBLED = "pro_unlimited_monthly_subscribled";
        public static final String PRO_UNLIMITED_SEMI_ANNUAL_SUBSCRIBLED = "pro_unlimited_semi_annual_subscribled";
        public static final String PRO_UNLIMITED_YEARLY_SUBSCRIBLED = "pro_unlimited_yearly_subscribled";
    }

    /**
     * Declared as a non-static inner class, but its fields are constant variables, which Java
     * allows, so they are read as AppConstants.FreeUserLimit.X without any enclosing instance.
     */
    public class FreeUserLimit {
        /**
         * VALID is 0 and the two rejection codes 1 and 2 differ, so a caller can tell which of the
         * caps below was exceeded.
         */
        public static final int INVALID_EXCEED_RECORD_PER_DAY = 1;
        public static final int INVALID_EXCEED_TOTAL_RECORDS = 2;
        public static final int VALID = 0;

        /**
         * With a daily cap of 5 and an overall cap of 50, the overall cap is reached after at
         * least 10 days of maximum use (50 / 5 = 10).
         */
        public static final int MAXIMUM_TOTAL_FREE_RECORDS = 50;

        public static final int MAXIMUM_RECORD_PER_DAY = 5;
    }

    public static final String SPECIAL_KEY = "~2q";

    public static class VideoMessageType {
        public static final int TYPE_JOINED_FILE = 1;
        public static final int TYPE_PROCESS_VIDEO = 2;
        public static final int TYPE_CUT_VIDEO = 3;

    }

    /**
     * Define the database branch names
     */
    public static class DatabaseBranch {
        private static final String PRODUCTION =  "prod";
        private static final String DEV =  "dev";
        /**
         * Only ROOT_BRANCH is public, so outside code gets the root name "prod" through it rather
         * than through the private constants.
         */
        public static final String ROOT_BRANCH =  PRODUCTION;
        public static final String USERS_BRANCH = "users";
        public static final String VOURNALS_BRANCH = "vournals";
        public static final String SUBSCRIPTION_PURCHASE = "subscription_purchase";

        /**
         * Child key names under the users branch; "vournals" here is the same text as
         * VOURNALS_BRANCH above.
         */
        public static class USERS {
            public static final String PROFILE = "profile";
            public static final String VOURNALS = "vournals";

        }
    }

    public static final class StorageBranch {
        public static final String VIDEOS = "videos";
        public static final String IMAGES = "images";
    }

    /**
     * UPDATE_SUCCESS is 0 and UPDATE_SUCCESS_ALREADY is 1, while the two UPDATE_FAILED_DUE_* codes
     * are -1 and -2.
     */
    public static class PurchaseUpdateResult {
        public static final int UPDATE_SUCCESS = 0;
        public static final int UPDATE_SUCCESS_ALREADY = 1;
        public static final Object UPDATE_FAILED_NO_USER = 2;
        public static final int UPDATE_FAILED_DUE_OTHERS = -1;
        public static final int UPDATE_FAILED_DUE_NOT_OWNER = -2;
    }

    /**
     * Values are the stored key strings, and some differ from the constant names: DEVICE_PUSH_ID
     * is "device_id", Video.VIDEO_CLOUD_LINK is "download_link", Video.HASHTAGS is "hashtag".
     * Match stored data by the string, not the name.
     */
    public static class DatabaseColumns {
        public static final String CLOUD_ID = "cloud_id";
        public static final String DEVICE_MODEL = "device_model";
        public static final String PLATFORM = "platform";
        public static final String APP_VERSION = "app_version";
        public static final String ID = "id";
        public static final String SYNC_STATUS = "sync_status";
        public static final String DEVICE_PUSH_ID = "device_id";

        public static class HashTag {
            public static final String VIDEO_LOCAL_ID = "video_local_id";
            public static final String VIDEO_CLOUD_ID = "video_cloud_id";
            public static final String CONTENT = "content";
        }

        public static class Video {
            public static final String TITLE = "title";
            public static final String USER_UID = "from_user_uid";
            public static final String HASHTAGS = "hashtag";
            public static final String UPDATE_TIME = "update_time";
            public static final String DESCRIPTION = "description";
            public static final String DURATION = "duration";
            public static final String VIDEO_CLOUD_LINK = "download_link";
            public static final String VIDEO_LOCAL_LINK = "local_link";
            public static final String MOOD = "mood";
            public static final String RECORD_TIME = "record_time";
            public static final String LOCATION = "location";
            public static final String FROM_USER_NAME = "from_user_name";
            public static final String VIDEO_THUMBNAIL_URL = "thumbnail_url";
            public static final String PLACE_NAME = "place_name";
            public static final String VIDEO_ACTION = "vournal_action";
            public static final String KEY = "key";
            public static final String IS_DELETED = "is_deleted";
        }

        public static class Date {
            public static final String DATE = "date";
            public static final String FIRST_DAY_IN_MONTH = "first_day_in_month";
            public static final String VIDEO_NUMBERS = "video_numbers";

        }

        public static class User {
            public static final String USER_UID = "user_uid";
            public static final String PROVIDER_NAME = "provider_name";
            public static final String USERNAME = "user_name";
            public static final String GENDER = "gender";
            public static final String COUNTRY = "country";
            public static final String EMAIL_ADDRESS = "email_address";
            public static final String SYNC_STATUS = "sync_status";
            public static final String DATE_OF_BIRTH = "date_of_birth";
            public static final String PROVIDER_TYPE = "provider_type";
            public static final String LAST_TIME_SYNCED = "last_time_synced";
            public static final String PASSWORD = "password";
            /**
             * From here the keys use camelCase ("logoUrl", "subscriptionDate", "roleName",
             * "isActive", "isDeleted") except PHONE_NUMBER; User.IS_DELETED is "isDeleted" while
             * Video.IS_DELETED is "is_deleted", so the two are different keys.
             */
            public static final String LOGO_URL = "logoUrl";
            public static final String SUBSCRIPTION_DATE = "subscriptionDate";
            public static final String ROLE_NAME = "roleName";
            public static final String PHONE_NUMBER = "phone_number";
            public static final String IS_ACTIVE = "isActive";
            public static final String IS_DELETED = "isDeleted";

        }

        /**
         * Repeats exactly the three key strings of HashTag.
         */
        public static class Mood {
            public static final String VIDEO_LOCAL_ID = "video_local_id";
            public static final String VIDEO_CLOUD_ID = "video_cloud_id";
            public static final String CONTENT = "content";
        }
    }

    public static class ProviderType {
        public static final int GOOGLE = 1;
        public static final int FACEBOOK = 2;
        public static final int EMAIL_PASSWORD = 3;
    }

    public static class SyncStatus {
        public static final String NOT_SYNCED = "not_synced";
        public static final String SYNCED = "synced";
        public static final String SYNCING = "syncing";
    }

    /**
     * Each code is a distinct int from 1 to 6, so a stored or passed value maps back to exactly
     * one of these names.
     */
    public static class VideoAction {
        public static final int INIT = 1;
        public static final int JOINED = 2;

        public static final int UPLOADED_VIDEO = 3;
        public static final int UPLOADED_IMAGE = 4;
        public static final int UPLOADED_DATABASE = 5;

        public static final int DELETED = 6;
    }

    public static class AppAction {
        /**
         * Every action string starts with "vournally."; intent actions are compared as exact
         * strings, so changing any text here changes what matches.
         */
        public static final String ACTION_HANDLE_ALARM = "vournally.action_handle_alarms";
        public static final String ACTION_INIT_ALARM = "vournally.action_init_alarms";

        /**
         * Main action to save the recordings.
         */
        public static final String ACTION_SAVE_VOURNAL = "vournally.action_upload_video";
        public static final String ACTION_INIT_MOODS = "vournally.action_init_moods";

        /**
         * Action to sync video recordings
         */
        public static final String ACTION_SYNC_VIDEO = "vournally.action_sync_video";
    }


    public static final int DEFAULT_MORNING_VALUE = 6;
    public static final int DEFAULT_AFTERNOON_VALUE = 13;
    public static final int DEFAULT_EVENING_VALUE = 20;

    /**
     * 90 * 1000 + 501 = 90501, that is 90.501 seconds; the premium limit below works out to 5 * 60
     * * 1000 = 300000.
     */
    public static final int MAX_FREE_RECORD_DURATION = 90 * 1000 + 501;//about 90.5 seconds;
    public static final int MAX_PREMIUM_RECORD_DURATION = 5 * 60 * 1000;//5 minutes;

    public static final int NUMBER_TO_SHOW_INTERSTITIAL_ADS = 10;



    /**
     * The product 120000 is computed in int and then widened to long, and it fits comfortably in
     * int.
     */
    public final static long SYNC_DATA_TIME_OUT = 2 * 60 * 1000;

    /**
     * Default shared preferences
     */
    public static final class Prefs {
        /**
         * DEFAULT_FILE names the preferences file and the other constants are key names; stored
         * values are found only under the exact key text, for example
         * "count_to_show_interstial_ads" for the last key.
         */
        public static final String DEFAULT_FILE = "vournally_prefs";
        public static final String USER_PROFILE = "user_profile";
        public static final String FIRST_TIME_LAUNCH = "first_time_launch";
        public static final String SETTING_NOTICE = "setting_notice";
        public static final String SETUP_MOODS = "setup_moods";
        public static final String SETUP_MOODS_2 = "setup_moods_2";
        public static final String WALKTHROUGH_COUNT = "walkthrough_count";
        public static final String REMINDER_DAYS = "reminder_days";
        public static final String LAST_TIME_SYNC = "last_time_sync";
        public static final String LAST_LOGIN_EMAIL = "last_login_email";
        public static final String THEME_CONFIG = "theme_config";
        public static final String LAST_TRIGGER_ALARM_MANAGER = "last_trigger_alarm_manager";
        public static final String FREE_USER_RECORDED_VOURNALS = "free_user_recorded_vournals";
        public static final String KEY_COUNT_TO_SHOW_INTERSTITIAL_ADS = "count_to_show_interstial_ads";
    }

    /**
     * Like FreeUserLimit, an inner class that holds only constant variables, so its keys are read
     * without an instance.
     */
    public class Extras {
        public static final String POSITION = "position";
        public static final String EXTRA_LOCAL_ID = "local_video_id";
        public static final String EXTRA_VIDEO_DATE = "video_date";
        public static final String EXTRA_MEDIATRACK_KEY = "media_key";
    }
}
