/*
 * Produces Clash profiles for a set of proxy nodes and keeps two of them in rotation through the
 * remote profile manager. getProfile makes sure both UUIDs in ClashProfileStore exist, creating
 * missing ones with createProfile. It then resets the directory of each profile that is not
 * current, picks the one not in use, and fills it through writeNewProfile. createProfile and
 * writeNewProfile both serialize the map from buildClashConfig with the same YAML settings. The
 * first goes through a temporary file that is copied into the manager's pending directory and
 * committed; the second writes straight into an imported profile's config.yaml.
 */
package app.vpn.clash

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.log.AppLog
import app.misc.PackageNameHolder
import app.common.ProviderNames
import proxy.ProxyNode
import app.paths.PathProvider
import app.profile.Profile
import app.remote.RemoteManager
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import data.store.ClashProfileStore
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

object ClashProfileUtilsV2 {
    /**
     * Keeps two profiles and alternates between them, writing the fresh config into the one not
     * currently selected. If the current UUID is empty, the first profile is used; if it equals
     * the first, the second; any other value falls back to the first. Returns "" when no UUID is
     * available or the config could not be written.
     */
    suspend fun getProfile(context: Context, nodes: Collection<ProxyNode>): String {
        // createProfile throws when a stream or the created profile cannot be found, and
        // getProfile does not catch it. The exception then reaches the caller before any UUID is
        // stored.
        if (ClashProfileStore.firstProfileUUID.isNullOrBlank()) {
            val profileName = ProviderNames.providerName(context)
            val uuid = createProfile(context, profileName, nodes)
            ClashProfileStore.firstProfileUUID = uuid
        }

        // On the very first call currentProfileUUID is empty, so a profile just created above also
        // differs from it and is reset here. For example, with first = A, second = B and current
        // unset, both directories are cleared and A is then filled by writeNewProfile.
        if (!ClashProfileStore.firstProfileUUID.isNullOrBlank() &&
            ClashProfileStore.firstProfileUUID != ClashProfileStore.currentProfileUUID
        ) {
            // reset the profile directory
            val profileDir = PathProvider.configDir(context)
            val folder = profileDir.resolve(ClashProfileStore.firstProfileUUID!!)
            // The profile directory not in use is wiped and left with an empty config.yaml and a
            // providers folder; the active one keeps its config. Only the returned profile gets
            // real content afterwards, and only if writeNewProfile succeeds.
            folder.deleteRecursively()
            folder.mkdirs()
            folder.resolve("config.yaml").createNewFile()
            folder.resolve("providers").mkdir()
        }

        if (ClashProfileStore.secondProfileUUID.isNullOrBlank()) {
            val profileName = ProviderNames.providerName(context)
            val uuid = createProfile(context, profileName, nodes)
            ClashProfileStore.secondProfileUUID = uuid
        }

        if (!ClashProfileStore.secondProfileUUID.isNullOrBlank() &&
            ClashProfileStore.secondProfileUUID != ClashProfileStore.currentProfileUUID
        ) {
            // reset the profile directory
            val profileDir = PathProvider.configDir(context)
            val folder = profileDir.resolve(ClashProfileStore.secondProfileUUID!!)
            folder.deleteRecursively()
            folder.mkdirs()
            folder.resolve("config.yaml").createNewFile()
            folder.resolve("providers").mkdir()
        }

        // With first = A and second = B: current A gives B, current B gives A, current empty gives
        // A, and any other stored UUID also gives A.
        var currentUUID = ClashProfileStore.currentProfileUUID
        if (currentUUID.isNullOrEmpty()) {
            currentUUID = ClashProfileStore.firstProfileUUID ?: ""
        } else {
            currentUUID = if (currentUUID == ClashProfileStore.firstProfileUUID) {
                ClashProfileStore.secondProfileUUID ?: ""
            } else {
                ClashProfileStore.firstProfileUUID ?: ""
            }
        }
        // A profile that could not be written is not handed out.
        if (currentUUID.isNotBlank() && !writeNewProfile(context, currentUUID, nodes))
            return ""
        return currentUUID
    }

    /**
     * Registers a new File-type profile with the remote manager under the given name, fills it
     * with the config from buildClashConfig, commits it and returns the new UUID as a string.
     */
    suspend fun createProfile(
        context: Context,
        profile: String,
        nodes: Collection<ProxyNode>
    ): String {
        // Build Clash YAML configuration manually
        val clashConfigMap = buildClashConfig(nodes)

        val mapper = YAMLMapper(YAMLFactory())
        mapper.configure(YAMLGenerator.Feature.WRITE_DOC_START_MARKER, false)
        mapper.configure(YAMLGenerator.Feature.MINIMIZE_QUOTES, true)
        mapper.configure(YAMLGenerator.Feature.LITERAL_BLOCK_STYLE, true)
        mapper.configure(YAMLGenerator.Feature.INDENT_ARRAYS, true)
        mapper.configure(YAMLGenerator.Feature.USE_PLATFORM_LINE_BREAKS, false)
        // The YAML first goes to a fixed temporary file in filesDir. A later call overwrites it,
        // and it is deleted only after a successful copy.
        val defaultConfigPath = context.filesDir.absolutePath + "/defaultConfig.yaml"
        mapper.writeValue(File(defaultConfigPath), clashConfigMap)
        // On API 24 and later the file is reached through the app's FileProvider authority, below
        // that through a plain file URI; the pending path gets the same choice.
        val yamlUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "${PackageNameHolder.PACKAGE_NAME}.fileProvider",
                File(defaultConfigPath)
            )
        } else
            Uri.fromFile(File(defaultConfigPath))

        // Suspends until the remote service binder is available.
        val profileManager = RemoteManager.serviceBinder.binderHolder.await().profileManager()

        val uuid = profileManager.create(Profile.ProfileType.File, profile, "")
        val uuidString = uuid.toString()
        // The pending path is keyed by the new UUID, so it can only be built after create returns.
        val pendingPath = PathProvider.pendingDir(context).resolve(uuidString).resolve("config.yaml").absolutePath
        val pendingUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "${PackageNameHolder.PACKAGE_NAME}.fileProvider",
                File(pendingPath)
            )
        } else
            Uri.fromFile(File(pendingPath))

        val source = context.contentResolver.openInputStream(yamlUri)
            ?: throw FileNotFoundException("$yamlUri not found")
        // Mode "rwt" truncates any existing content, so the copy replaces the pending config
        // rather than appending to it.
        val sink = context.contentResolver.openOutputStream(
            pendingUri,
            "rwt"
        ) ?: throw FileNotFoundException("$pendingUri not found")
        // Both streams are closed by use, even if the copy throws.
        source.use { sink.use { source.copyTo(sink, bufferSize =  DEFAULT_BUFFER_SIZE) } }
        AppLog.info("写入成功。。。。")
        File(defaultConfigPath).delete()
        // The profile is read back so that patch receives the manager's own stored name, source
        // and interval unchanged. commit is then called with null as its second argument.
        val imported = profileManager.queryByUUID(uuid) ?: throw FileNotFoundException("profile is null")
        profileManager.patch(
            imported.uuid,
            imported.name,
            imported.source,
            imported.interval
        )
        profileManager.commit(imported.uuid, null)
        return uuid.toString()
    }

    /**
     * Build Clash configuration as a LinkedHashMap
     */
    fun buildClashConfig(nodes: Collection<ProxyNode>): Map<String, Any> {
        // mutableMapOf returns an insertion-ordered map, so keys are serialized in the order they
        // are put here.
        val config = mutableMapOf<String, Any>()

        config["port"] = 7890
        config["socks-port"] = 7891
        config["allow-lan"] = false
        config["mode"] = "Rule"
        config["log-level"] = "silent"
        config["external-controller"] = "127.0.0.1:9090"

        // Build proxies array
        val proxies = mutableListOf<MutableMap<String, Any?>>()
        // The four base fields are always stored, even when null. cipher, udp, tls and
        // skip-cert-verify appear only when the node sets them.
        nodes.forEach { node ->
            val proxy = linkedMapOf<String, Any?>()
            proxy["name"] = node.name
            proxy["type"] = node.type
            proxy["server"] = node.server
            proxy["port"] = node.port
            node.cipher?.let { proxy["cipher"] = it }
            node.udp?.let { proxy["udp"] = it }
            node.tls?.let { proxy["tls"] = it }
            node.skipCertVerify?.let { proxy["skip-cert-verify"] = it }
            // vmess always writes uuid, alterId and network, nulls included. trojan adds network
            // only for ws, and ss adds only the password. Any other type keeps just the common
            // fields.
            when (proxy["type"]) {
                "vmess" -> {
                    proxy["uuid"] = node.uuid
                    proxy["alterId"] = node.alterId
                    proxy["network"] = node.network
                    // For ws transport, the path and Host header are nested as ws-opts: {path,
                    // headers: {Host}}; other networks get no ws-opts.
                    if (node.network == "ws") {
                        val wsOpts = linkedMapOf<String, Any?>()
                        wsOpts["path"] = node.wsPath
                        val headers = linkedMapOf<String, Any?>()
                        headers["Host"] = node.wsHost
                        wsOpts["headers"] = headers
                        proxy["ws-opts"] = wsOpts
                    }
                }
                "trojan" -> {
                    node.password?.let { proxy["password"] = it }
                    // An empty or blank sni is left out instead of being written as an empty
                    // value.
                    if (!node.sni.isNullOrBlank()) {
                        proxy["sni"] = node.sni!!
                    }
                    if (node.network == "ws") {
                        proxy["network"] = node.network
                        val wsOpts = linkedMapOf<String, Any?>()
                        wsOpts["path"] = node.wsPath
                        val headers = linkedMapOf<String, Any?>()
                        headers["Host"] = node.wsHost
                        wsOpts["headers"] = headers
                        proxy["ws-opts"] = wsOpts
                    }
                }
                "ss" -> {
                    node.password?.let { proxy["password"] = it }
                }
            }
            proxies.add(proxy)
        }
        config["proxies"] = proxies


        // Build proxy-groups
        val proxyGroups = mutableListOf<MutableMap<String, Any>>()
        
        // Proxy group (url-test type)
        val mainGroup = mutableMapOf<String, Any>(
            "name" to "Proxy",
            "type" to "url-test",
            "url" to "http://www.gstatic.com/generate_204",
            "interval" to 300,
            "tolerance" to 100,
            "proxies" to nodes.map { it.name }
        )
        proxyGroups.add(mainGroup)
        
        config["proxy-groups"] = proxyGroups
        
        // Build simple built-in rules
        val rules = mutableListOf<String>()
        // Rules are listed in order with the catch-all MATCH last. MATCH sends all remaining
        // traffic to the group named Proxy, so it must stay at the end and keep the same name as
        // mainGroup.
        val builtinRules = listOf(
            "DOMAIN-SUFFIX,local,DIRECT",
            "IP-CIDR,127.0.0.0/8,DIRECT",
            "IP-CIDR,172.16.0.0/12,DIRECT",
            "IP-CIDR,192.168.0.0/16,DIRECT",
            "IP-CIDR,10.0.0.0/8,DIRECT",
            "IP-CIDR,17.0.0.0/8,DIRECT",
            "IP-CIDR,100.64.0.0/10,DIRECT",
            "DOMAIN-KEYWORD,api.service-a.example,DIRECT",
            "DOMAIN-KEYWORD,files.service-a.example,DIRECT",
            "DOMAIN-KEYWORD,api.service-b.example,DIRECT",
            "DOMAIN-KEYWORD,maps.service-c.example,DIRECT",
            "DOMAIN-KEYWORD,edge.service-d.example,DIRECT",
            "DOMAIN-KEYWORD,api.service-e.example,DIRECT",
            "MATCH,Proxy"
        )
        rules.addAll(builtinRules)
        config["rules"] = rules
        
        return config
    }

    /**
     * Write profile configuration using manually built YAML
     */
    suspend fun writeNewProfile(context: Context, profile: String, nodes: Collection<ProxyNode>): Boolean {
        // Returns true only when the profile exists, is imported and its config.yaml was written.
        // A malformed UUID, a missing profile or any write error is logged and yields false.
        return try {
            val profileManager = RemoteManager.serviceBinder.binderHolder.await().profileManager()
            val profileModel = profileManager.queryByUUID(UUID.fromString(profile))
                ?: throw FileNotFoundException("file is not found")
            // A profile that has not been imported is left untouched and reported as a failure, so
            // getProfile returns an empty string for it.
            if (profileModel.imported) {
                // This is the file that getProfile recreated empty, so this write fills the
                // profile that is about to be returned.
                val file = PathProvider.configDir(context).resolve(profile).resolve("config.yaml")
                // write profile  config to config.yaml
                
                val mapper = YAMLMapper(YAMLFactory())
                mapper.configure(YAMLGenerator.Feature.WRITE_DOC_START_MARKER, false)
                mapper.configure(YAMLGenerator.Feature.MINIMIZE_QUOTES, true)
                mapper.configure(YAMLGenerator.Feature.LITERAL_BLOCK_STYLE, true)
                mapper.configure(YAMLGenerator.Feature.INDENT_ARRAYS, true)
                mapper.configure(YAMLGenerator.Feature.USE_PLATFORM_LINE_BREAKS, false)
                // Uses the same serializer settings as createProfile: no document start marker,
                // minimal quoting and fixed line breaks.
                mapper.writeValue(file, buildClashConfig(nodes))
                true
            } else {
                false
            }
        } catch (ex: Exception) {
            AppLog.logException(ex, "writeNewProfile $profile")
            false
        }

    }

}
