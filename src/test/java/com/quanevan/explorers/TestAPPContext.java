package com.quanevan.explorers;

/**
 * Robolectric builds a class named Test + the manifest's application class, found in its package,
 * in place of that class: so every test and the start get the tests' host (TestAppHost) unless they
 * name another application.
 */
public class TestAPPContext extends TestAppHost {
}
