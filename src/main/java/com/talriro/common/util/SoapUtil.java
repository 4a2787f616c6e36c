/*
 * Posts an XML string as the body of an HTTP request to one of three configured endpoints and
 * returns the response text. Spring calls the instance setters to fill static fields, so the
 * static methods only reach a real URL once the component has been created. Each call builds its
 * own client and releases the connection in a finally block.
 */
package com.talriro.common.util;

import com.talriro.common.Exception.LogicException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SoapUtil {
	 private static String url1;
	 private static String url2;
	 private static String url_zf;

	 /**
	  * Setter injection writes a static field, so every static caller sees the value set on the
	  * Spring-managed instance.
	  */
	 @Value("${his.url1}")
	 public void setUrl1(String url) {
	      url1 = url;
	 }

	 @Value("${his.url2}")
	 public void setUrl2(String url) {
	      url2 = url;
	 }

	 @Value("${his.url-zf}")
	 public void setUrlZf(String url) {
	      url_zf = url;
	 }

	 public static String soapMethod(String xml) throws Exception {
	      // The true argument makes the connection manager close the connection when it is
	      // released, so nothing is kept between calls.
	      HttpClient client = new HttpClient(new SimpleHttpConnectionManager(true));  
	      PostMethod method = new PostMethod(url1);  
	      method.setRequestHeader("Content-Type","text/xml; charset=utf-8");  
	      method.setRequestBody(xml);  
	      try {
	        int code = client.executeMethod(method);  
	        // Only status 200 counts as success; any other status, including other 2xx codes,
	        // raises LogicException.
	        if (code == 200) { 
	      	return method.getResponseBodyAsString();
	        } else {  
	      	throw new LogicException("异常，请联系管理员。");
	        } 
	      } finally {
	    	// Runs whether the call returned or threw, so the connection is freed in both cases.
	    	method.releaseConnection();
	      }
	 }

	public static String soapMethod2(String xml) throws Exception {
		HttpClient client = new HttpClient(new SimpleHttpConnectionManager(true));
		// Same flow as soapMethod, but against the url2 endpoint.
		PostMethod method = new PostMethod(url2);
		method.setRequestHeader("Content-Type", "text/xml; charset=utf-8");
		method.setRequestBody(xml);
		try {
			int code = client.executeMethod(method);
			if (code == 200) {
				return method.getResponseBodyAsString();
			} else {
				throw new LogicException("异常，请联系管理员。");
			}
		} finally {
			method.releaseConnection();
		}
	}
	 
	 public static String zfSoapMethod(String xml) throws Exception {
	      HttpClient client = new HttpClient(new SimpleHttpConnectionManager(true));  
	      // Same flow again, against the url-zf endpoint.
	      PostMethod method = new PostMethod(url_zf);  
	      method.setRequestHeader("Content-Type","text/xml; charset=utf-8");  
	      method.setRequestBody(xml);  
	      try {
	        int code = client.executeMethod(method);  
	        if (code == 200) { 
	      	return method.getResponseBodyAsString();
	        } else {  
	      	throw new LogicException("异常，请联系管理员。");
	        } 
	      } finally {
	    	method.releaseConnection();
	      }
	 }
	 
	 // Unlike the other methods, a failed call yields an empty string instead of an exception
	 public static String taskSoapMethod(String xml) throws Exception {
	      HttpClient client = new HttpClient(new SimpleHttpConnectionManager(true));  
	      // Posts to the same endpoint as soapMethod.
	      PostMethod method = new PostMethod(url1);  
	      method.setRequestHeader("Content-Type","text/xml; charset=utf-8");  
	      method.setRequestBody(xml);  
	      try {
	        int code = client.executeMethod(method);  
	        if (code == 200) { 
	      	return method.getResponseBodyAsString();
	        }
		  return "";
	      } finally {
	    	method.releaseConnection();
	      }
	 }
}
