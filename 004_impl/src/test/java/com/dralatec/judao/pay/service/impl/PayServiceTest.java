/*
 * Generates an RSA key pair once per class, builds an Alipay config from it, and starts the
 * "pay.xml" context against an in-memory H2 database. It then hands that config to the context's
 * AliPayServiceImpl bean. The first test signs a page-pay form with its own AliPayServiceImpl,
 * pulls the parameters out of the HTML, verifies the signature with the generated public key and
 * shows that a changed amount fails verification. The second test stores three pay orders through
 * payInterface, checks its finders, paging, counts and deletes, then asks it for a form.
 */
package com.dralatec.judao.pay.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.api.internal.util.AlipaySignature;
import com.dralatec.judao.pay.model.PayOrder;
import com.dralatec.judao.pay.service.PayOrderService;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The pay service as the example's context wires it, and its Alipay page-pay form.
 */
public class PayServiceTest {

    private static ClassPathXmlApplicationContext context;
    private static String publicKey;
    private static Map<String, String> config;

    @BeforeClass
    public static void start() throws Exception {
        // The public half is also given as ali_public_key, so a form signed with the private half
        // can be verified in the test itself.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        config = new HashMap<>();
        config.put("ali_gateway", "https://openapi.alipay.com/gateway.do");
        config.put("app_id", "2021000000000001");
        config.put("private_key", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        config.put("charset", "utf-8");
        config.put("ali_public_key", publicKey);
        config.put("sign_type", "RSA2");
        config.put("ali_return_url", "http://localhost/return");
        config.put("ali_notify_url", "http://localhost/notify");
        config.put("name", "test order");

        // Set before the context is created so loading it can see the URL; DB_CLOSE_DELAY=-1 keeps
        // the in-memory database alive between connections, and NON_KEYWORDS=USER lets USER be
        // used as an identifier.
        System.setProperty("data.server.url", "jdbc:h2:mem:pay;DB_CLOSE_DELAY=-1;NON_KEYWORDS=USER");
        context = new ClassPathXmlApplicationContext("pay.xml");
        // The second test's pay call goes through this bean, so it needs the config set here.
        context.getBean(AliPayServiceImpl.class).setAliPayConfig(config);
    }

    @AfterClass
    public static void close() {
        context.close();
    }

    @Test
    public void aliPayBuildsASignedPagePayForm() throws Exception {
        AliPayServiceImpl aliPay = new AliPayServiceImpl();
        aliPay.setAliPayConfig(config);
        String form = aliPay.pay(new BigDecimal("12.50"), "NO12", "aliPay");

        Map<String, String> params = new HashMap<>();
        // The signed public parameters sit in the action URL's query string after '?', and each
        // pair is URL-decoded into params.
        Matcher action = Pattern.compile("action=\"[^?]*\\?([^\"]*)\"").matcher(form);
        assertTrue(form, action.find());
        for (String pair : action.group(1).split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
        }
        Matcher bizContent = Pattern.compile("name=\"biz_content\" value=\"([^\"]*)\"").matcher(form);
        assertTrue(form, bizContent.find());
        // biz_content travels as a hidden field with its quotes escaped as &quot;, so it is
        // unescaped before being checked and verified.
        String biz = bizContent.group(1).replace("&quot;", "\"");
        params.put("biz_content", biz);

        assertTrue(biz, biz.contains("\"out_trade_no\":\"NO12\""));
        assertTrue(biz, biz.contains("\"total_amount\":\"12.50\""));
        assertTrue(biz, biz.contains("\"subject\":\"test order\""));
        assertEquals("http://localhost/notify", params.get("notify_url"));
        // rsaCheckV2 takes the sign out of the map it is given.
        assertTrue(AlipaySignature.rsaCheckV2(new HashMap<>(params), publicKey, "utf-8", "RSA2"));
        // The first check used a copy, so params still holds the sign; altering the amount in
        // biz_content must then break verification.
        params.put("biz_content", biz.replace("12.50", "1.25"));
        assertFalse(AlipaySignature.rsaCheckV2(params, publicKey, "utf-8", "RSA2"));
    }

    @Test
    public void payInterfaceSendsRecordsToPayOrderAndPayToThePayType() throws Exception {
        PayOrderService payInterface = context.getBean("payInterface", PayOrderService.class);
        PayOrder payOrder = new PayOrder();
        payOrder.setUid(3L);
        payOrder.setOrderNo("NO34");
        payOrder.setAmount(new BigDecimal("8.00"));
        payOrder.setFid(7L);
        payOrder.setType(1);
        Long id = payInterface.insert(payOrder);
        PayOrder sameFid = new PayOrder();
        sameFid.setFid(7L);
        sameFid.setType(2);
        PayOrder otherFid = new PayOrder();
        otherFid.setFid(8L);
        otherFid.setType(2);
        Long sameFidId = payInterface.insert(sameFid);
        Long otherFidId = payInterface.insert(otherFid);

        PayOrder stored = payInterface.getObjectById(id);
        assertEquals("NO34", stored.getOrderNo());
        assertEquals(3L, (long) stored.getUid());
        assertEquals(id, payInterface.getPayOrderIdByOrderNo("NO34"));
        // Only sameFid has fid 7 and type 2.
        assertEquals(sameFidId, payInterface.getPayOrderIdByFidAndType(7L, 2));
        assertEquals(Arrays.asList(id, sameFidId, otherFidId), payInterface.getPayOrderIds(0, 10));
        // Start 1 skips id and limit 1 keeps one id, giving sameFidId.
        assertEquals(Arrays.asList(sameFidId), payInterface.getPayOrderIds(1, 1));
        assertEquals(3, (int) payInterface.countPayOrderIds());
        assertEquals(Arrays.asList(id, sameFidId), payInterface.getPayOrderIdsByFid(7L, 0, 10));
        assertEquals(2, (int) payInterface.countPayOrderIdsByFid(7L));
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("fid", 7L);
        // "@query" selects count(id) instead of the id column, so the result counts rows with fid
        // 7: id and sameFidId, 2.
        conditions.put("@query", "count(id)");
        Object count = payInterface.getObjectByDynamicCondition(PayOrder.class, conditions, 0, 1);
        assertEquals(2L, ((Number) count).longValue());

        assertTrue(payInterface.delete(otherFidId));
        // The row is already gone, so the second delete reports false.
        assertFalse(payInterface.delete(otherFidId));
        payInterface.deleteList(PayOrder.class, Arrays.asList(sameFidId));
        assertEquals(Arrays.asList(id), payInterface.getPayOrderIds(0, 10));

        // stored was read before the deletes, and its row is the one kept; the form escapes
        // quotes, hence the &quot; checks, and 8.00 keeps both decimals.
        String form = payInterface.pay(stored.getAmount(), stored.getOrderNo(), "aliPay");
        assertTrue(form, form.contains("&quot;out_trade_no&quot;:&quot;NO34&quot;"));
        assertTrue(form, form.contains("&quot;total_amount&quot;:&quot;8.00&quot;"));
    }
}
