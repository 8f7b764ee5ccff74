/*
 * Checks the failure results of init and of ordering, each read as "code description" through
 * describe. The init test swaps the content provider under ServiceAppProvider.AUTHORITY between
 * attempts. That way each attempt meets a different way the service app can fail to give an
 * address.
 */
package com.Sdk;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.OrderProductResult;
import com.Sdk.stubs.ServiceAppProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The error paths of init and of ordering. */
public class ErrorPathTest extends SdkTestBase {

    /**
     * Answers with the address column but no rows, which init reports differently from having no
     * cursor at all.
     */
    public static class NoAddressColumn extends ServiceAppProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return new MatrixCursor(new String[]{"address"});
        }
    }

    public static class Refusing extends ServiceAppProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            throw new SecurityException("refused");
        }
    }

    static String describe(CSDK_Result result) {
        return result.result_code + " " + result.result_desc;
    }

    @Test
    public void initWithoutAnAddressFails() {
        // This first attempt is made before the test sets up any provider of its own.
        assertEquals("-1 从androidserver获取游标为空，无法进行初始化。", describe(init()));
        Robolectric.setupContentProvider(NoAddressColumn.class, ServiceAppProvider.AUTHORITY);
        assertEquals("-1 从androidserver获取IP_ADDR为空，无法进行初始化。", describe(init()));
        ServiceAppProvider.register("");
        assertEquals("-1 从注册表获取应用服务器地址失败", describe(init()));
        // A provider whose query throws: init reports -1 with the exception's message, "refused",
        // appended.
        Robolectric.setupContentProvider(Refusing.class, ServiceAppProvider.AUTHORITY);
        assertEquals("-1 出现异常：refused", describe(init()));
    }

    @Test
    public void orderWithoutProductCodeOrAmountIsRefused() {
        initOk();
        Map<String, String> order = new HashMap<>();
        order.put("Amount", "1");
        // A missing field is reported through OrderProductCallback with -1, not through a state
        // callback.
        CyberSDK.CSDK_OrderProduct(order);
        assertEquals("-1 ProductCode不能为空", describe(((OrderProductResult) next("order")[1]).ret_desc));
        order.clear();
        order.put("ProductCode", "gold");
        CyberSDK.CSDK_OrderProduct(order);
        assertEquals("-1 Amount不能为空", describe(((OrderProductResult) next("order")[1]).ret_desc));
    }

    @Test
    public void pollingThatKeepsFailingEndsWithTheLastState() {
        initOk();
        Object[] unpaid = orderUnpaid("vip");
        // Stopping the server makes every later state query fail. The SDK still ends with one
        // state callback holding the last known state 1, then an order result of 0 with the same
        // order number.
        platform.stop();
        Object[] last = next("state");
        assertEquals(unpaid[1], last[1]);
        assertEquals(1, last[2]);
        OrderProductResult result = (OrderProductResult) next("order")[1];
        assertEquals(0, result.ret_desc.result_code);
        assertEquals(unpaid[1], result.order_number);
    }
}
