/*
 * Checks that each listed SCA client only passes calls through. For every method of the client's
 * first interface, the test builds a recording Proxy as the delegate and injects it through the
 * setter named after that interface. It then calls the method on the client with generated
 * arguments. It asserts that the delegate saw the same method and arguments and that the client
 * returned the delegate's result. The proxy handler writes calledMethod, calledArgs and result,
 * and the assertions read them.
 */
package com.dralatec.sca.judao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dralatec.sca.judao.common.client.CareerSCAClient;
import com.dralatec.sca.judao.common.client.EvaluationSCAClient;
import com.dralatec.sca.judao.common.client.FeedbackSCAClient;
import com.dralatec.sca.judao.common.client.GameAreaSCAClient;
import com.dralatec.sca.judao.common.client.GameAttributesSCAClient;
import com.dralatec.sca.judao.common.client.GameLevelSCAClient;
import com.dralatec.sca.judao.pay.client.AmountRecordSCAClient;
import com.dralatec.sca.judao.pay.client.PayOrderSCAClient;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SCAClientsTest {

    private Method calledMethod;
    private Object[] calledArgs;
    private Object result;

    @Test
    public void everyClientForwardsEveryCallToItsDelegate() throws Exception {
        Class<?>[] clients = {CareerSCAClient.class, EvaluationSCAClient.class, FeedbackSCAClient.class,
                GameAreaSCAClient.class, GameAttributesSCAClient.class, GameLevelSCAClient.class,
                AmountRecordSCAClient.class, PayOrderSCAClient.class};
        for (Class<?> clientClass : clients) {
            // Takes the first declared interface as the service, so a client that declares another
            // interface first would be tested against that one instead.
            Class<?> service = clientClass.getInterfaces()[0];
            Object delegate = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                    (proxy, method, args) -> {
                        calledMethod = method;
                        // Java passes null args for a method with no parameters; the empty array
                        // matches the empty args array built below.
                        calledArgs = args == null ? new Object[0] : args;
                        // With n = 99 the returned value differs from the arguments, which are
                        // built from their indexes 0, 1, 2.
                        result = value(method.getReturnType(), 99);
                        return result;
                    });
            Object client = clientClass.getDeclaredConstructor().newInstance();
            // An interface named FooService needs a client setter named setFooService that takes
            // that interface.
            clientClass.getMethod("set" + service.getSimpleName(), service).invoke(client, delegate);
            for (Method method : service.getMethods()) {
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = value(method.getParameterTypes()[i], i);
                }
                // Cleared first, so a client that never calls its delegate fails on a null method
                // rather than matching the previous call.
                calledMethod = null;
                Object returned = method.invoke(client, args);
                String where = clientClass.getSimpleName() + "." + method.getName();
                assertEquals(where, method, calledMethod);
                assertArrayEquals(where, args, calledArgs);
                assertEquals(where, result, returned);
            }
        }
    }

    /** A value of the type that differs for each n. */
    private static Object value(Class<?> type, int n) throws Exception {
        if (type == void.class) {
            return null;
        } else if (type == boolean.class) {
            return true;
        } else if (type == Long.class) {
            return (long) n + 1;
        } else if (type == Integer.class) {
            return n + 1;
        } else if (type == String.class) {
            return "value" + n;
        } else if (type == BigDecimal.class) {
            return new BigDecimal(n + 1);
        } else if (type == Class.class) {
            return SCAClientsTest.class;
        } else if (type == List.class) {
            return new ArrayList<>(Collections.singletonList(n));
        } else if (type == Map.class) {
            return Collections.singletonMap("key" + n, n);
        }
        // Any other type needs an accessible no-argument constructor. A primitive such as int or
        // long has none and throws here.
        return type.getDeclaredConstructor().newInstance();
    }
}
