/*
 * When the text lacks a key, the field keeps its initial value: 0 or 0.0 for numbers, false for
 * the flag, and null for the strings, the two nullable doubles and androidConfig. Callers must
 * therefore check androidConfig for null before reading the nested values.
 */
package get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd

/**
 * The remote config, as fastjson fills it from ConfigApi.fetchConfig's text.
 */
class ConfigBean {
    var androidConfig: AndroidConfigBean? = null
    var cfg_entercheck_interval: Double? = null
    var cfg_ipcheck_interval: Double? = null
    var cfg_yincang_days = 0.0
    var cfg_prom_version: String? = null
    var cfg_dliang_desc: String? = null
    var isCfg_dliang_dakai = false
    var cfg_dliang_dest: String? = null
    var cfg_dliang_icon: String? = null
    var cfg_dliang_title: String? = null
    var cfg_oidentry = 0
    var cfg_click_getcoins_wallapp_counts = 0
    var cfg_prom_interval = 0.0
    var cfg_caddr: String? = null
    var cfg_userchurn_discount_type = 0

    /**
     * Many of these fields share their key names with AppConfigManager's setters. Flags such as
     * cfg_show_all_ad are ints here, while their setters there take booleans.
     */
    class AndroidConfigBean {
        var cfg_apk_download = 0
        var cfg_apk_download_url: String? = null
        var cfg_apk_download_bundle_id: String? = null
        var cfg_apk_download_code_version = 0
        var cfg_apk_download_icon: String? = null
        var cfg_apk_download_app_name: String? = null
        var cfg_dliang_marketname: String? = null
        var cfg_getcoins_ad_type = 0
        var cfg_rewarded_ad_counts = 0
        var cfg_show_all_ad = 0
        var cfg_yincang_offerwall_activevideo = 0
        var cfg_yincang_vip = 0
        var cfg_yincang_igrammer_menu = 0
        var cfg_yincang_fack_menu = 0
        var cfg_yincang_faq = 0
        var cfg_store_page = 0
        var cfg_store_activevideo_counts = 0
        var cfg_page_promotion_interval = 0
        var cfg_z_d_c_j = 0
    }
}
