package get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd

/** ConfigApi.fetchPluginInfo's answer. */
class Pp

/** ConfigApi.postClientEvent's answer. */
class LL

/** ConfigApi.fetchIpDetails's answer. */
class CC

/** ConfigApi.fetchIpInfo's answer. */
class DD
