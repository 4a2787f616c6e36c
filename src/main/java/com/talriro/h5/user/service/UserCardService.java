/*
 * Manages a user's visit cards in the local database, and validates or creates them against the
 * his system over SOAP before storing them. queryUserCard and insertUserCard split a request into
 * one of two paths: a new card (no id) goes to queryRequestUserCard or insertRequestUserCard, and
 * an existing card is updated locally. The two request methods build XML with XmlUtil, send it
 * with SoapUtil, and read the reply through XmlUtil.parse. On success they insert a UserCardVo,
 * and every outcome writes a MessageCenterVo through MessageCenterService. isYes "0" marks the
 * default card, so every default-setting path first clears or resets the other cards through the
 * mapper.
 */
package com.talriro.h5.user.service;

import com.talriro.common.Exception.LogicException;
import com.talriro.common.util.SoapUtil;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.message.service.MessageCenterService;
import com.talriro.h5.message.vo.MessageCenterVo;
import com.talriro.h5.user.mapper.UserCardMapper;
import com.talriro.h5.user.model.UserCardVo;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserCardService {
    private Logger log = LoggerFactory.getLogger(UserCardService.class);

    @Autowired
    private UserCardMapper userCardMapper;

    @Autowired
    private MessageCenterService messageCenterService;

    /**
     * 查询用户的就诊卡列表，并保证存在一张默认卡
     */
    public List<UserCardVo> queryUserCardList(UserCardVo vo) throws Exception {
        //查出该用户id对应的数据库内所有的卡
        List<UserCardVo> list = userCardMapper.queryUserCardListQ(vo);
        // With exactly one card, that card goes to updateIsYesOneDefault. With several cards, the
        // code checks whether any of them already has isYes "0".
        if (list.size()==1){
            userCardMapper.updateIsYesOneDefault(list.get(0));
        }else if(list.size()>1){
            // iFound acts as a boolean: it becomes 1 as soon as one card has isYes "0".
            int iFound=0;
            for (int i=0;i<list.size();i++){
                if (list.get(i).getIsYes().equals("0")){
                    iFound=1;
                }
            }
            // With no default among several cards, the first card in mapper order goes to
            // updateIsYesDefault. An empty list skips both branches.
            if (iFound==0){
                userCardMapper.updateIsYesDefault(list.get(0));
            }
        }
        // The list is loaded again so that the caller sees the default flags as the updates above
        // left them.
        list.clear();
        list = userCardMapper.queryUserCardListQ(vo);
        return list;
    }

    /**
     * 查询添加或编辑卡
     */
    public int queryUserCard(UserCardVo vo) throws Exception {
        int resultInt = 0;
        log.info("开始执行查询queryUserCard");
        // isModify "0" means add or full edit, and "1" means changing only the default flag. Any
        // other value returns 0 with no change, and a null isModify throws a NullPointerException.
        if (vo.getIsModify().equals("0")) {
            if (vo.getId() == null) {
                // The query code is copied into idNo before selectCardCount, so the duplicate
                // check uses the code the user entered.
                vo.setIdNo(vo.getQueryCode());
                resultInt = userCardMapper.selectCardCount(vo);
                if (resultInt != 0) {
                    throw new LogicException("此卡已添加，请勿重复操作！！！");
                }
                log.info("开始执行查询");
                // The result is his's verdict: 99, 98, 97 or 96 on failure, or the insert count on
                // success.
                resultInt = queryRequestUserCard(vo);
                log.info("查询结果resultInt为：" + resultInt);
            } else {
                /**
                 * 如果是默认卡就把所有卡先设置为非默认卡
                 */
                if (vo.getIsYes().equals("0")) {
                    // Runs before updateUserCard, so the edited card is saved after the old
                    // defaults have been cleared.
                    userCardMapper.updateIsYesOld(vo);
                }

                resultInt = userCardMapper.updateUserCard(vo);

                if (resultInt != 0) {
                    MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "编辑就诊卡成功", "您已成功编辑卡号为”" + vo.getCardNo() + "”的就诊卡。", "1");
                    messageCenterService.insertMessageCenter(centerVo);
                }

            }
        } else if (vo.getIsModify().equals("1")) {
            //当接受到默认状态是0为默认卡的时候,先修改全部的isYes为1
            if (vo.getIsYes().equals("0")) {
                // updateIsYesAll runs first, then updateIsYesDefault with idNo taken from
                // queryCode. Only the second count is kept, and the message insert below
                // overwrites it as well.
                resultInt = userCardMapper.updateIsYesAll(vo);
                vo.setIdNo(vo.getQueryCode());
                resultInt = userCardMapper.updateIsYesDefault(vo);
            }

            // The edit message is sent even when isYes is not "0" and nothing was changed, so this
            // path's result is the message insert count.
            MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "编辑就诊卡成功", "您已成功编辑卡号为”" + vo.getCardNo() + "”的就诊卡。", "1");
            resultInt = messageCenterService.insertMessageCenter(centerVo);

        }

        return resultInt;
    }

    /**
     * 发送给his查询信息
     */
    public Integer queryRequestUserCard(UserCardVo vo) throws Exception {
        // flag stays 1 only while no check has failed or finished. An insert at the end happens
        // only when it is still 1.
        String resultStr = "";
        Integer resultInt = 0;
        Integer flag = 1;
        UserCardVo userCardVo = new UserCardVo();
        // Query type 7 with business 0 looks the card up by the user's queryCode.
        // insertRequestUserCard uses type 0 with a PatientID instead.
        Integer iQueryType = 7;
        Integer iQueryBusiness = 0;
        String strXML = XmlUtil.getCardReqXml(vo.getQueryCode(), iQueryType, iQueryBusiness);
        String responseStr = SoapUtil.soapMethod(strXML);
        log.debug("reqxml:" + strXML);
        log.debug("resxml:" + responseStr);
        Map<String, Object> map = XmlUtil.parse(responseStr);
        // Any returncode other than "1" goes to the else branch: errormsg is stored as a message
        // and 99 is returned.
        if (map.get("returncode").toString().equals("1")) {
            log.info("开始校验姓名");
            // A name mismatch records 98 and clears flag, but the phone check below still runs.
            // Example: name wrong and phone wrong gives 97, because the second code overwrites the
            // first.
            if (!vo.getName().equals(map.get("PatientName").toString())) {
                resultStr = "姓名不匹配";
                MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡失败", resultStr, "1");
                messageCenterService.insertMessageCenter(centerVo);
                resultInt = 98;
                flag = 0;
            }
            log.info("开始校验手机号");
            // When his has a phone number it must equal vo's phone. When it is blank, the number
            // is written to his, but only if the name check passed.
            if(map.get("PhoneNum").toString()!=null&&!map.get("PhoneNum").toString().equals("")){
                if (!vo.getPhone().equals(map.get("PhoneNum").toString())) {
                    resultStr = "手机号不匹配";
                    MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡失败", resultStr, "1");
                    messageCenterService.insertMessageCenter(centerVo);
                    resultInt = 97;
                    flag = 0;
                }
            }else if (flag == 1){
                log.info("手机号为空，就添加手机号");
                // Uses the PatientId returned by the lookup, with the phone the user entered.
                String updatePhoneNumberXml = XmlUtil.getUpdatePhoneNumberXml(map.get("PatientId").toString(), vo.getPhone());
                String s = SoapUtil.soapMethod(updatePhoneNumberXml);
                log.info("开始编辑手机号");
                log.debug("reqxml:" + updatePhoneNumberXml);
                log.debug("resxml:" + s);
                Map<String, Object> parse = XmlUtil.parse(s);
                // On success the card is saved here with the user's phone and Identity, and flag
                // is cleared so the generic insert below does not run a second time.
                if (parse.get("returncode").toString().equals("1")) {
                    log.info("修改手机号完毕，开始写入");
                    userCardVo.setUserId(vo.getUserId());
                    userCardVo.setIdNo(map.get("IDCardNO").toString());
                    userCardVo.setCardType(map.get("IDType").toString());
                    userCardVo.setPhone(vo.getPhone());
                    userCardVo.setName(map.get("PatientName").toString());
                    userCardVo.setPatientId(map.get("PatientId").toString());
                    userCardVo.setIdentity(map.get("Identity").toString());
                    userCardVo.setCardNo(map.get("PatientId").toString());
                    userCardVo.setStatus(map.get("CardState").toString());
                    userCardVo.setTotalFee(map.get("Balance").toString());
                    userCardVo.setHealthcode(map.get("EleHealthCode").toString());
                    userCardVo.setIsYes(vo.getIsYes());
                    log.debug("new user card the default flag is :" + vo.getIsYes());
                    // Setting a new default first resets all of the user's cards through
                    // updateIsYesAll, then inserts.
                    if (vo.getIsYes().equals("0")) {
                        userCardMapper.updateIsYesAll(userCardVo);
                    }
                    resultInt = userCardMapper.insertUserCard(userCardVo);
                    if (resultInt != 0) {
                        MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡成功", "您已成功添加卡号为”" + userCardVo.getCardNo() + "”为新的就诊卡。", "1");
                        messageCenterService.insertMessageCenter(centerVo);
                    }
                    flag = 0;
                }else{
                    resultStr = "修改手机号失败";
                    MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡失败", resultStr, "1");
                    messageCenterService.insertMessageCenter(centerVo);
                    // A failed his phone update returns 96, and no card is stored.
                    resultInt = 96;
                    flag = 0;
                }

            }
            // This point is reached only when the name matched and his already had an equal phone
            // number, so the stored phone comes from his.
            if (flag == 1) {
                log.info("校验完毕，无任何问题，开始写入");
                userCardVo.setUserId(vo.getUserId());
                userCardVo.setIdNo(map.get("IDCardNO").toString());
                userCardVo.setCardType(map.get("IDType").toString());
                userCardVo.setPhone(map.get("PhoneNum").toString());
                userCardVo.setName(map.get("PatientName").toString());
                userCardVo.setPatientId(map.get("PatientId").toString());
                userCardVo.setCardNo(map.get("PatientId").toString());
                userCardVo.setStatus(map.get("CardState").toString());
                userCardVo.setTotalFee(map.get("Balance").toString());
                userCardVo.setHealthcode(map.get("EleHealthCode").toString());
                userCardVo.setIsYes(vo.getIsYes());
                log.debug("new user card the default flag is :" + vo.getIsYes());
                if (vo.getIsYes().equals("0")) {
                    userCardMapper.updateIsYesAll(userCardVo);
                }
                resultInt = userCardMapper.insertUserCard(userCardVo);
                if (resultInt != 0) {
                    MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡成功", "您已成功添加卡号为”" + userCardVo.getCardNo() + "”为新的就诊卡。", "1");
                    messageCenterService.insertMessageCenter(centerVo);
                }
            }
        } else {
            // Failure path: his's errormsg becomes the message text. A reply without errormsg
            // throws a NullPointerException on toString.
            resultStr = map.get("errormsg").toString();
            MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡失败", resultStr, "1");
            messageCenterService.insertMessageCenter(centerVo);
            resultInt = 99;
        }


        // Returns 99, 98, 97 or 96 for his or validation failures, or the insertUserCard count on
        // success.
        return resultInt;
    }

    /**
     * 增加或编辑卡
     */
    public int insertUserCard(UserCardVo vo) throws Exception {
        int resultInt = 0;
        // A null id means a new card: a duplicate check, then creation in his. A non-null id is a
        // local edit of an existing card.
        if (vo.getId() == null) {
            resultInt = userCardMapper.selectCardCount(vo);
            if (resultInt != 0) {
                // Thrown when selectCardCount finds the card, so his is never called for it.
                throw new LogicException("此卡已添加，请勿重复操作！！！");
            }
            log.debug("start to insert card");
            // Returns 0 on any his failure. Success is told apart from failure only by a nonzero
            // insert count.
            resultInt = insertRequestUserCard(vo);
            log.debug("出来了");
        } else {
            /**
             * 如果是默认卡就把所有卡先设置为非默认卡
             */
            if (vo.getIsYes().equals("0")) {
                userCardMapper.updateIsYesOld(vo);
            }
            resultInt = userCardMapper.updateUserCard(vo);

            if (resultInt != 0) {
                MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "编辑就诊卡成功", "您已成功编辑卡号为”" + vo.getCardNo() + "”的就诊卡。", "1");
                messageCenterService.insertMessageCenter(centerVo);
            }

        }

        return resultInt;
    }

    /**
     * 发送给his写入信息
     */
    public Integer insertRequestUserCard(UserCardVo vo) throws Exception {
        String resultStr = "";
        Integer resultInt = 0;
        UserCardVo userCardVo = new UserCardVo();
        // The card is created in his from the caller's data. A returncode of "1" yields the new
        // PatientID.
        String strXML = XmlUtil.getCardCreateXml(vo);
        String responseStr = SoapUtil.soapMethod(strXML);
        Map<String, Object> map = XmlUtil.parse(responseStr);
        log.debug("strXml: " + strXML);
        log.debug("responseStr" + responseStr);
        if (map.get("returncode").toString().equals("1")) {
            String strPatientid = map.get("PatientID").toString();
            Integer iQueryType = 0;
            Integer iQueryBusiness = 0;
            // A second call queries his by the new PatientID with type 0 to fetch CardState and
            // Balance, which the create reply does not supply.
            strXML = XmlUtil.getCardReqXml(strPatientid, iQueryType, iQueryBusiness);
            responseStr = SoapUtil.soapMethod(strXML);
            log.debug("strXml1: " + strXML);
            log.debug("responseStr1" + responseStr);
            // The create reply map is cleared and replaced by the query reply, so PatientID has to
            // be saved into strPatientid first.
            map.clear();
            map = XmlUtil.parse(responseStr);
            if (map.get("returncode").toString().equals("1")) {
                log.info("进入if,vo:" + vo);
                // Identity fields come from the caller's vo, not from his. Only status and balance
                // come from the query reply.
                userCardVo.setUserId(vo.getUserId());
                userCardVo.setIdNo(vo.getIdNo());
                userCardVo.setCardType(vo.getCardType());
                userCardVo.setPhone(vo.getPhone());
                userCardVo.setName(vo.getName());
                userCardVo.setPatientId(strPatientid);
                // The card number is the his PatientID, so duplicate checks and messages refer to
                // that id.
                userCardVo.setCardNo(strPatientid);
                log.info("map:" + map);
                userCardVo.setStatus(map.get("CardState").toString());
                userCardVo.setTotalFee(map.get("Balance").toString());
                log.info("userCardVo1:" + userCardVo);
                userCardVo.setIsYes(vo.getIsYes());
                log.info("userCardVo2:" + userCardVo);
                log.info("userCardVO创建");
                if (vo.getIsYes().equals("0")) {
                    userCardMapper.updateIsYesAll(userCardVo);
                }

                resultInt = userCardMapper.insertUserCard(userCardVo);
                log.info("resultInt:" + resultInt);
                if (resultInt != 0) {
                    MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡成功", "您已成功添加卡号为”" + userCardVo.getCardNo() + "”为新的就诊卡。", "1");
                    messageCenterService.insertMessageCenter(centerVo);
                    log.info("添加就诊卡成功");
                }


            } else {
                // The second query failed after his had already created the card. Nothing is
                // stored locally and 0 is returned.
                resultStr = map.get("errormsg").toString();
                MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡失败", resultStr, "1");
                messageCenterService.insertMessageCenter(centerVo);
            }
        } else {
            // The create call failed: errormsg is sent as a message and the method returns 0.
            resultStr = map.get("errormsg").toString();
            MessageCenterVo centerVo = new MessageCenterVo(vo.getUserId(), 3, "添加就诊卡失败", resultStr, "1");
            messageCenterService.insertMessageCenter(centerVo);
        }


        return resultInt;
    }

    /**
     * Deletes only the card that matches both userId and id, and returns the mapper's row count.
     */
    public int deleteUserCard(Integer userId, Integer id) throws Exception {
        int result = userCardMapper.deleteUserCard(userId, id);
        return result;
    }
}
