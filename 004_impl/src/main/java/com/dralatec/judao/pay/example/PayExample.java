package com.dralatec.judao.pay.example;

import com.dralatec.judao.pay.model.PayOrder;
import com.dralatec.judao.pay.service.PayOrderService;

import java.math.BigDecimal;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example: stores a pay order through the pay service, reads it back by id and by order number,
 * then prints the signed Alipay page-pay form for it.
 */
public class PayExample {

    public static void main(String[] args) throws Exception {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("pay.xml")) {
            PayOrderService payInterface = context.getBean("payInterface", PayOrderService.class);
            PayOrder payOrder = new PayOrder();
            payOrder.setUid(1L);
            payOrder.setOrderNo(String.valueOf(System.currentTimeMillis()));
            payOrder.setAmount(new BigDecimal("12.50"));
            payOrder.setType(1);
            payOrder.setStatus(0);
            Long id = payInterface.insert(payOrder);

            PayOrder stored = payInterface.getObjectById(id);
            System.out.println("pay order " + id + ": order number " + stored.getOrderNo()
                    + ", amount " + stored.getAmount());
            System.out.println("id by order number: " + payInterface.getPayOrderIdByOrderNo(stored.getOrderNo()));
            System.out.println(payInterface.pay(stored.getAmount(), stored.getOrderNo(), "aliPay"));
        }
    }
}
