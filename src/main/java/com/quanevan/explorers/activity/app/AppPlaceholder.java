/*
 * Declares an empty package-private class with no members.
 */
package com.quanevan.explorers.activity.app;

class AppPlaceholder {}
