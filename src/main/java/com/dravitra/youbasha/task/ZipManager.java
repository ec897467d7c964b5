package com.dravitra.youbasha.task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Packs a saved theme's files into one zip and unpacks such a zip into a folder. */
public final class ZipManager {
    private ZipManager() {
    }

    /** Writes the existing files of {@code files} (null entries skipped) into the zip {@code zipPath}, each under its name. */
    public static boolean zip(String[] files, String zipPath) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : files) {
                if (path == null || !new File(path).isFile())
                    continue;
                out.putNextEntry(new ZipEntry(new File(path).getName()));
                try (InputStream in = new FileInputStream(path)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
        return true;
    }

    /** Unpacks the zip {@code zipPath} into the folder {@code targetPath}; false when it cannot be read. */
    public static boolean unzip(String zipPath, String targetPath) {
        File target = new File(targetPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            target.mkdirs();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
    }
}
