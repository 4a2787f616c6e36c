/*
 * Runs a check booking through its states. pay copies a card and a check item into a new row at
 * state 0 and asks the bank for prepay parameters. callback moves the row to 1 when a verified
 * notice with the matching amount arrives, and records a bill. updateIno moves a paid row to 2,
 * and refund moves a paid row to 3 with a bill of type 2. Each transition reads the row, checks
 * its current state, then writes the whole row back.
 */
package com.talriro.api.inspect.service;

import com.alibaba.fastjson.JSON;
import com.talriro.api.inspect.mapper.CardMapper;
import com.talriro.api.inspect.mapper.InspectMapper;
import com.talriro.api.inspect.mapper.InspectSubscribeMapper;
import com.talriro.api.inspect.model.Inspect;
import com.talriro.api.inspect.model.InspectSubscribe;
import com.talriro.api.inspect.model.param.InspectSubscribeParam;
import com.talriro.api.walkinto.model.JhClientInfo;
import com.talriro.api.walkinto.model.JhNotifyInfo;
import com.talriro.api.walkinto.service.BillService;
import com.talriro.api.walkinto.service.IJhPayService;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.base.PageBean;
import com.talriro.common.util.VeDate;
import com.talriro.h5.user.mapper.UserMapper;
import com.talriro.h5.user.model.UserCard;
import com.talriro.h5.user.model.UserVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 体检预约; state 0 待支付 1 已支付 2 已完成 3 已退款
 */
@Service
public class InspectSubscribeService extends BaseService<InspectSubscribe> {

    private Logger log = LoggerFactory.getLogger(InspectSubscribeService.class);

    @Autowired
    private InspectSubscribeMapper subscribeMapper;
    @Autowired
    private InspectMapper inspectMapper;
    @Autowired
    private CardMapper cardMapper;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private IJhPayService jhPayService;
    @Autowired
    private BillService billService;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * 预约体检并向建行下单, 返回前端调起支付所需参数; 下单失败不留预约
     */
    @Transactional(rollbackFor = Exception.class)
    public String pay(int cid, int id, String time, String isap) throws Exception {
        UserCard card = cardMapper.selectByPrimaryKey(cid);
        // A missing card and a card with flag 1 produce the same error.
        if (card == null || card.flag == 1) {
            throw new LogicException("就诊卡不存在");
        }
        Inspect i = inspectMapper.selectByPrimaryKey(id);
        if (i == null || i.flag == 1) {
            throw new LogicException("体检项目不存在");
        }
        // The item's name, price and texts are copied into the booking, so later edits to the
        // check item don't change what this booking shows or charges.
        InspectSubscribe s = new InspectSubscribe();
        s.uid = card.userId;
        s.name = card.name;
        s.card = card.idNo;
        s.tel = card.phone;
        s.patientId = card.patientId;
        s.iid = i.id;
        s.iname = i.name;
        s.price = i.price;
        s.money = i.price;
        s.matter = i.matter;
        s.explain = i.explain;
        s.meaning = i.meaning;
        s.yytime = time;
        s.isap = isap;
        // The order number is TJ plus VeDate.getNo(4); the same value goes to the bank as the
        // order number, and callback uses it to find this row.
        s.outTradeNo = "TJ" + VeDate.getNo(4);
        s.ctime = now();
        // The row is inserted before the bank call so it exists when a notice arrives; an
        // exception from the bank call rolls it back under rollbackFor Exception.
        subscribeMapper.insert(s);

        JhClientInfo client = new JhClientInfo();
        client.setOrderNo(s.outTradeNo);
        // %.2f renders money with two decimals, so 120.0 becomes 120.00; String.format uses the
        // default locale for the decimal separator.
        client.setPrice(String.format("%.2f", s.money));
        UserVo user = userMapper.queryUserInfoDetails(s.uid);
        // A missing user sends an empty openid instead of failing here.
        client.setOpenid(user == null ? "" : user.getOpenid());
        return JSON.toJSONString(jhPayService.unifiedPlaceOrder(client));
    }

    public int refund(int id) {
        // Only state 1 can be refunded: the row gets state 3 and a cancel time, a bill of type 2
        // is added, and the whole row is written back.
        InspectSubscribe s = getInfo(id);
        if (s.state != 1) {
            throw new LogicException("该预约不可退款");
        }
        s.state = 3;
        s.qxtime = now();
        billService.add(s.uid, s.money, s.iname, s.outTradeNo, 2);
        return subscribeMapper.updateByPrimaryKey(s);
    }

    /**
     * 登记体检号
     */
    public int updateIno(int id, String ino) {
        // Only state 1 is accepted, so unpaid, finished or refunded bookings are rejected; setting
        // state 2 also stops a second registration of a check number.
        InspectSubscribe s = getInfo(id);
        if (s.state != 1) {
            throw new LogicException("该预约未支付");
        }
        s.ino = ino;
        s.state = 2;
        s.wctime = now();
        return subscribeMapper.updateByPrimaryKey(s);
    }

    public InspectSubscribe getInfo(int id) {
        InspectSubscribe s = subscribeMapper.selectByPrimaryKey(id);
        // A row with flag 1 counts as missing, so callers never receive one.
        if (s == null || s.flag == 1) {
            throw new LogicException("参数错误");
        }
        return s;
    }

    public PageBean<Map<String, Object>> getList(int page, int pagesize, Integer uid, Integer state, String no) {
        // Paging and ordering are set on the param before getAll runs; newest ctime comes first,
        // and id descending breaks ties between rows created in the same second.
        InspectSubscribeParam param = new InspectSubscribeParam(page, pagesize, uid, state, no);
        param.startPage();
        param.orderBy(" s.ctime desc, s.id desc ");
        return new PageBean<>(subscribeMapper.getAll(param));
    }

    /**
     * 某月每天已预约人数, time 为 yyyy-MM
     */
    public List<Map<String, Object>> getresource(int id, String time) {
        // The range is built as text: for a month M it passes M-01 and M-31, so the upper bound is
        // day 31 whatever the month's length.
        return subscribeMapper.getresource(id, time + "-01", time + "-31");
    }

    /**
     * 建行支付结果通知
     */
    public void callback(HttpServletRequest request, HttpServletResponse response) {
        try {
            JhNotifyInfo info = new JhNotifyInfo();
            info.setORDERID(request.getParameter("ORDERID"));
            info.setPAYMENT(request.getParameter("PAYMENT"));
            info.setSUCCESS(request.getParameter("SUCCESS"));
            log.info("体检支付通知:" + info);
            Example example = new Example(InspectSubscribe.class);
            example.createCriteria().andEqualTo("outTradeNo", info.getORDERID());
            List<InspectSubscribe> list = subscribeMapper.selectByExample(example);
            // Every check must pass before anything changes: a row matches ORDERID, SUCCESS is Y,
            // the state is still 0, the bank signature verifies, and PAYMENT equals money by
            // value, so 120 and 120.00 match. A resent notice finds state 1 and adds no second
            // bill.
            if (list.size() > 0 && "Y".equals(info.getSUCCESS()) && list.get(0).state == 0 && jhPayService.verifyNotify(request)
                    && new BigDecimal(info.getPAYMENT()).compareTo(BigDecimal.valueOf(list.get(0).money)) == 0) {
                InspectSubscribe s = list.get(0);
                s.state = 1;
                s.successtime = now();
                subscribeMapper.updateByPrimaryKey(s);
                billService.add(s.uid, s.money, s.iname, s.outTradeNo, 1);
            }
            // SUCCESS is written whether or not the booking changed; only an exception skips it,
            // and the exception is just logged.
            response.getWriter().write("SUCCESS");
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
    }

    private String now() {
        // Timestamps are stored as text in yyyy-MM-dd HH:mm:ss; a new formatter per call avoids
        // sharing SimpleDateFormat, which isn't thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
