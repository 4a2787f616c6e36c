/*
 * Accepts a multipart upload at /file/upload and writes its bytes into the webapp's /fileupload/
 * folder under a name from VeDate.getNo(4). It answers with a map of code, message and data. On
 * success, data holds the file's URL built from the request. Any exception while reading or saving
 * yields code 400 and null data instead of propagating.
 */
package com.talriro.api.file;

import com.talriro.common.util.FileUtil;
import com.talriro.common.util.VeDate;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/file")
public class FileController {
    /**
     * @description:上传文件
     */
    @RequestMapping("/upload")
    public Object upload(@RequestParam("file") MultipartFile file, HttpServletRequest request) {
        //保存文件
        String fileName = VeDate.getNo(4);
        String wenjianjia = "/fileupload/";
        // The folder is resolved to a disk path inside the deployed web application, so the saved
        // file can be reached under the same relative path.
        String filePath = request.getSession().getServletContext().getRealPath(wenjianjia);//地址获取
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            FileUtil.uploadFile(file.getBytes(), filePath, fileName);//上传并保存文件
            map.put("code",0);
            map.put("message","成功");
            Map<String,Object> m=new HashMap<String, Object>();
            String strBackUrl = "http://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
            m.put("src",strBackUrl+wenjianjia+fileName);
            map.put("data",m);
            return map;
        }catch (Exception e){
            map.put("code",400);
            map.put("message","服务器错误");
            map.put("data",null);
            return map;
        }
    }

}
