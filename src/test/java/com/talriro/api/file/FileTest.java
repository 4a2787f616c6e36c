/*
 * Uploads a small file through the multipart endpoint, fetches it back by the path given in the
 * answer, and removes it from disk afterwards.
 */
package com.talriro.api.file;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

public class FileTest extends ApiTest {

    @Test
    public void upload() throws Exception {
        // The nanoTime text makes the bytes unique, so a file left by another run cannot match.
        byte[] bytes = ("picture " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        String answer = mvc.perform(multipart("/file/upload").file(new MockMultipartFile("file", "a.png", "image/png", bytes)))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONObject res = JSON.parseObject(answer);
        // This endpoint reports success as code 0, not the 200 the other endpoints use.
        assertEquals(0, res.getIntValue("code"));
        // src is a full URL; only its path is requested through MockMvc.
        String path = new URL(res.getJSONObject("data").getString("src")).getPath();
        try {
            assertArrayEquals(bytes, mvc.perform(get(path)).andReturn().getResponse().getContentAsByteArray());
        } finally {
            // The servlet context maps the path to the saved file. The parent directory is removed
            // too, which File.delete does only when the directory is empty.
            File saved = new File(mvc.getDispatcherServlet().getServletContext().getRealPath(path));
            saved.delete();
            saved.getParentFile().delete();
        }
    }
}
