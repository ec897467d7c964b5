package com.dravitra.chat;

import java.security.Permission;

/**
 * Thrown in place of ending the JVM when code under test calls Runtime.exit (yo.rebootYo()
 * ends the process, as a restart of the app would). {@link #trap()} installs the guard.
 */
public final class ProcessExit extends SecurityException {
    public final int status;

    ProcessExit(int status) {
        super("process exit " + status);
        this.status = status;
    }

    @SuppressWarnings("removal")
    public static void trap() {
        if (System.getSecurityManager() != null) {
            return;
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
    }
}
