package com.selviren.mobile.sdk.core.io.configuration.model.sdk;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;

import text.StringExtensionsKt;

/**
 * Ordering compares major first, then minor, then patch. Equal versions compare as 0, matching
 * equals.
 */
public final class Version implements Comparable<Version> {

    /**
     * @property major is the major component of the version.
     */
    private final int major;

    /**
     * @property minor is the minor component of the version.
     */
    private final int minor;

    /**
     * @property patch is the patch component of the version.
     */
    private final int patch;

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }

    public final int getPatch() {
        return patch;
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof Version)) return false;
        return this.major == ((Version) other).major && this.minor == ((Version) other).minor && this.patch == ((Version) other).patch;
    }

    @Override
    public int hashCode() {
        // Hash is built from the same three fields as equals, so equal versions hash alike.
        int hashMaterial = major;
        hashMaterial = hashMaterial * 31 + minor;
        hashMaterial = hashMaterial * 31 + patch;
        return hashMaterial;
    }

    @Override
    public int compareTo(Version other) {
        s0_2.n(other, "other");
        if (major > other.major) return 1;
        else if (major < other.major) return -1;

        if (minor > other.minor) return 1;
        else if (minor < other.minor) return -1;

        if (patch > other.patch) return 1;
        else if (patch < other.patch) return -1;

        return 0;
    }

    public static final Companion Companion = new Companion();

    /**
     * Parses the given version string, as {@link Companion#parse} does.
     */
    public static Version parse(String version) {
        return Companion.parse(version);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Parses the given [version] string as a [Version].
         *
         * @param version the string to be parsed.
         * @return a [Version] object, or null if the string is null, blank or can't be parsed.
         */
        public final Version parse(String version) {
            if (version == null || StringExtensionsKt.isBlank(version))
                return null;

            String NON_NUMERIC_PATTERN = "[^0-9.]";

            try {
                Pattern patternMatching = Pattern.compile(NON_NUMERIC_PATTERN);
                s0_2.l(patternMatching, "compile(pattern)");

                Matcher nonNumericMatcher = patternMatching.matcher(version);

                String onlyNumericVersion = nonNumericMatcher.replaceAll("");
                s0_2.l(onlyNumericVersion, "nativePattern.matcher(in\u2026).replaceAll(replacement)");

                List<String> versionParts = StringExtensionsKt.split(onlyNumericVersion, new String[]{"."});

                List<Integer> integerVersion = new ArrayList<>(versionParts.size());
                for (String part : versionParts) {
                    // An empty part, as in "1..2", or a number past int range, makes parseInt
                    // throw. The catch below turns that into null.
                    integerVersion.add(Integer.parseInt(part));
                }

                while (integerVersion.size() < 3) { // Amendment in case received version doesn't contain all three components
                    integerVersion = CollectionsKt.plus(integerVersion, 0);
                }

                return new Version(integerVersion.get(0), integerVersion.get(1), integerVersion.get(2));

            } catch (Throwable error) {
                // Every failure is logged and yields null rather than propagating.
                LogExtensionsKt.logError(this, "Failed to parse version \"" + version + "\", " + "exception: " + error.getClass() + ": " + error.getMessage());
                return null;
            }
        }
    }
}
