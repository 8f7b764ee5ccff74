/*
 * Background thread that places an asynchronous product order and then polls its state.
 * OrderProduct checks the caller's parameters and sends the order. On success it runs orderState,
 * which posts a StateResult under CSDK_OrderStateCallback on each state change and stops on a
 * final state or after repeated errors. Only after polling ends is the OrderProductResult posted
 * under CSDK_OrderProduct, so state messages come before it. The error counter, loop counter and
 * last state are fields shared by the polling loop and errorPro.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.OrderStateResponse;
import com.Sdk.Response.ProductOrderResponse;
import com.Sdk.Response.StateResult;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.GetOrderStateResult;
import com.Sdk.Vo.OrderProductResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ThreadOrderProduct extends Thread {

    private MyHandler _handler;
    private Map<String, String> _param_map;

    /**
     * Consecutive failed polls; reset to 0 by any successful poll, and by errorPro when it signals
     * a stop.
     */
    private int _errorNum = 0;
    /**
     * Poll delays in milliseconds: the first three waits are 100, 200 and 500, and every later
     * wait is 1000.
     */
    int[] _sleepTime = new int[]{100, 200, 500, 1000};
    int _loopTimer = 0;

    String _order_number;

    /**
     * Last reported state; it starts at -1, so a first polled state other than -1 is always
     * posted.
     */
    private int _state = -1;

    public ThreadOrderProduct(MyHandler handler, Map<String, String> param_map) {
        _handler = handler;
        _param_map = param_map;
    }

    @Override
    public void run() {
        OrderProduct();
    }

    /**
     * Polls the order in _order_number and leaves only through one of the breaks below, blocking
     * this thread until the order settles or errors build up.
     */
    private void orderState() {

        GetOrderStateResult rp;
        StateResult result;
        Message msg;
        while (true) {
            result = new StateResult();
            rp = queryOrderState(_order_number);

            if (rp != null) {
                if (rp.ret_desc.result_code == 0) {// 状态查询成功
                    _errorNum = 0;

                    // Only changes are posted; repeated polls of the same state just log and wait.
                    if (_state != rp.order_state) {
                        _state = rp.order_state;

                        result.order_number = _order_number;
                        result.state = _state;
                        result.order_state_desc = rp.order_state_desc;

                        msg = _handler.obtainMessage();
                        msg.what = MyHandler.CSDK_OrderStateCallback;
                        msg.obj = result;
                        _handler.sendMessage(msg);
                    }

                    LogUtil.d("ThreadOrderProduct", "循环查询状态为：" + rp.order_state);
                    // 到达这些状态后停止轮询
                    if (_state == 0 || _state == 3 || _state == 4 || _state == 9) {
                        break;
                    }

                } else {
                    // A server-side failure counts toward the error limit; on stop, the last known
                    // state is posted with this reply's state description, which queryOrderState
                    // does not fill for a non-zero code.
                    if (errorPro()) {
                        result.order_number = _order_number;
                        result.state = _state;
                        result.order_state_desc = rp.order_state_desc;
                        msg = _handler.obtainMessage();
                        msg.what = MyHandler.CSDK_OrderStateCallback;
                        msg.obj = result;
                        _handler.sendMessage(msg);
                        break;
                    }
                }
            } else {
                if (errorPro()) {
                    result.order_number = _order_number;
                    result.state = -1;
                    result.order_state_desc = ("超过三次没有获取到订单结果请确认网络连接状态");
                    msg = _handler.obtainMessage();
                    msg.what = MyHandler.CSDK_OrderStateCallback;
                    msg.obj = result;
                    _handler.sendMessage(msg);
                    break;
                }
            }

            if (_loopTimer < 3) {
                try {
                    Thread.sleep(_sleepTime[_loopTimer]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogUtil.e("ThreadOrderProduct", "Thread.sleep出错");
                }

            } else {
                try {
                    Thread.sleep(_sleepTime[3]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogUtil.e("ThreadOrderProduct", "Thread.sleep出错");
                }
            }
            _loopTimer += 1;
        }

    }

    /**
     * Builds and sends the order from the caller's map, then polls it; each early return posts one
     * failure message and skips polling.
     */
    private void OrderProduct() {
        OrderProductResult result = new OrderProductResult();
        Message msg = new Message();
        msg.what = MyHandler.CSDK_OrderProduct;

        String AppOrderNumber = "";
        String ProductCode = "";
        int Amount = 0;
        String PrivateInfo = "";
        String BackUri = "";
        String TotalPrice = "";
        String DiscountPrice = "";

        // A missing or empty AppOrderNumber is replaced by a random UUID string.
        if (_param_map.containsKey("AppOrderNumber")) {
            AppOrderNumber = _param_map.get("AppOrderNumber");
            if (AppOrderNumber == null || AppOrderNumber.equals(""))
                AppOrderNumber = UUID.randomUUID().toString();

        } else
            AppOrderNumber = UUID.randomUUID().toString();

        // Only the key is required; a present key with a null or empty value is sent on unchanged.
        if (_param_map.containsKey("ProductCode")) {
            ProductCode = _param_map.get("ProductCode");
        } else {
            result.ret_desc.result_code = -1;
            result.ret_desc.result_desc = "ProductCode不能为空";
            LogUtil.e("ThreadOrderProduct", "异步订购：" + result.ret_desc.result_desc);
            msg.obj = result;
            _handler.sendMessage(msg);
            return;
        }

        // Amount must parse as an int, e.g. "2" becomes 2; "two" or a null value ends with code
        // -1.
        if (_param_map.containsKey("Amount")) {
            try {
                Amount = Integer.parseInt(_param_map.get("Amount"));
            } catch (NumberFormatException e) {
                result.ret_desc.result_code = -1;
                result.ret_desc.result_desc = "Amount不是数字";
                LogUtil.e("ThreadOrderProduct", "异步订购：" + result.ret_desc.result_desc);
                msg.obj = result;
                _handler.sendMessage(msg);
                return;
            }
        } else {
            result.ret_desc.result_code = -1;
            result.ret_desc.result_desc = "Amount不能为空";
            LogUtil.e("ThreadOrderProduct", "异步订购：" + result.ret_desc.result_desc);
            msg.obj = result;
            _handler.sendMessage(msg);
            return;
        }

        if (_param_map.containsKey("PrivateInfo")) {
            PrivateInfo = _param_map.get("PrivateInfo");
        }

        if (_param_map.containsKey("BackUri")) {
            BackUri = _param_map.get("BackUri");
        }

        if (_param_map.containsKey("TotalPrice")) {
            TotalPrice = _param_map.get("TotalPrice");
        }

        if (_param_map.containsKey("DiscountPrice")) {
            DiscountPrice = _param_map.get("DiscountPrice");
        }

        // Caller keys map to the server's lower-case field names; Amount is sent in its parsed
        // form, e.g. "007" goes out as "7".
        Map<String, String> param_map = new HashMap<String, String>();
        param_map.put("apporderno", AppOrderNumber);
        param_map.put("productcode", ProductCode);
        param_map.put("amount", String.valueOf(Amount));
        param_map.put("extrainfo", PrivateInfo);
        param_map.put("backurl", BackUri);
        param_map.put("discountprice", DiscountPrice);
        param_map.put("totalprice", TotalPrice);

        ApplicationServices appServers = new ApplicationServices();
        ProductOrderResponse rp = appServers.ProductOrderAsyn(param_map);

        if (rp != null) {
            result.ret_desc.result_code = rp.resultcode;
            result.ret_desc.result_desc = rp.resultdescription;
            // The server order number is stored in the field because orderState reads it from
            // there.
            _order_number = result.order_number = rp.cbmporderno;
            // Polling runs synchronously, so the final order message waits until a final state or
            // the error limit is reached.
            if (result.ret_desc.result_code == 0) {
                orderState();
            }
        } else {
            result.ret_desc.result_code = -1;
            result.ret_desc.result_desc = "返回空";
        }

        LogUtil.d("ThreadOrderProduct", "下订单后轮询查询结果解说：" + result.ret_desc.result_desc);

        msg.obj = result;
        _handler.sendMessage(msg);
    }

    /**
     * Returns false on the first three calls after a reset and true on the fourth, resetting the
     * count, so polling stops after four consecutive failed polls.
     */
    private boolean errorPro() {// 是否进行异常处理，停止循环
        if (_errorNum < 3) {
            _errorNum += 1;// 连续异常达到次数进行处理
        } else {
            _errorNum = 0;
            return true;
        }
        return false;
    }

    /**
     * Wraps one status request: code and description come from the reply, the state fields only
     * when the code is 0, and a null reply becomes code -1, so this never returns null.
     */
    private GetOrderStateResult queryOrderState(String order_number) {

        GetOrderStateResult result = new GetOrderStateResult();

        ApplicationServices appServers = new ApplicationServices();
        OrderStateResponse rp = appServers.QueryOrder(order_number);

        if (rp != null) {
            result.ret_desc.result_code = rp.resultcode;
            result.ret_desc.result_desc = rp.resultdescription;
            if (rp.resultcode == 0) {
                result.order_state = rp.orderstatus;
                result.order_state_desc = rp.orderstatusdescription;
            }
        } else {
            result.ret_desc.result_code = -1;
            result.ret_desc.result_desc = "返回空";
        }

        LogUtil.d("ThreadOrderProduct", "查询订单状态：" + result.ret_desc.result_desc);
        return result;
    }

}
