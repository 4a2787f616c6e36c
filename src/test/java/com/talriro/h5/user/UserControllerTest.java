/*
 * Tests the /user account endpoints: password registration and login, WeChat login by openid, HIS
 * card binding and listing, and the token check. Accounts and ID numbers take a nanoTime or random
 * suffix, so each run registers new ones. The card calls also leave messages in the message
 * center, which the end of cards checks.
 */
package com.talriro.h5.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UserControllerTest extends ApiTest {

    @Test
    void registerLoginPasswordDetails() throws Exception {
        String user = "a" + System.nanoTime();
        assertEquals(1, call("/user/addUserInfo", "user", user, "password", "pw1", "name", "Ann").getIntValue("data"));
        // The same user name again is refused, even with another password.
        assertEquals(120001, call("/user/addUserInfo", "user", user, "password", "pw2").getIntValue("code"));
        assertEquals(120001, call("/user/loginUserInfo", "user", user, "password", "bad").getIntValue("code"));
        JSONObject login = call("/user/loginUserInfo", "user", user, "password", "pw1").getJSONObject("data");
        assertNotNull(login.getString("token"));
        assertNull(login.get("password"));
        Object userId = login.get("userId"), token = login.get("token");

        JSONObject details = call("/user/queryUserInfoDetails", "userId", userId, "token", token).getJSONObject("data");
        assertEquals("Ann", details.getString("name"));

        // the new password comes in phone
        assertEquals(120001, call("/user/updateUserPassword", "userId", userId, "token", token, "user", user, "password", "bad", "phone", "pw3").getIntValue("code"));
        // The old password must match: bad is refused and pw1 succeeds. Afterwards only pw3 logs
        // in.
        assertEquals(1, call("/user/updateUserPassword", "userId", userId, "token", token, "user", user, "password", "pw1", "phone", "pw3").getIntValue("data"));
        assertEquals(120001, call("/user/loginUserInfo", "user", user, "password", "pw1").getIntValue("code"));
        JSONObject again = call("/user/loginUserInfo", "user", user, "password", "pw3").getJSONObject("data");
        // a new login replaces the old token
        assertEquals(110011, call("/user/queryUserInfoDetails", "userId", userId, "token", token).getIntValue("code"));
        assertEquals(200, call("/user/queryUserInfoDetails", "userId", userId, "token", again.get("token")).getIntValue("code"));
    }

    @Test
    void wechatLogin() throws Exception {
        String openid = "o" + System.nanoTime();
        JSONObject first = call("/user/loginWxUserInfo", "openid", openid, "nickname", "Wei", "sex", "1").getJSONObject("data");
        // The second login sends only the openid. It gets the same userId, and the nickname from
        // the first login as name.
        JSONObject second = call("/user/loginWxUserInfo", "openid", openid).getJSONObject("data");
        assertEquals(first.get("userId"), second.get("userId"));
        assertEquals("Wei", second.getString("name"));
        assertEquals(200, call("/user/queryUserInfoDetails", "userId", second.get("userId"), "token", second.get("token")).getIntValue("code"));
    }

    @Test
    void cards() throws Exception {
        JSONObject p = newPatient();
        Object u = p.get("userId"), t = p.get("token");
        // Fourteen fixed digits plus a suffix from 1000 to 9999 make an 18-character idNo. Sending
        // the same card again is refused.
        String idNo = "11010119900101" + (1000 + (int) (Math.random() * 9000));
        // a new HIS card
        assertEquals(1, call("/user/insertUserCard", "userId", u, "token", t, "name", "王新", "idNo", idNo, "cardType", "1",
                "phone", "13911112222", "sex", "男", "isYes", "0").getIntValue("data"));
        assertEquals(120001, call("/user/insertUserCard", "userId", u, "token", t, "name", "王新", "idNo", idNo, "cardType", "1",
                "phone", "13911112222", "sex", "男", "isYes", "0").getIntValue("code"));
        // a card the HIS knows (张三 of the stand-in): name or phone mismatch refused
        assertEquals(98, call("/user/queryUserCard", "userId", u, "token", t, "isModify", "0", "queryCode", "110101199003071234",
                "name", "张四", "phone", "13800000001", "isYes", "1").getIntValue("data"));
        // 98 above came for the wrong name, and 97 here for the wrong phone, both in data rather
        // than in code.
        assertEquals(97, call("/user/queryUserCard", "userId", u, "token", t, "isModify", "0", "queryCode", "110101199003071234",
                "name", "张三", "phone", "13800000009", "isYes", "1").getIntValue("data"));
        // a HIS record without a phone: the name is still checked before the phone is added
        assertEquals(98, call("/user/queryUserCard", "userId", u, "token", t, "isModify", "0", "queryCode", "110101198505052345",
                "name", "李五", "phone", "13800000002", "isYes", "1").getIntValue("data"));
        // With both name and phone right, the card is bound and data is 1.
        assertEquals(1, call("/user/queryUserCard", "userId", u, "token", t, "isModify", "0", "queryCode", "110101199003071234",
                "name", "张三", "phone", "13800000001", "isYes", "1").getIntValue("data"));

        // The created card, sent with isYes 0, lists first, and its patientId doubles as its
        // cardNo. The bound one, sent with isYes 1, lists second.
        JSONArray cards = call("/user/queryUserCardList", "userId", u, "token", t).getJSONArray("data");
        assertEquals(2, cards.size());
        JSONObject created = cards.getJSONObject(0), bound = cards.getJSONObject(1);
        assertEquals("0", created.getString("isYes"));
        assertEquals(idNo, created.getString("idNo"));
        assertEquals(created.getString("patientId"), created.getString("cardNo"));
        assertEquals("张三", bound.getString("name"));

        // make the bound card the default
        call("/user/queryUserCard", "userId", u, "token", t, "isModify", "1", "id", bound.get("id"), "isYes", "0", "queryCode", "110101199003071234");
        // The modify call above is not checked. Its effect shows in the list order, where the card
        // set to isYes 0 now comes first.
        cards = call("/user/queryUserCardList", "userId", u, "token", t).getJSONArray("data");
        assertEquals(bound.get("id"), cards.getJSONObject(0).get("id"));

        // Once the bound card is deleted, the card left shows isYes 0.
        assertEquals(1, call("/user/deleteUserCard", "userId", u, "token", t, "id", bound.get("id")).getIntValue("data"));
        cards = call("/user/queryUserCardList", "userId", u, "token", t).getJSONArray("data");
        assertEquals(1, cards.size());
        assertEquals("0", cards.getJSONObject(0).getString("isYes"));

        String messages = call("/messageCenter/queryMessageCenter", "userId", u, "token", t).getString("data");
        // The messages come from the card calls above, including the two mismatches. The third
        // argument prints them on failure.
        assertTrue(messages.contains("添加就诊卡成功") && messages.contains("姓名不匹配") && messages.contains("手机号不匹配"), messages);
    }

    /** A token bound into a form object, or beside one (a token in plain parameters: registerLoginPasswordDetails). */
    @Test
    void wrongTokenRefused() throws Exception {
        JSONObject p = newPatient();
        for (String url : new String[]{"/user/queryUserCardList", "/user/updateUserPassword"}) {
            // Only userId and the wrong token are sent, and the url names the endpoint in a
            // failure.
            assertEquals(110011, call(url, "userId", p.get("userId"), "token", "wrong").getIntValue("code"), url);
        }
    }
}
