package com.dravitra.chat;

import java.security.Permission;

/**
 * Thrown in place of ending the JVM when code run through {@link #guard} calls Runtime.exit
 * (yo.rebootYo() ends the process, as a restart of the app would).
 */
public final class ProcessExit extends SecurityException {
    ProcessExit(int status) {
        super("process exit " + status);
    }

    /** Runs {@code r}; an exit it asks for is thrown as a ProcessExit instead. */
    @SuppressWarnings("removal")
    public static void guard(Runnable r) {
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
        try {
            r.run();
        } finally {
            System.setSecurityManager(null);
        }
    }
}
