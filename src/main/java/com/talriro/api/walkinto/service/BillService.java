/*
 * Records bills and lists them page by page, optionally narrowed to the current day, month or
 * year. add stamps a new Bill with the current time and inserts it through the injected
 * BillMapper. getlist turns a period code into a date-prefix string and fetches one page with it.
 * It then runs the same filtered query again with a very large page size to count all matching
 * rows for the page totals.
 */
package com.talriro.api.walkinto.service;

import com.talriro.api.walkinto.mapper.BillMapper;
import com.talriro.api.walkinto.model.Bill;
import com.talriro.api.walkinto.model.param.BillParam;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BillService extends BaseService<Bill> {

	@Autowired
	private BillMapper billMapper;

	@Override
	public BaseMapper getMapper() {
		return null;
	}

	public int add(int uid, Double money, String name, String outTradeNo, int type) {

		Bill b = new Bill();
		b.uid = uid;

		b.money = money;

		b.name = name;

		b.outTradeNo = outTradeNo;

		b.type = type;

		// A new SimpleDateFormat is made on each call because that class is not thread-safe, and
		// this service is a shared Spring singleton.
		b.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

		return billMapper.insert(b);
	}
	

	public PageBean<Map<String, Object>> getlist(int page, int pagesize, Integer uid, Integer type) {
		String time = ""; // 当前时间
		
		// 不传默认不按时间筛选
		if (type == null) {
			type = 0;
		}

		// Case 1 keeps today's "yyyy-MM-dd", case 2 "yyyy-MM" and case 3 "yyyy"; any other value
		// adds no time filter.
		switch (type) {
			case 1:
				time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				break;

			case 2:
				time = new SimpleDateFormat("yyyy-MM").format(new Date());
				break;

			case 3:
				time = new SimpleDateFormat("yyyy").format(new Date());
				break;

			default:
				break;
		}

		BillParam param = new BillParam(page, pagesize, uid, type, time);

		List<Map<String, Object>> list = billMapper.getAll(param);
		
		PageBean<Map<String, Object>> pageBean = new PageBean<>();
		pageBean.setCode(ErrorCode.SUCCESS.code);
		pageBean.setMessage(ErrorCode.SUCCESS.desc);

		pageBean.setData(list);

		pageBean.setPageIndex(page);
		pageBean.setPageSize(pagesize);
		// The total comes from a second query for page 1 with size 999999 and the same uid, type
		// and time, so it counts at most 999999 rows.
		pageBean.setTotalRecords(billMapper.getAll(new BillParam(1, 999999, uid, type, time)).size());
		double i = pageBean.getTotalRecords();
		// The division is done in double so ceil can round up: 23 records with pagesize 10 gives
		// 2.3, which becomes 3 pages.
		double j = i/pagesize;
		double x = Math.ceil(j );
		pageBean.setTotalPages((int)x);
		return pageBean;
	}

}
