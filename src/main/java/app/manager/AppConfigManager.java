/*
 * A singleton that writes the remote config's values into the "app_config" preferences opened by
 * PrefsStore, with one fixed key per setter. Every setter goes through put, which picks the
 * SharedPreferences method from the value's boxed type and saves with apply. The value in memory
 * changes at once, and the disk write happens in the background. Writes are dropped while
 * PrefsStore has no preferences to give.
 */
package app.manager;

import android.content.SharedPreferences;

import app.storage.prefs.PrefsStore;

/**
 * The remote config's values, kept in the app's SharedPreferences.
 */
public class AppConfigManager extends PrefsStore {

    private static AppConfigManager instance;

    /**
     * Created on first use and kept for the rest of the process.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    private AppConfigManager() {
        super("app_config");
    }

    /** Like AdIdPrefs, drops the value when there is no context to store it in. */
    private void put(String key, Object value) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A value that is not a Boolean, Integer, Long or Float is cast to String here, so a
            // String or null is the only other type put accepts.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public void setApkDownload(int value) {
        put("cfg_apk_download", value);
    }

    public void setApkDownloadCodeVersion(int value) {
        put("cfg_apk_download_code_version", value);
    }

    /**
     * Stored as a long, so it must be read back with getLong and not getInt.
     */
    public void setClickGetCoinsWallAppCounts(long value) {
        put("cfg_click_getcoins_wallapp_counts", value);
    }

    /**
     * Stored as a float, while ConfigBean holds this value as a double.
     */
    public void setPromInterval(float value) {
        put("cfg_prom_interval", value);
    }

    public void setUserChurnDiscountType(int value) {
        put("cfg_userchurn_discount_type", value);
    }

    public void setGetCoinsAdType(int value) {
        put("cfg_getcoins_ad_type", value);
    }

    public void setRewardedAdCounts(int value) {
        put("cfg_rewarded_ad_counts", value);
    }

    /**
     * The key is show_all_ad, without the cfg_ prefix that the config's field name carries.
     */
    public void setShowAllAd(boolean value) {
        put("show_all_ad", value);
    }

    public void setHideOfferwallActiveVideo(boolean value) {
        put("hide_offerwall_active_video", value);
    }

    public void setHideVip(boolean value) {
        put("hide_vip", value);
    }

    public void setHideIgrammerMenu(boolean value) {
        put("hide_igrammer_menu", value);
    }

    public void setHideFackMenu(boolean value) {
        put("hide_fack_menu", value);
    }

    public void setHideFaq(boolean value) {
        put("hide_faq", value);
    }

    public void setStorePage(int value) {
        put("cfg_store_page", value);
    }

    public void setStoreActiveVideoCounts(int value) {
        put("cfg_store_activevideo_counts", value);
    }

    public void setPagePromotionInterval(int value) {
        put("cfg_page_promotion_interval", value);
    }

    public void setZdcj(int value) {
        put("cfg_z_d_c_j", value);
    }

    /** Notes when an apk was last handed to the installer. */
    public void onApkInstallStarted() {
        // The time in milliseconds is boxed to Long and takes the putLong branch.
        put("apk_install_started", System.currentTimeMillis());
    }
}
