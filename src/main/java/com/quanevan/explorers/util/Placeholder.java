/*
 * Empty package-private class with no fields or methods.
 */
package com.quanevan.explorers.util;

class Placeholder {
}
