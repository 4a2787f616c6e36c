/*
 * Writes a byte array to a named file in a directory, creating any missing parent directories
 * first.
 */
package com.talriro.common.util;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

    /**
     * 保存文件，目录不存在时创建
     */
    public static void uploadFile(byte[] file, String dir, String name) throws Exception {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // An existing file with that name is overwritten, and the stream is closed even if the
        // write throws.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(file);
        }
    }
}
