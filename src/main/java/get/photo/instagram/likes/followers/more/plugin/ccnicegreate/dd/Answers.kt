package get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd

/** ConfigApi.fetchPluginInfo's answer. */
class PluginInfo

/** ConfigApi.postClientEvent's answer. */
class ClientEventResult

/** ConfigApi.fetchIpDetails's answer. */
class IpDetails

/** ConfigApi.fetchIpInfo's answer. */
class IpInfo
