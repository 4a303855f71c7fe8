/*
 * Checks that the transfer details screen, opened with a TransferEntity extra of transfer type 7,
 * shows the personal account's name and number and a hint that names order DD1.
 */
package com.callelio.mall.ui.mvp.transfer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.entity.TransferEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TransferInfoActivityTest extends MallTest {

    /** A transfer to a personal account (7) shows the partner's personal account, not the company's. */
    @Test
    public void showsTheAccountOfTheTransferType() {
        login();
        TransferInfoActivity info = Robolectric.buildActivity(TransferInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferInfoActivity.class)
                        .putExtra("data", new TransferEntity("1", "DD1", "1088.00", 1, 7))).setup().get();
        TextView name = info.findViewById(R.id.accountName);
        // The name is awaited because it appears only after the screen fills it. The number and
        // hint are then read at once.
        waitUntil(() -> name.getText().toString().equals("户名：陈志强"));
        assertEquals("账号：6217 0000 1234 5678 901", ((TextView) info.findViewById(R.id.accountNo)).getText().toString());
        assertEquals("请向以下个人账户转账，并在备注中填写订单号 DD1", ((TextView) info.findViewById(R.id.describe)).getText().toString());
    }
}
