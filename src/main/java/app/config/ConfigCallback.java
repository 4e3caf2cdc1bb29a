/*
 * Handles the reply to the config request. The raw JSON string is saved whole, parsed into
 * ConfigBean, and its fields are copied into AppConfigManager and the repository's shared
 * preferences. However the request ends, the repository's actionListener, when set, receives a
 * "CFG" command. It carries the parsed bean on success or null on failure, and it fires only after
 * the copying stops.
 */
package app.config;

import android.text.TextUtils;

import app.config.callback.BaseCallback;
import app.manager.AppConfigManager;

import com.alibaba.fastjson.JSON;

import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.ConfigBean;

public class ConfigCallback extends BaseCallback {

    /**
     * Shared with the caller; supplies both the preferences that are written and the listener that
     * is notified.
     */
    public final ConfigRepository repository;

    public ConfigCallback(ConfigRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed request writes nothing, so previously stored values stay in place.
        if (repository.actionListener != null) {
            repository.actionListener.onCommand("CFG", null);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Declared outside the try so the listener still gets whatever was parsed, or null, even
        // when a later step throws.
        ConfigBean vo = null;
        try {
            // The cast expects the String body that fetchConfig returns. Any other type throws
            // ClassCastException, the catch swallows it, and the listener receives null.
            String ret = (String) o;

            if (!TextUtils.isEmpty(ret)) {
                // The raw text is stored before parsing, so it is kept even if parsing fails.
                AppConfigManager.getInstance().setString("cfg_d", ret);
                vo = JSON.parseObject(ret, ConfigBean.class);
                if (vo != null) {
                    if (vo.getAndroidConfig() != null) {
                        AppConfigManager.getInstance().setApkDownload(vo.getAndroidConfig().getCfg_apk_download());
                        AppConfigManager.getInstance().setString("cfg_apk_download_url", vo.getAndroidConfig().getCfg_apk_download_url());
                        AppConfigManager.getInstance().setString("cfg_apk_download_bundle_id", vo.getAndroidConfig().getCfg_apk_download_bundle_id());
                        AppConfigManager.getInstance().setApkDownloadCodeVersion(vo.getAndroidConfig().getCfg_apk_download_code_version());
                        AppConfigManager.getInstance().setString("cfg_apk_download_icon", vo.getAndroidConfig().getCfg_apk_download_icon());
                        AppConfigManager.getInstance().setString("cfg_apk_download_app_name", vo.getAndroidConfig().getCfg_apk_download_app_name());
                    }
                    // These interval values are unboxed with floatValue. If one is absent from the
                    // reply, the exception ends the copying here, the remaining settings keep
                    // their old values, and the listener still receives the parsed bean.
                    repository.getPreferences().edit().putFloat("cfg_e_i", vo.getCfg_entercheck_interval().floatValue()).apply();
                    repository.getPreferences().edit().putFloat("cfg_e_i_ippppp", vo.getCfg_ipcheck_interval().floatValue()).apply();
                    repository.getPreferences().edit().putFloat("cfg_e_i_ipccccciiiin", (float) vo.getCfg_yincang_days()).apply();
                    repository.getPreferences().edit().putString("promooooooo", vo.getCfg_prom_version()).apply();
                    repository.getPreferences().edit().putString("promoooooooddddd", vo.getCfg_dliang_desc()).apply();
                    repository.getPreferences().edit().putBoolean("promooooooodddddopoooo", vo.isCfg_dliang_dakai()).apply();
                    repository.getPreferences().edit().putString("cfg_dliang_destsssss", vo.getCfg_dliang_dest()).apply();
                    repository.getPreferences().edit().putString("cfg_dliang_icon", vo.getCfg_dliang_icon()).apply();
                    repository.getPreferences().edit().putString("cfg_dliang_title", vo.getCfg_dliang_title()).apply();
                    repository.getPreferences().edit().putInt("eeeeeee", vo.getCfg_oidentry()).apply();
                    AppConfigManager.getInstance().setClickGetCoinsWallAppCounts(vo.getCfg_click_getcoins_wallapp_counts());
                    AppConfigManager.getInstance().setPromInterval((float) vo.getCfg_prom_interval());
                    repository.getPreferences().edit().putString("aaaaaaaaaaa", vo.getCfg_caddr()).apply();
                    AppConfigManager.getInstance().setUserChurnDiscountType(vo.getCfg_userchurn_discount_type());
                    // The Android section is read again for this second block; when it is null,
                    // all of these settings are left untouched.
                    ConfigBean.AndroidConfigBean androidConfig = vo.getAndroidConfig();
                    if (androidConfig != null) {
                        repository.getPreferences().edit().putString("cfg_dliang_market", androidConfig.getCfg_dliang_marketname()).apply();
                        AppConfigManager.getInstance().setGetCoinsAdType(androidConfig.getCfg_getcoins_ad_type());
                        AppConfigManager.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
                        // The flag is inverted here: 1 gives setShowAllAd false, while 0 or 2 give
                        // true. The hide flags below, by contrast, are true only for exactly 1.
                        AppConfigManager.getInstance().setShowAllAd(!(androidConfig.getCfg_show_all_ad() == 1));
                        AppConfigManager.getInstance().setHideOfferwallActiveVideo((androidConfig.getCfg_yincang_offerwall_activevideo() == 1));
                        AppConfigManager.getInstance().setHideVip((androidConfig.getCfg_yincang_vip() == 1));
                        AppConfigManager.getInstance().setHideIgrammerMenu((androidConfig.getCfg_yincang_igrammer_menu() == 1));
                        AppConfigManager.getInstance().setHideFackMenu((androidConfig.getCfg_yincang_fack_menu() == 1));
                        AppConfigManager.getInstance().setHideFaq((androidConfig.getCfg_yincang_faq() == 1));
                        AppConfigManager.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
                        AppConfigManager.getInstance().setStorePage(androidConfig.getCfg_store_page());
                        AppConfigManager.getInstance().setStoreActiveVideoCounts(androidConfig.getCfg_store_activevideo_counts());
                        int cfg_page_promotion_interval = androidConfig.getCfg_page_promotion_interval();
                        // Only a positive interval is stored; for example, 0 or -5 leaves the
                        // previous interval unchanged.
                        if (cfg_page_promotion_interval > 0) {
                            AppConfigManager.getInstance().setPagePromotionInterval(cfg_page_promotion_interval);
                        }
                        AppConfigManager.getInstance().setZdcj(androidConfig.getCfg_z_d_c_j());
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and control continues to the notification below.
            e.printStackTrace();
        }
        if (repository.actionListener != null) {
            repository.actionListener.onCommand("CFG", vo);
        }
    }
}
