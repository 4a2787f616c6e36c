/*
 * Serves three fixed XML replies under /temporary that do not depend on what is sent: each handler
 * parses the request body with dom4j, prints every direct child of the root with its text to
 * standard output, then builds a Response whose Result_Data holds a Record_List map wrapping a
 * Record_Info list. Any read or parse failure is printed and swallowed, so an empty or malformed
 * body still gets the same canned reply. The three methods share no state and build their maps
 * anew on every call.
 */
package com.talriro.api.walkinto.controller;

import com.talriro.api.walkinto.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/temporary")
public class TemporaryController {

	/**
	 * The produces value limits this mapping to clients that accept XML and sets the reply content
	 * type to UTF-8 XML.
	 */
	@RequestMapping(value = "/queryAppointDeptMark", produces = "application/xml;charset=UTF-8")
	public Object queryAppointDeptMark(HttpServletRequest request) {

		try {
			System.out.println("======================================");
			SAXReader reader = new SAXReader();
			// reject DOCTYPE declarations to block external entities
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Reads the servlet input stream to the end; a stream can be consumed only once, so
			// nothing later in the request can read the body again.
			Document d = reader.read(request.getInputStream());
			Element root = d.getRootElement();
			// elements() gives only the direct children of the root, so deeper elements are never
			// visited or printed.
			List<Element> list = root.elements();
			for (Element e : list) {
				System.out.println(e.getName() + "---------------------------" + e.getText());
			}
		} catch (Exception e) {
			// Swallowing the exception here is what lets the method fall through and still return
			// the fixed reply.
			e.printStackTrace();
		}

		Response temporary = new Response();

		List list = new ArrayList();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("DEPT_CODE", "4028818");
		map.put("DEPT_NAME", "高血压门诊");
		map.put("IS_ONLINE", "1");

		// The same map instance is added four times, so the list holds four references to one
		// record; changing the map changes every entry.
		list.add(map);
		list.add(map);
		list.add(map);
		list.add(map);

		Map<String, Object> lm = new HashMap<String, Object>();
		lm.put("Record_Info", list);
		// Resulting shape: Result_Data, then Record_List, then Record_Info, then a list of four
		// identical records.
		temporary.Result_Data.put("Record_List", lm);

		return temporary;
	}

	/**
	 * Same flow as queryAppointDeptMark, with a schedule record carrying doctor, date, fee and
	 * availability fields.
	 */
	@RequestMapping(value = "/queryAppointSchedulesMark", produces = "application/xml;charset=UTF-8")
	public Object queryAppointSchedulesMark(HttpServletRequest request) {

		try {
			System.out.println("==============================================");
			SAXReader reader = new SAXReader();
			// reject DOCTYPE declarations to block external entities
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document d = reader.read(request.getInputStream());
			Element root = d.getRootElement();
			List<Element> list = root.elements();
			for (Element e : list) {
				System.out.println(e.getName() + "---------------------------" + e.getText());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Response temporary = new Response();

		List list = new ArrayList();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("DEPT_CODE", "00045101");
		map.put("DEPT_NAME", "皮肤科");
		map.put("DOCTOR_CODE", "7889");
		map.put("DOCTOR_NAME", "贾雨村");
		map.put("MARK_TYPE", "主任");
		map.put("CLINIC_DATE", "2014-05-07");
		map.put("CLINIC_DURATION", "4028818");
		map.put("CLINIC_DURATION", "下午");
		map.put("FLAG_USED", "0");
		map.put("SUM_FEE", "100.00");
		map.put("CLINIC_POSITION", "示例大厦4层");
		map.put("MARK_DESC", "贾雨村主治医生");
		map.put("DOCTOR_CLINIC_TYPE", "0");
		map.put("DIAG_FEE", "12.00");
		map.put("APPOINT_COUNT", "100");
		map.put("PHARMACY_FEE", "12.00");
		map.put("IS_ONLINE_DOCTOR", "1");
		map.put("IS_ONLINE_SCHEDULE", "0");

		list.add(map);
		list.add(map);
		list.add(map);
		list.add(map);

		Map<String, Object> lm = new HashMap<String, Object>();
		lm.put("Record_Info", list);
		temporary.Result_Data.put("Record_List",lm);

		return temporary;
	}

	/**
	 * Same flow again, here with a booking-style record that includes fees and an expense
	 * breakdown.
	 */
	@RequestMapping(value = "/queryAppointHidsMark", produces = "application/xml;charset=UTF-8")
	public Object queryAppointHidsMark(HttpServletRequest request) {

		try {
			System.out.println("==============================================");
			SAXReader reader = new SAXReader();
			// reject DOCTYPE declarations to block external entities
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document d = reader.read(request.getInputStream());
			Element root = d.getRootElement();
			List<Element> list = root.elements();
			for (Element e : list) {
				System.out.println(e.getName() + "---------------------------" + e.getText());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Response temporary = new Response();

		List list = new ArrayList();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("HID", "000000190001010000");
		map.put("DEPT_CODE", "00045101");
		map.put("DOCTOR_CODE", "7889");
		map.put("CLINIC_DATE", "2014/05/04");
		map.put("HB_TIME", "14:37:02");
		map.put("CLINIC_DURATION", "上午");
		map.put("REGISTERED_FEE", "12.00");
		map.put("PHARMACY_FEE", "2.00");
		map.put("DIAG_FEE", "5.00");
		map.put("IS_ONLINE", "0");
		map.put("HB_TYPE", "特诊");
		map.put("HB_NO", "");
		// EXPENSE_DETAIL is a JSON array of three feedesc and fee objects kept as one plain
		// string; it is stored unparsed, so the XML reply carries it as text.
		map.put("EXPENSE_DETAIL", "[{\"feedesc\":\"就诊费\",\"fee\":\"10.5\"},{\"feedesc\":\"诊疗费\",\"fee\":\"5.5\"},{\"feedesc\":\"陪护费\",\"fee\":\"5.5\"}]");

		list.add(map);
		list.add(map);
		list.add(map);
		list.add(map);

		Map<String, Object> lm = new HashMap<String, Object>();
		lm.put("Record_Info", list);
		temporary.Result_Data.put("Record_List",lm);

		return temporary;
	}

}
