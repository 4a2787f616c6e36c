package com.talriro;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.hutool.core.util.HexUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Runs the real application (MariaDB from application.yml in a database of the tests' own, outside hosts from stubs/) and calls its controllers.
 */
@SpringBootTest(properties = "DB_NAME=talriro_test")
@AutoConfigureMockMvc
public abstract class ApiTest {

    @Autowired
    protected MockMvc mvc;

    /** The bank's key pair: the program checks the payment notices with its public key (jh.pub). */
    private static final KeyPair BANK = newBankKey();

    /**
     * Made once when the class loads, so every test class and the application context share one
     * key pair.
     */
    private static KeyPair newBankKey() {
        try {
            return KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            // A static initialiser cannot throw checked exceptions, so they are wrapped.
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void bankKey(DynamicPropertyRegistry registry) {
        // The application reads jh.pub as the hex of the X.509-encoded public key; the supplier
        // registers it before the context starts.
        registry.add("jh.pub", () -> HexUtil.encodeHexStr(BANK.getPublic().getEncoded()));
    }

    /** POSTs the bank's payment notice of the order to the url, signed by the bank (sign false: with a wrong signature), and answers the reply. */
    protected String notice(String url, String orderId, String payment, String success, boolean sign) throws Exception {
        // The signature covers exactly this query string without SIGN, so any change to field
        // order or values changes what is signed.
        String text = "POSID=000000001&BRANCHID=440000000&ORDERID=" + orderId + "&PAYMENT=" + payment + "&CURCODE=01&SUCCESS=" + success;
        Signature signature = Signature.getInstance("MD5withRSA");
        signature.initSign(BANK.getPrivate());
        // Appending "0" gives a real signature over different text: the notice keeps a well-formed
        // SIGN that does not verify.
        signature.update((sign ? text : text + "0").getBytes(StandardCharsets.UTF_8));
        // The fields travel in the query string, not the body, with SIGN last as hex of the raw
        // signature bytes.
        return mvc.perform(post(url + "?" + text + "&SIGN=" + HexUtil.encodeHexStr(signature.sign()))).andReturn().getResponse().getContentAsString();
    }

    /** POSTs the form parameters (name, value, name, value, ...) and parses the JSON answer. */
    protected JSONObject call(String url, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = post(url);
        // Arguments must come in pairs; an odd count throws ArrayIndexOutOfBoundsException, and a
        // null value is sent as "null".
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), String.valueOf(params[i + 1]));
        }
        // Decoded as UTF-8 so the Chinese messages compare equal.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** POSTs a JSON body of the fields (name, value, name, value, ...) and parses the JSON answer. */
    protected JSONObject json(String url, Object... fields) throws Exception {
        JSONObject body = new JSONObject();
        // Values keep their JSON types: numbers stay numbers, unlike the form parameters of call.
        for (int i = 0; i < fields.length; i += 2) {
            body.put(fields[i].toString(), fields[i + 1]);
        }
        return JSON.parseObject(mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Registers a new patient account and logs it in; the answer's data holds at least userId and token. */
    protected JSONObject newPatient() throws Exception {
        // Names are made unique so a run never meets an earlier row of the same name.
        String user = "u" + System.nanoTime();
        call("/user/addUserInfo", "user", user, "password", "secret1");
        return call("/user/loginUserInfo", "user", user, "password", "secret1").getJSONObject("data");
    }

    /** Creates a new HIS card for the patient and answers its card row (id, patientId, idNo, ...). */
    protected JSONObject newCard(JSONObject patient) throws Exception {
        // Ten fixed characters plus a number from 10000000 to 99999998 always give 18 characters.
        String idNo = "1101011990" + (10000000 + (long) (Math.random() * 89999999));
        call("/user/insertUserCard", "userId", patient.get("userId"), "token", patient.get("token"), "name", "林" + System.nanoTime() % 100000,
                "idNo", idNo, "cardType", "1", "phone", "13900001111", "sex", "男", "isYes", "0");
        // A fresh patient holds only this card, so the first row is it.
        return call("/user/queryUserCardList", "userId", patient.get("userId"), "token", patient.get("token")).getJSONArray("data").getJSONObject(0);
    }
}
