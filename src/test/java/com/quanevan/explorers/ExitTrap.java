package com.quanevan.explorers;

import java.security.Permission;

/**
 * The tests' stand-in for the end of the process: while open, System.exit throws ExitTrap.Exit
 * instead of ending the test JVM.
 */
public final class ExitTrap implements AutoCloseable {
    /** Thrown in place of ending the process. */
    public static final class Exit extends SecurityException {
        Exit(int status) {
            super("System.exit(" + status + ")");
        }
    }

    private final SecurityManager before = System.getSecurityManager();

    @SuppressWarnings("removal")
    public ExitTrap() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
    }

    @Override
    @SuppressWarnings("removal")
    public void close() {
        System.setSecurityManager(before);
    }
}
