package com.quanevan.explorers;

/**
 * Menu resources use type byte 0x0e, so their IDs never collide with layout IDs.
 */
public final class R$menu {
    /**
     * Entry index 0 of the menu type.
     */
    public static final int common = 0x7f0e0000;
}
