/*
 * Parses two-part version strings and orders versions numerically, major first.
 */
package com.elretor.combatarms.utils;

/**
 * A "major.minor" version.
 */
public class Version implements Comparable<Version> {
    private final int _major;
    private final int _minor;

    public Version(int major, int minor) {
        _major = major;
        _minor = minor;
    }

    /**
     * Reads "1.2"; a missing minor number reads as 0.
     */
    public static Version fromString(String version) {
        // " 2.10 " reads as 2 and 10 and sorts after 2.9; "3" reads as 3.0; parts past the second
        // are ignored, and a non-number throws NumberFormatException.
        final String[] parts = version.trim().split("\\.");
        return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    @Override
    public int compareTo(Version other) {
        return _major != other._major ? Integer.compare(_major, other._major) : Integer.compare(_minor, other._minor);
    }

    @Override
    public String toString() {
        // Always prints both parts, so fromString("1").toString() gives "1.0".
        return _major + "." + _minor;
    }
}
