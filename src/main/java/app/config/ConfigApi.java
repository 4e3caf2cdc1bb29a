/*
 * Declares Retrofit endpoints that return RxJava Observables. Calls with a relative path take a
 * caller-built query map: the config fetch delivers the raw reply as a String, and the client
 * event call also sends a request body. The two IP calls take no parameters.
 */
package app.config;

import io.reactivex.Observable;

import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.ClientEventResult;
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.IpDetails;
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.IpInfo;
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.PluginInfo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ConfigApi {

    @GET("api/cfg")
    Observable<String> fetchConfig(
            @QueryMap Map<String, Object> params);


    @GET("androidpluginapi/get")
    Observable<PluginInfo> fetchPluginInfo(
            @QueryMap Map<String, Object> params);


    @POST("api/misc/clientevent")
    Observable<ClientEventResult> postClientEvent(
            @QueryMap Map<String, Object> params, @Body Object body);

    /**
     * A full URL in the annotation overrides the Retrofit base URL, so this call goes to an
     * external host rather than the app's own server.
     */
    @GET("http://ip-api.com/json")
    Observable<IpDetails> fetchIpDetails();

    /**
     * Same address as fetchIpDetails, but the reply is mapped onto IpInfo instead.
     */
    @GET("http://ip-api.com/json")
    Observable<IpInfo> fetchIpInfo();
}
