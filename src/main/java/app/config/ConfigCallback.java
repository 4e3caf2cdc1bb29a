package app.config;

import android.text.TextUtils;

import app.config.callback.BaseCallback;
import app.manager.AppConfigManager;

import com.alibaba.fastjson.JSON;

import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.Zz;

public class ConfigCallback extends BaseCallback {

    public final ConfigRepository repository;

    public ConfigCallback(ConfigRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (repository.actionListener != null) {
            repository.actionListener.onCommand("CFG", null);
        }
    }

    @Override
    public void onSuccess(Object o) {
        Zz vo = null;
        try {
            String ret = (String) o;

            if (!TextUtils.isEmpty(ret)) {
                AppConfigManager.getInstance().setString("cfg_d", ret);
                vo = JSON.parseObject(ret, Zz.class);
                if (vo != null) {
                    if (vo.getAndroidConfig() != null) {
                        AppConfigManager.getInstance().setApkDownload(vo.getAndroidConfig().getCfg_apk_download());
                        AppConfigManager.getInstance().setString("cfg_apk_download_url", vo.getAndroidConfig().getCfg_apk_download_url());
                        AppConfigManager.getInstance().setString("cfg_apk_download_bundle_id", vo.getAndroidConfig().getCfg_apk_download_bundle_id());
                        AppConfigManager.getInstance().setApkDownloadCodeVersion(vo.getAndroidConfig().getCfg_apk_download_code_version());
                        AppConfigManager.getInstance().setString("cfg_apk_download_icon", vo.getAndroidConfig().getCfg_apk_download_icon());
                        AppConfigManager.getInstance().setString("cfg_apk_download_app_name", vo.getAndroidConfig().getCfg_apk_download_app_name());
                    }
                    Double cfg_entercheck_interval = vo.getCfg_entercheck_interval();
                    repository.getPreferences().edit().putFloat("cfg_e_i", cfg_entercheck_interval.floatValue()).apply();
                    Double cfg_ipcheck_interval = vo.getCfg_ipcheck_interval();

                    repository.getPreferences().edit().putFloat("cfg_e_i_ippppp", cfg_ipcheck_interval.floatValue()).apply();
                    double cfg_yincang_days = vo.getCfg_yincang_days();

                    repository.getPreferences().edit().putFloat("cfg_e_i_ipccccciiiin", (float) cfg_yincang_days).apply();
                    String cfg_prom_version = vo.getCfg_prom_version();

                    repository.getPreferences().edit().putString("promooooooo", cfg_prom_version).apply();
                    String cfg_dliang_desc = vo.getCfg_dliang_desc();

                    repository.getPreferences().edit().putString("promoooooooddddd", cfg_dliang_desc).apply();
                    boolean cfg_dliang_dakai = vo.isCfg_dliang_dakai();

                    repository.getPreferences().edit().putBoolean("promooooooodddddopoooo", cfg_dliang_dakai).apply();
                    String cfg_dliang_dest = vo.getCfg_dliang_dest();

                    repository.getPreferences().edit().putString("cfg_dliang_destsssss", cfg_dliang_dest).apply();
                    String cfg_dliang_icon = vo.getCfg_dliang_icon();

                    repository.getPreferences().edit().putString("cfg_dliang_icon", cfg_dliang_icon).apply();
                    String cfg_dliang_title = vo.getCfg_dliang_title();

                    repository.getPreferences().edit().putString("cfg_dliang_title", cfg_dliang_title).apply();
                    int cfg_oidentry = vo.getCfg_oidentry();

                    repository.getPreferences().edit().putInt("eeeeeee", cfg_oidentry).apply();
                    AppConfigManager.getInstance().setClickGetCoinsWallAppCounts((long) vo.getCfg_click_getcoins_wallapp_counts());
                    AppConfigManager.getInstance().setPromInterval((float) vo.getCfg_prom_interval());
                    String cfg_caddr = vo.getCfg_caddr();
                    repository.getPreferences().edit().putString("aaaaaaaaaaa", cfg_caddr).apply();
                    AppConfigManager.getInstance().setUserChurnDiscountType(vo.getCfg_userchurn_discount_type());
                    Zz.AndroidConfigBean androidConfig = vo.getAndroidConfig();
                    if (androidConfig != null) {
                        String cfg_dliang_marketname = androidConfig.getCfg_dliang_marketname();
                        repository.getPreferences().edit().putString("cfg_dliang_market", cfg_dliang_marketname).apply();
                        AppConfigManager.getInstance().setGetCoinsAdType(androidConfig.getCfg_getcoins_ad_type());
                        AppConfigManager.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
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
                        if (cfg_page_promotion_interval > 0) {
                            AppConfigManager.getInstance().setPagePromotionInterval(cfg_page_promotion_interval);
                        }
                        AppConfigManager.getInstance().setZdcj(androidConfig.getCfg_z_d_c_j());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (repository.actionListener != null) {
            repository.actionListener.onCommand("CFG", vo);
        }
    }
}
