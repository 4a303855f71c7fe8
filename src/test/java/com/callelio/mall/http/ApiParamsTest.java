/*
 * Checks that ApiParams sorts keys alphabetically, URL-encodes values as UTF-8 with spaces as plus
 * and & as %26, and drops empty and null values; an ApiParams with nothing put in yields an empty
 * string.
 */
package com.callelio.mall.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiParamsTest {

    @Test
    public void queryStringIsSortedEncodedAndSkipsEmptyValues() {
        ApiParams params = new ApiParams()
                .put("keyword", "苹果 a&b")
                .put("pageSize", 20)
                .put("empty", "")
                .put("none", (String) null)
                .put("cityId", 7L);
        assertEquals("cityId=7&keyword=%E8%8B%B9%E6%9E%9C+a%26b&pageSize=20", params.getParamString());
        assertEquals("", new ApiParams().getParamString());
    }
}
