/*
 * Caches the current Session and Configuration in memory, backed by JSON strings in the app's
 * default SharedPreferences under the keys auth and config. Each getter loads lazily from
 * preferences on first read. Each save method writes the JSON with apply(), which completes
 * asynchronously, and then replaces the cached value. The authentication interceptor reads session
 * through this class on every request.
 */
package com.melsalix.cubanacan.network.retrofit.interceptor

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.domain.model.migration.Configuration
import com.melsalix.cubanacan.domain.model.migration.Session

class SessionInstance {

    var session: Session? = null
        get() {
            // A null result is not remembered as absent, so every read retries preferences until a
            // value is loaded or saved.
            if (field == null) {
                field = initSession()
            }
            return field
        }
        private set

    var configuration: Configuration? = null
        get() {
            if (field == null) {
                field = initConfiguration()
            }
            return field
        }
        private set

    fun saveSession(session: Session) {
        PreferenceManager.getDefaultSharedPreferences(CubanacanApplication.getInstance()).edit().putString(AUTH, Gson().toJson(session)).apply()
        this.session = session
    }

    fun saveConfiguration(configuration: Configuration) {
        PreferenceManager.getDefaultSharedPreferences(CubanacanApplication.getInstance()).edit().putString(CONFIG, Gson().toJson(configuration)).apply()
        this.configuration = configuration
    }

    private fun initSession(): Session? {
        val authJson = PreferenceManager.getDefaultSharedPreferences(CubanacanApplication.getInstance()).getString(AUTH, "")
        var session: Session? = null
        // Malformed JSON is swallowed and yields null instead of throwing; configuration loading
        // below handles it the same way.
        try {
            session = Gson().fromJson(authJson, Session::class.java)
        } catch (ignore: JsonSyntaxException) {
        }

        return session
    }

    private fun initConfiguration(): Configuration? {
        val configJson = PreferenceManager.getDefaultSharedPreferences(CubanacanApplication.getInstance()).getString(CONFIG, "")
        var config: Configuration? = null
        try {
            config = Gson().fromJson(configJson, Configuration::class.java)
        } catch (ignore: JsonSyntaxException) {
        }

        return config
    }

    companion object {
        private const val AUTH = "auth"
        private const val CONFIG = "config"
    }
}
