package com.quanevan.explorers;

/**
 * Raw resources use type byte 0x05 and are opened as streams.
 */
public final class R$raw {
    public static final int als = 0x7f050000;
    /**
     * This entry follows als alphabetically, giving entry index 1.
     */
    public static final int androidpn = 0x7f050001;
}
