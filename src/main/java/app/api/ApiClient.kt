/*
 * Builds one shared OkHttp client and Retrofit instance the first time an ApiClient is
 * constructed, and later instances reuse them. reportSession gathers hashed and raw device
 * identifiers, locale, carrier and app version into a JSON object, while requestOffer sends the
 * network type, a tunnel-interface flag and a session string. Both requests run on the io
 * scheduler and deliver results on the main thread to a callback that posts an Analytics event.
 * Each subscription is registered through addDisposable.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.api2.ApiConfig
import app.api2.DisposableHolder
import app.api2.JsonConverterFactory
import app.api2.OkHttpClientHolder
import app.api2.ResultCallback
import app.api2.RequestInterceptor
import app.api2.RetrofitHolder
import app.core.AppConfig
import app.event.Analytics
import app.event.Event
import app.storage.prefs.AdIdPrefs
import app.webview.AppVersion
import app.webview.EncryptUtils
import app.webview.createJsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.NetworkInterface
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ApiClient : DisposableHolder() {

    val api: ApiService

    init {
        // Shared OkHttp client and Retrofit instance are built once and reused
        if (RetrofitHolder.retrofit == null) {
            if (RetrofitHolder.client == null) {
                // Reuses a client already stored in OkHttpClientHolder, so only the first
                // ApiClient without one builds it; the is-check also covers a null holder.
                if (OkHttpClientHolder.client !is OkHttpClient) {
                    val builder = OkHttpClient.Builder()
                    if (AppConfig.isDebug) {
                        val logging = HttpLoggingInterceptor()
                        logging.setLevel(HttpLoggingInterceptor.Level.BODY)
                        // Registered before RequestInterceptor, so it logs each request as it was
                        // before that interceptor ran, and only in debug builds.
                        builder.addInterceptor(logging)
                    }
                    builder.connectTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .addInterceptor(RequestInterceptor())
                    AppConfig.appContext?.cacheDir?.let {
                        // 10485760 bytes is 10 MiB; with no context or cache directory the client
                        // runs without an HTTP cache.
                        builder.cache(Cache(it, 10485760L))
                    }
                    OkHttpClientHolder.client = builder.build()
                }
                RetrofitHolder.client = OkHttpClientHolder.client as OkHttpClient
            }
            // Called only on the pass that builds the Retrofit instance, before that instance is
            // created.
            ApiConfig.initialize()
            RetrofitHolder.retrofit = Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .addConverterFactory(JsonConverterFactory.create(null))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RetrofitHolder.client!!)
                .build()
        }
        // Every ApiClient creates its own service proxy, but all of them share the one Retrofit
        // instance and client.
        api = RetrofitHolder.retrofit!!.create(ApiService::class.java)
    }

    /**
     * 创建会话
     */
    fun reportSession() {
        val obj = createJsonObject()
        val adid = AdIdPrefs.adid
        val serial = Build.SERIAL
        val androidId = AdIdPrefs.androidId
        val deviceKey = "${adid}_${serial}_$androidId"


        // The fixed suffix is appended before hashing, so the digest differs from a plain MD5 of
        // the device key.
        val toBytes = (deviceKey + "202002101414").toByteArray()

        // Stays an empty array if MD5 is unavailable, and that empty array is still passed to
        // encryptMD5ToString.
        var md5Bytes = ByteArray(0)

        try {
            val mDigest = MessageDigest.getInstance("MD5")
            mDigest.update(toBytes)
            md5Bytes = mDigest.digest()
        } catch (ignore: NoSuchAlgorithmException) {
            ignore.printStackTrace()
        }

        val encrypt = EncryptUtils.encryptMD5ToString(md5Bytes)

        obj["serial_number"] = encrypt
        // Unlike the hashed key, this sends the raw identifiers in serial, ad id, android id
        // order, read from AdIdPrefs.serial and loadAdid() rather than Build.SERIAL and adid.
        obj["device_id"] = "${AdIdPrefs.serial}_${AdIdPrefs.loadAdid()}_${AdIdPrefs.androidId}"
        val config = AppConfig.appContext?.getResources()?.getConfiguration()
        obj["country_code"] = config?.locale?.country
        try {
            // A null context makes the cast throw; the catch then leaves operator unset instead of
            // failing the report.
            val simOperatorName =
                (AppConfig.appContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .simOperatorName
            obj["operator"] = simOperatorName
        } catch (e: Exception) {
        }

        var tm: TelephonyManager? = null
        var telephonyOperator: String? = null

        try {
            tm = AppConfig.appContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // simOperator is tried first, and networkOperator only if reading it throws.
            telephonyOperator = tm?.run {
                try {
                    simOperator
                } catch (e: Exception) {
                    networkOperator
                }
            }
        } catch (e: Exception) {
        }

        // Falls back to the configuration's MCC and MNC joined as text, e.g. 310 and 260 give
        // 310260; with no configuration both print as null.
        val operatorCode = if (tm != null && !TextUtils.isEmpty(telephonyOperator)) {
            telephonyOperator
        } else {
            config?.mcc.toString() + config?.mnc.toString()
        }

        obj["operator_code"] = operatorCode
        obj["product_version"] = AppConfig.appContext?.let {
            AppVersion.getVersion(it)
        }

        val session = obj.toJSONString()

        // The request runs on the io scheduler and SessionCallback on the main thread;
        // addDisposable keeps the subscription in this DisposableHolder.
        addDisposable(
            api.session(session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SessionCallback())
        )
    }

    /**
     * 请求 offer
     */
    fun requestOffer(session: String) {
        val obj = createJsonObject()

        val cm = AppConfig.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // 0 only when the active network is Wi-Fi; a missing ConnectivityManager, no active
        // network or any other type such as mobile gives 1.
        val isCellular = if (cm != null && cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI) {
            0
        } else {
            1
        }

        obj["cellular"] = isCellular

        // check ladder
        var isLadder = 0
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                for (networkInterface in Collections.list(interfaces)) {
                    // Only interfaces that are up and have an address count; the first named tun0
                    // or ppp0 sets the flag and ends the scan, and an exception while listing
                    // keeps the value reached so far.
                    if (
                        networkInterface.isUp &&
                        networkInterface.interfaceAddresses.size != 0
                    ) {
                        /* Active VPN tunnel interface */
                        if (TextUtils.equals("tun0", networkInterface.name) ||
                            TextUtils.equals("ppp0", networkInterface.name)
                        ) {
                            isLadder = 1
                            break
                        }
                    }
                }
            }
        } catch (ignore: Exception) {

        }

        obj["isLadder"] = isLadder

        val hashMap = HashMap<String, Any>()

        // The session string travels apart from the JSON body, as the session entry of this map
        // passed to getOffer.
        hashMap["session"] = session

        val request = api.getOffer(hashMap, obj.toJSONString())

        addDisposable(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OfferCallback())
        )
    }

    /**
     * Posts the raw response string on success, or the error code and message through
     * Analytics.sendError, under the offer event types.
     */
    class OfferCallback: ResultCallback<String>() {
        override fun onSuccess(t: String) {
            Analytics.sendEvent(Event.USER_OFFER_SUCCESS, t)
        }

        override fun onError(errCode: Int, errorMsg: String) {
            Analytics.sendError(Event.USER_OFFER_ERROR, errCode, errorMsg)
        }
    }

    /**
     * Works like OfferCallback but reports under the session-creation event types.
     */
    class SessionCallback: ResultCallback<String>() {
        override fun onSuccess(t: String) {
            Analytics.sendEvent(Event.CREATE_SESSION_SUCCESS, t)
        }

        override fun onError(errCode: Int, errorMsg: String) {
            Analytics.sendError(Event.CREATE_SESSION_ERROR, errCode, errorMsg)
        }

    }
}
