/*
 * Runs a chain of root checks and returns checkLoader(true) at the first one that fires, or
 * checkLoader(false) when none do. The order is the root and dangerous package lists, an su
 * binary, getprop values, read-write mounts of listed paths, test-keys build tags, `which su`, the
 * native su search, and finally a magisk binary. The getprop and mount checks share one result
 * flag, so the mount scan runs only when no property matched. A single RootChecker is kept for the
 * life of the shared instance.
 */
package com.melvadex.security.loader

import android.content.Context
import android.os.Build

import com.scottyab.rootbeer.RootBeerNative
import com.melvadex.security.util.checkLoader

import rootcheck.RootChecker
import rootcheck.RootConstants

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner

class LanreNixLoader private constructor() {

    /**
     * Created on the first loader call and then reused, so the context passed to any later call is
     * ignored.
     */
    private var rootBeerInstance: RootChecker? = null

    fun loader(context: Context): String {
        if (rootBeerInstance == null)
            rootBeerInstance = RootChecker(context)

        return rootBeerInstance!!.run {

            // Check for reason 1: known root app packages
            if (isAnyPackageInstalled(RootConstants.rootAppPackages.asList())) return@run checkLoader(true)

            // Check for reason 2: known dangerous app packages
            if (isAnyPackageInstalled(RootConstants.dangerousAppPackages.asList())) return@run checkLoader(true)

            // Check for reason 3: su binary
            if (RootChecker.checkForBinary("su")) return@run checkLoader(true)

            // Check for reason 4: dangerous system properties
            val preferences = HashMap<String, String>()
            // Each property name maps to the value that counts as a hit, which is matched below as
            // a bracketed marker in the getprop output.
            preferences["ro.debuggable"] = "1"
            preferences["ro.secure"] = "0"
            var properties: List<String>? = null

            try {
                val process = Runtime.getRuntime().exec("getprop")
                val input = process.inputStream
                if (input != null) {
                    // The \A delimiter makes next() return the whole output as one token; empty
                    // output throws NoSuchElementException, which leaves properties null and skips
                    // this check.
                    properties = Scanner(input).useDelimiter("\\A").next().split("\n")
                        .dropLastWhile { it.isEmpty() }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            } catch (ex: NoSuchElementException) {
                ex.printStackTrace()
            }

            var result = false
            if (properties != null) {
                for (i in properties.indices) {
                    val property = properties[i]
                    for (propName in preferences.keys) {
                        // Both tests run on the whole line: "[ro.secure]: [0]" contains the name
                        // and the marker "[0]", so it sets result.
                        if (property.contains(propName)) {
                            val marker = "[${preferences[propName]}]"
                            if (property.contains(marker)) {
                                android.support.v4.media.session.a.E("$propName = $marker detected!")
                                result = true
                            }
                        }
                    }
                }
            }

            // Check for reason 5: paths mounted read-write
            if (!result) {
                var from: List<String>? = null
                try {
                    val process = Runtime.getRuntime().exec("mount")
                    val input = process.inputStream

                    if (input != null) {
                        from = Scanner(input).useDelimiter("\\A").next().split("\n")
                            .dropLastWhile { it.isEmpty() }
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } catch (ex: NoSuchElementException) {
                    ex.printStackTrace()
                }

                if (from != null) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    for (i in from.indices) {
                        val line = from[i]
                        val args = line.split(" ").dropLastWhile { it.isEmpty() }
                        // Lines above Android M need at least six fields and lines on older
                        // versions at least four; shorter lines are skipped.
                        if (sdkVersion <= Build.VERSION_CODES.M && args.size < 4 || sdkVersion > Build.VERSION_CODES.M && args.size < 6) {
                            val reason = "Error formatting mount line: $line"
                            android.support.v4.media.session.a.k(reason)
                        } else {
                            var mountPoint: String
                            var mountOptions: String
                            // Above M, a line such as "/dev/block/dm-0 on /system type ext4
                            // (ro,seclabel)" gives args[2] "/system" as the mount point and
                            // args[5] as the options; older lines such as "/dev/block/dm-0 /system
                            // ext4 ro,seclabel 0 0" use args[1] and args[3].
                            if (sdkVersion > Build.VERSION_CODES.M) {
                                mountPoint = args[2]
                                mountOptions = args[5]
                            } else {
                                mountPoint = args[1]
                                mountOptions = args[3]
                            }
                            // Compares the mount point, ignoring case, with the first seven
                            // entries of readOnlyPaths.
                            for (i2 in 0 until 7) {
                                val pathToCheck = RootConstants.readOnlyPaths[i2]
                                if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        // Strips the parentheses so that "(ro,seclabel)" splits
                                        // into "ro" and "seclabel".
                                        mountOptions = mountOptions.replace("(", "").replace(")", "")
                                    }
                                    val optionList = mountOptions.split(",")
                                    var i3 = 0
                                    val j = optionList.size
                                    while (i3 < j) {
                                        val option = optionList[i3]
                                        if (option.equals("rw", ignoreCase = true)) {
                                            val pathToCheckResult =
                                                "$pathToCheck path is mounted with rw permissions! $line"
                                            android.support.v4.media.session.a.E(pathToCheckResult)
                                            result = true
                                            // Leaves only this option loop; the remaining paths
                                            // and mount lines are still scanned, and they can set
                                            // result again.
                                            break
                                        }
                                        i3++
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (result) return@run checkLoader(true)

            // Check for reason 6: Test Keys
            var found1 = false
            if (Build.TAGS != null) {
                // Any tag string containing test-keys counts as a hit; a null TAGS is treated as
                // no hit.
                found1 = Build.TAGS.contains("test-keys")
            }
            if (found1) return@run checkLoader(true)

            // Check for reason 7: su found via "which su"
            var p: Process? = null
            var found2: Boolean
            try {
                p = Runtime.getRuntime().exec(arrayOf("which", "su"))
                val `in` = p.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(`in`))
                // Any line of output, meaning which printed a path for su, counts as found; any
                // throwable counts as not found.
                found2 = bufferedReader.readLine() != null
            } catch (e: Throwable) {
                found2 = false
            } finally {
                // The process is destroyed whether or not reading succeeded.
                if (p != null) p.destroy()
            }
            // The native and magisk checks run only when which su found nothing.
            if (!found2) {
                // Check for reason 8: native root check, then the magisk binary
                var result1 = false
                if (RootBeerNative().wasNativeLibraryLoaded()) {
                    val paths = RootConstants.suSearchPaths()
                    val suPaths = arrayOfNulls<String>(paths.size)
                    for (j in paths.indices) {
                        val path = paths[j]
                        // "su" is appended with no separator added, so "/system/bin/" becomes
                        // "/system/bin/su".
                        suPaths[j] = path + "su"
                    }
                    val beer = RootBeerNative()
                    try {
                        beer.setLogDebugMessages(true)
                        // A positive count from the native check means root; an
                        // UnsatisfiedLinkError leaves result1 false.
                        result1 = beer.checkForRoot(suPaths) > 0
                    } catch (ule: UnsatisfiedLinkError) {
                        // result1 stays false
                    }
                } else {
                    android.support.v4.media.session.a.k("We could not load the native library to test for root")
                }
                if (!result1) {
                    // With no native hit, the magisk binary alone decides between
                    // checkLoader(false) and checkLoader(true).
                    if (!RootChecker.checkForBinary("magisk")) {
                        checkLoader(false)
                    } else {
                        checkLoader(true)
                    }
                } else {
                    checkLoader(true)
                }
            } else {
                checkLoader(true)
            }
        }
    }

    companion object {
        @JvmStatic
        val shared: LanreNixLoader by lazy { LanreNixLoader() }
    }
}
