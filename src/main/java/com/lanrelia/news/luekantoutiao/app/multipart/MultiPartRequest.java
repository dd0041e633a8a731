/*
 * Contract for gathering named string values and named files in two separate maps that callers can
 * read back.
 */
package com.lanrelia.news.luekantoutiao.app.multipart;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {
    Map<String, String> getStringUploads();
    void addStringUpload(String name, String value);

    Map<String, File> getFileUploads();
    void addFileUpload(String param, File file);
}
