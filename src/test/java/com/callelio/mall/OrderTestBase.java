package com.callelio.mall;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.ApiRequest;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.server.MallState;
import com.callelio.mall.utils.Utils;

/**
 * Tests on an order: the seeded shop logged in, and an order of 2 x SKU 1001 and 2 x SKU 1003 (1088.00) placed
 * to its default address through the app's preOrder call, as PreOrderActivity places it.
 */
public abstract class OrderTestBase extends MallTest {

    protected MallState.Account account;

    /** Logs the seeded shop in (MallTest.login already clears the screens a first login opens). */
    protected void logIn() {
        login();
        account = server.state().account(PHONE);
    }

    protected MallState.Order placeOrder() {
        return placeOrder("{\"skuId\":\"1001\",\"num\":2},{\"skuId\":\"1003\",\"num\":2}");
    }

    /** An order of the given skuList entries ({"skuId":..,"num":..}, comma-separated). */
    protected MallState.Order placeOrder(String skus) {
        if (account == null) logIn();
        String address = account.addresses.get(0).get("id").getAsString();
        call(Api.preOrder("{\"addressId\":\"" + address + "\",\"needInvoice\":0,\"buckleWallet\":1,\"remarks\":\"\","
                + "\"skuList\":[" + skus + "]}"));
        return account.orders.get(account.orders.size() - 1);
    }

    /** Pays the order by bank transfer: its voucher uploaded as TransferUploadPresenter uploads it. */
    protected void uploadTransfer(MallState.Order order) {
        call(Api.uploadTransferInfo("{\"transferOrder\":\"" + order.id + "\",\"transferType\":6,\"number\":\""
                + order.total() + "\",\"imgList\":[\"" + server.baseUrl() + "img/voucher.png\"]}"));
    }

    /** Pays the order from the wallet with its password (hashed as CheckoutActivity hashes it). */
    protected void payWithWallet(MallState.Order order) {
        String pwd = Utils.MD5(PASSWORD + String.valueOf(account.id).substring(5));
        call(Api.pay("{\"orderId\":\"" + order.id + "\",\"payType\":2,\"payPassword\":\"" + pwd + "\"}"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(ApiRequest request) {
        boolean[] done = {false};
        String[] failure = {null};
        ApiHelper.request(request, new ApiCallBack<HttpResponse<Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                done[0] = true;
            }

            @Override
            public void onFailure(Throwable e, String text) {
                failure[0] = String.valueOf(text);
            }
        }, this);
        waitUntil(() -> done[0] || failure[0] != null);
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}
