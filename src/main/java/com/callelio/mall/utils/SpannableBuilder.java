/*
 * Builds styled text for price, coupon, refund, wallet and status labels by appending pieces to
 * this SpannableStringBuilder, each piece with its own colour, size in dp and sometimes bold or
 * strikethrough. Most builder methods return this unchanged when a required input is empty;
 * otherwise they read colours and strings from App.getContext() resources and pass each piece to
 * the append overloads at the end of the class. Every method returns this, so calls can be
 * chained, and each one adds to whatever text is already there. Several methods split a decimal
 * string at its dot so the whole-number part is drawn larger than the fraction.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.callelio.mall.R;
import com.callelio.mall.base.App;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Nothing is cleared between calls, so reusing an instance puts the new text after the old text.
 */
public class SpannableBuilder extends SpannableStringBuilder implements Serializable {


    /**
     * 优惠券名称，数字放大显示（白色）
     *
     * @param name 名称
     */
    public SpannableBuilder couponName(String name) {
        // Each character becomes its own span, so mixed text such as "满100减20" shows the digits 1,
        // 0, 0, 2, 0 at 36dp and the other characters at 18dp, all in white.
        if (!TextUtils.isEmpty(name)) {
            for (Character character : name.toCharArray()) {
                append(character.toString(), Color.WHITE, Character.isDigit(character) ? 36 : 18);
            }
        }
        return this;
    }

    /**
     * 优惠券名称，数字放大显示（红色）
     *
     * @param name 名称
     */
    public SpannableBuilder couponNameRed(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (Character character : name.toCharArray()) {
                // Same per-character sizing as couponName, but in red.
                append(character.toString(), Color.RED, Character.isDigit(character) ? 36 : 18);
            }
        }
        return this;
    }

    /**
     * 价格 ￥2.60/斤
     */
    public SpannableBuilder price(String price, String spec) {
        // Both parts are required; if either is empty, nothing is appended, not even the currency
        // symbol.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.money_symbol, context.getResources().getColor(R.color.orangeDark), 12);
        // The slash is appended with the price so it takes the larger 18dp size; price "2.60" and
        // spec "斤" give "¥2.60/斤" with only "2.60/" enlarged.
        append(price + "/", context.getResources().getColor(R.color.orangeDark), 18);
        append(spec, context.getResources().getColor(R.color.orangeDark), 12);
        return this;
    }

    /**
     * 价格(带市场价) ￥2.60/斤\n￥3.00/斤
     */
    public SpannableBuilder priceStrikethroughWithNewline(String price, String spec, String originPrice) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.money_symbol, context.getResources().getColor(R.color.orangeDark), 12);
        append(price + "/", context.getResources().getColor(R.color.orangeDark), 18);
        append(spec, context.getResources().getColor(R.color.orangeDark), 12);
        // The market price is optional; without it, the output matches price().
        if (!TextUtils.isEmpty(originPrice)) {
            append("\n");
            // start is taken after the newline, so the strikethrough covers only the market-price
            // text and not the line break.
            int start = length();
            append(context.getString(R.string.money_symbol) + originPrice + "/" + spec,
                    context.getResources().getColor(R.color.gray), 12);
            appendStrikethrough(start);
        }
        return this;
    }

    /**
     * 价格(市场价在前，带删除线) ￥3.00/斤\n￥2.60/斤
     */
    public SpannableBuilder priceStrikethroughFirstWithNewline(String originPrice, String price, String spec) {
        if (TextUtils.isEmpty(originPrice) || TextUtils.isEmpty(price) || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        int start = length();
        append(context.getString(R.string.money_symbol) + originPrice + "/" + spec,
                context.getResources().getColor(R.color.gray), 12);
        // The strikethrough starts where the market price was appended, so earlier text is kept
        // as is.
        appendStrikethrough(start);
        append("\n");
        // The second line uses 12dp for every part, unlike price(), which enlarges the number to
        // 18dp.
        append(R.string.money_symbol, context.getResources().getColor(R.color.grayDark), 12);
        append(price + "/", context.getResources().getColor(R.color.grayDark), 12);
        append(spec, context.getResources().getColor(R.color.grayDark), 12);
        return this;
    }

    /**
     * 价格(带市场价) ￥2.60/斤 ￥3.00/斤
     */
    public SpannableBuilder priceStrikethroughWithoutNewline(String price, String spec, String originPrice) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.money_symbol, context.getResources().getColor(R.color.orangeDark), 12);
        append(price + "/", context.getResources().getColor(R.color.orangeDark), 18);
        append(spec, context.getResources().getColor(R.color.orangeDark), 12);
        if (!TextUtils.isEmpty(originPrice)) {
            // A single space separates the two prices here, in place of the newline used by
            // priceStrikethroughWithNewline.
            append(" ");
            int start = length();
            append(context.getString(R.string.money_symbol) + originPrice + "/" + spec,
                    context.getResources().getColor(R.color.gray), 12);
            appendStrikethrough(start);
        }
        return this;
    }

    /**
     * 剩余3400斤 | 数量不足15000台
     * <p>
     * 剩余34001斤 | 数量不足15000台
     */
    public SpannableBuilder remainLimit(int remain, int min, String spec) {
        // A remain of 0 is still shown; only negative values and an empty spec suppress output.
        if (remain < 0 || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.remain, context.getResources().getColor(R.color.grayLight), 12);
        append(String.format(context.getString(R.string.remain_), remain, spec),
                context.getResources().getColor(remain > 100 ? R.color.grayLight : R.color.orangeDark), 12);
        // The purchase-limit segment and its " | " separator appear only when min is 2 or more, so
        // min 0 or 1 leaves just the remaining count.
        if (min > 1) {
            append(" | ", context.getResources().getColor(R.color.grayLight), 12);
            append(String.format(context.getString(R.string.purchase_limit), min, spec),
                    context.getResources().getColor(R.color.orangeDeep), 12);
        }

        return this;
    }

    /**
     * 上海 | 剩余3400斤
     */
    public SpannableBuilder deliveryCityWithRemain(String city, int remain, String spec) {
        // Only remain and spec are checked; city is appended as passed.
        if (remain < 0 || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        append(city, context.getResources().getColor(R.color.gray), 12);
        append(" | ", context.getResources().getColor(R.color.grayLight), 12);
        // The same 100 threshold as remainLimit picks both the string resource and the colour:
        // remain_hint2 in gray above 100, and remain_hint3 in orangeDeep otherwise.
        if (remain > 100) {
            append(String.format(context.getString(R.string.remain_hint2), remain, spec),
                    context.getResources().getColor(R.color.gray), 12);
        } else {
            append(String.format(context.getString(R.string.remain_hint3), remain, spec),
                    context.getResources().getColor(R.color.orangeDeep), 12);
        }
        return this;
    }

    /**
     * 价格(灰色) ￥21.00/件1
     */
    public SpannableBuilder priceGray(String price, String spec) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.money_symbol, context.getResources().getColor(R.color.grayDark), 12);
        // Same layout and sizes as price(), but all in grayDark.
        append(price + "/", context.getResources().getColor(R.color.grayDark), 18);
        append(spec, context.getResources().getColor(R.color.grayDark), 12);
        return this;
    }

    /**
     * 阶梯团价
     * <p>
     * ￥28-49/件起
     */
    public SpannableBuilder priceGroupLadder(String startP, String endP, String spec) {
        if (TextUtils.isEmpty(startP) || TextUtils.isEmpty(endP) || TextUtils.isEmpty(spec)) {
            return this;
        }
        Context context = App.getContext();
        // The two numbers are 16dp, while the symbol, dash and spec are 14dp and the trailing hint
        // is 12dp; "28", "49" and "件" give "¥28-49/件" followed by the hint.
        append(R.string.money_symbol, context.getResources().getColor(R.color.orangeDark), 14);
        append(startP, context.getResources().getColor(R.color.orangeDark), 16);
        append("-", context.getResources().getColor(R.color.orangeDark), 14);
        append(endP + "/", context.getResources().getColor(R.color.orangeDark), 16);
        append(spec, context.getResources().getColor(R.color.orangeDark), 14);
        append(R.string.price_hint_group_ladder, context.getResources().getColor(R.color.orangeDark), 12);
        return this;
    }

    /**
     * 阶梯团价活动规则，中间段高亮
     */
    public SpannableBuilder groupLadderHint(String first, String highlight, String last) {
        // No input is required: each of the three segments is appended only when it is non-empty,
        // so all-empty input adds nothing.
        Context context = App.getContext();
        if (!TextUtils.isEmpty(first)) {
            append(first, context.getResources().getColor(R.color.grayDark), 12);
        }
        if (!TextUtils.isEmpty(highlight)) {
            append(highlight, context.getResources().getColor(R.color.orangeDark), 12);
        }
        if (!TextUtils.isEmpty(last)) {
            append(last, context.getResources().getColor(R.color.grayDark), 12);
        }
        return this;
    }

    /**
     * 阶梯团价优惠弹窗
     * <p>
     * 退款：￥5.1
     */
    public SpannableBuilder groupLadderRefundPop(String refund) {
        if (TextUtils.isEmpty(refund)) {
            return this;
        }
        Context context = App.getContext();
        append("退款：¥", context.getResources().getColor(R.color.brown), 16);
        if (refund.contains(".")) {
            // split takes a regex, so the dot is escaped; an unescaped "." would match every
            // character.
            String[] str = refund.split("\\.");
            // Only a value with exactly one dot and digits on both sides is split: "5.1" gives
            // "5." at 32dp and "1" at 16dp, while "5." (one part), ".5" (empty first part) and
            // "1.2.3" (three parts) each fall to the else branch and are shown whole at 32dp.
            if (str.length == 2 && !TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                append(str[0] + ".", context.getResources().getColor(R.color.brown), 32);
                append(str[1], context.getResources().getColor(R.color.brown), 16);
            } else {
                append(refund, context.getResources().getColor(R.color.brown), 32);
            }
        } else {
            append(refund, context.getResources().getColor(R.color.brown), 32);
        }
        return this;
    }

    /**
     * 阶梯团详情
     * <p>
     * 退款：￥1.37（至钱包）
     */
    public SpannableBuilder groupLadderRefundText(String refund) {
        if (TextUtils.isEmpty(refund)) {
            return this;
        }
        Context context = App.getContext();
        // The label and the trailing "（至钱包）" are gray, while the symbol and amount are orangeDark.
        append("退款：", context.getResources().getColor(R.color.gray), 12);
        append(R.string.money_symbol, context.getResources().getColor(R.color.orangeDark), 12);
        if (refund.contains(".")) {
            String[] str = refund.split("\\.");
            // Same split rule as groupLadderRefundPop, with sizes 15dp and 12dp: "1.37" gives "1."
            // at 15dp and "37" at 12dp, and any other shape is shown whole at 12dp.
            if (str.length == 2 && !TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                append(str[0] + ".", context.getResources().getColor(R.color.orangeDark), 15);
                append(str[1], context.getResources().getColor(R.color.orangeDark), 12);
            } else {
                append(refund, context.getResources().getColor(R.color.orangeDark), 12);
            }
        } else {
            append(refund, context.getResources().getColor(R.color.orangeDark), 12);
        }
        append("（至钱包）", context.getResources().getColor(R.color.gray), 12);
        return this;
    }

    /**
     * 阶梯团价
     * <p>
     * 1件起 ￥28/件 or ￥28.5/件
     */
    public SpannableBuilder groupLadderStepText(int step, String unit, String price, String spec, boolean isSelected) {
        if (TextUtils.isEmpty(unit) || TextUtils.isEmpty(price) || TextUtils.isEmpty(spec)) {
            return this;
        }
        // isSelected switches only the price colour between orangeDark and grayDark; the step
        // count and unit stay grayLight.
        Context context = App.getContext();
        append(String.valueOf(step), context.getResources().getColor(R.color.grayLight), 36);
        append(unit, context.getResources().getColor(R.color.grayLight), 27);
        append(" ");
        append(R.string.money_symbol, context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 27);
        if (price.contains(".")) {
            String[] str = price.split("\\.");
            // Here the dot goes with the fraction rather than the whole number: price "28.5" with
            // spec "件" gives "28" at 36dp and ".5/件" at 27dp, while "28" gives "28" at 36dp and
            // "/件" at 27dp.
            if (str.length == 2 && !TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                append(str[0], context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 36);
                append("." + str[1] + "/" + spec, context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 27);
            } else {
                append(price, context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 36);
                append("/" + spec, context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 27);
            }
        } else {
            append(price, context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 36);
            append("/" + spec, context.getResources().getColor(isSelected ? R.color.orangeDark : R.color.grayDark), 27);
        }
        return this;
    }


    /**
     * 我的钱包余额 ￥998.00
     */
    public SpannableBuilder mineWallet(String remain) {
        if (TextUtils.isEmpty(remain)) {
            return this;
        }
        // The colours are fixed white, so no Context is fetched; the resource strings are loaded
        // inside the append overloads.
        append(R.string.wallet_remain, Color.WHITE, 12);
        append(R.string.money_symbol, Color.WHITE, 18);
        append(remain, Color.WHITE, 18);
        return this;
    }

    /**
     * 已支付 123（共优惠456元）
     */
    public SpannableBuilder alreadyPay(String total, String couponPrice) {
        if (TextUtils.isEmpty(total)) {
            return this;
        }
        append(R.string.bill_total_pay, Color.WHITE, 14);
        append(total, Color.WHITE, 20);
        // The discount note is added only when couponPrice, as converted by Utils.numberFormat,
        // compares greater than zero, so a zero discount adds nothing.
        if (Utils.numberFormat(couponPrice).compareTo(BigDecimal.ZERO) > 0) {
            append(String.format("（共优惠%s元）", couponPrice), Color.WHITE, 14);
        }
        return this;
    }

    /**
     * 合计：¥3.00
     * <p>
     * 合计：约¥3.00
     */
    public SpannableBuilder billItemFee(int mode, String fee) {
        if (TextUtils.isEmpty(fee)) {
            return this;
        }
        Context context = App.getContext();
        append("合计：", context.getResources().getColor(R.color.grayDark), 14);
        // Only mode 0 adds the "约" prefix; every other mode shows the exact-amount form
        // "合计：¥3.00".
        if (mode == 0) {
            append("约", context.getResources().getColor(R.color.orangeDark), 12);
        }
        append(R.string.money_symbol, context.getResources().getColor(R.color.orangeDark), 12);
        // Same dot-split rule as the refund methods: "3.00" gives "3." at 18dp and "00" at 12dp.
        if (fee.contains(".")) {
            String[] str = fee.split("\\.");
            if (str.length == 2 && !TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                append(str[0] + ".", context.getResources().getColor(R.color.orangeDark), 18);
                append(str[1], context.getResources().getColor(R.color.orangeDark), 12);
            } else {
                append(fee, context.getResources().getColor(R.color.orangeDark), 18);
            }
        } else {
            append(fee, context.getResources().getColor(R.color.orangeDark), 18);
        }
        return this;
    }


    /**
     * 审核状态
     *
     * @param status 0=审核中，1=审核通过，2=驳回
     */
    public SpannableBuilder transferReview(int status) {
        Context context = App.getContext();
        // These two-argument appends set colour only, so this text keeps the TextView's own size.
        append(R.string.transfer_review_status, context.getResources().getColor(R.color.grayLight));
        // Statuses other than 0, 1 and 2 show just the leading label with no state text.
        if (status == 0) {
            append(R.string.transfer_review_status_ing, context.getResources().getColor(R.color.green));
        } else if (status == 1) {
            append(R.string.transfer_review_status_pass, context.getResources().getColor(R.color.blue));
        } else if (status == 2) {
            append(R.string.transfer_review_status_reject, context.getResources().getColor(R.color.orangeDark));
            // The rejection state is followed by an extra hint in grayDark.
            append(R.string.transfer_review_status_reject_hint, context.getResources().getColor(R.color.grayDark));
        }
        return this;
    }

    /**
     * 发票回寄-申请回寄方式
     *
     * @param type 0 显示 invoice_goto，1 显示 invoice_goto_deal
     */
    public SpannableBuilder invoiceReview(int type) {
        Context context = App.getContext();
        // Types other than 0 and 1 append nothing.
        if (type == 0) {
            append(R.string.invoice_goto, context.getResources().getColor(R.color.blue));
        } else if (type == 1) {
            append(R.string.invoice_goto_deal, context.getResources().getColor(R.color.green));
        }
        return this;
    }

    /**
     * 提现状态
     *
     * @param status -1=驳回，0=审核中
     */
    public SpannableBuilder withdrawReview(int status) {
        Context context = App.getContext();
        append(R.string.trade_type_withdraw, context.getResources().getColor(R.color.grayDark));
        // Statuses other than -1 and 0 leave only the withdraw label.
        if (status == -1) {
            append(R.string.trade_type_withdraw_reject, context.getResources().getColor(R.color.orangeDark));
        } else if (status == 0) {
            append(R.string.trade_type_withdraw_review, context.getResources().getColor(R.color.green));
        }
        return this;
    }

    /**
     * @param symbol -1 前加 sub_symbol，1 前加 add_symbol
     * @param money  金额
     */
    public SpannableBuilder tradeResult(int symbol, String money) {
        // No spans are set here, so the text takes the view's own colour and size.
        Context context = App.getContext();
        // Symbols other than -1 and 1 add no sign before the amount.
        if (symbol == -1) {
            append(context.getString(R.string.sub_symbol));
        } else if (symbol == 1) {
            append(context.getString(R.string.add_symbol));
        }
        append(String.format(context.getString(R.string.price), money));
        return this;
    }

    /**
     * 提现提示：总额、可提现、赠送金额，每项一行
     */
    public SpannableBuilder withdrawHint(String total, String canWithdraw, String given) {
        Context context = App.getContext();
        // Three label–value pairs, each on its own line, with labels in grayLight and values in
        // grayDark, all at 14dp.
        append(R.string.withdraw_total, context.getResources().getColor(R.color.grayLight), 14);
        append(total, context.getResources().getColor(R.color.grayDark), 14);
        append("\n");
        append(R.string.withdraw_available, context.getResources().getColor(R.color.grayLight), 14);
        append(canWithdraw, context.getResources().getColor(R.color.grayDark), 14);
        append("\n");
        append(R.string.withdraw_given, context.getResources().getColor(R.color.grayLight), 14);
        append(given, context.getResources().getColor(R.color.grayDark), 14);
        return this;
    }


    /**
     * 全选°¥3.00
     */
    public SpannableBuilder cartAmount(String price) {
        if (TextUtils.isEmpty(price)) return this;
        Context context = App.getContext();
        append(R.string.checkout_all2, context.getResources().getColor(R.color.grayDark), 12);
        // The price goes through the R.string.price format resource before styling, so any symbol
        // comes from that resource.
        append(String.format(context.getString(R.string.price), price), context.getResources().getColor(R.color.orangeDeep), 14);
        return this;
    }

    /**
     * 取消原因 某某原因 退款金额 ¥4.50
     *
     * @param reason       取消原因
     * @param refundAmount 退款金额
     */
    public SpannableBuilder cancelMsg(String reason, String refundAmount) {
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(refundAmount)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.cancel_reason, context.getResources().getColor(R.color.grayLight), 16);
        append("\n");
        append(reason, context.getResources().getColor(R.color.grayDark), 14);
        // The double newline leaves a blank line between the reason and the refund amount.
        append("\n\n");
        append(R.string.refund_amount, context.getResources().getColor(R.color.grayLight), 16);
        append(refundAmount, context.getResources().getColor(R.color.orangeDark), 16);
        append(R.string.unit, context.getResources().getColor(R.color.orangeDark), 16);
        return this;
    }

    /**
     * 退货驳回原因 某某原因
     *
     * @param reason 驳回原因
     */
    public SpannableBuilder returnRejectMsg(String reason) {
        if (TextUtils.isEmpty(reason)) {
            return this;
        }
        Context context = App.getContext();
        append(R.string.return_reject_hint, context.getResources().getColor(R.color.grayLight), 16);
        append("\n");
        append(reason, context.getResources().getColor(R.color.grayDark), 14);
        return this;
    }

    /**
     * 20:00预告\n24：00开始
     * <p>
     * 08：00预告\n12：00开始
     */
    public SpannableBuilder livePreview(String startTime) {
        if (TextUtils.isEmpty(startTime)) return this;
        Context context = App.getContext();
        // Utils.getDisplayPreviewTime must return at least two entries: the first is shown bold at
        // 16dp, and the second is shown on the next line at 12dp.
        String[] arr = Utils.getDisplayPreviewTime(startTime);
        append(arr[0], context.getResources().getColor(R.color.grayDark), 16, Typeface.BOLD);
        append("\n");
        append(arr[1], context.getResources().getColor(R.color.grayLight), 12);
        return this;
    }

    /**
     * 三段文本，中间段高亮
     */
    public SpannableBuilder deliverOver(String prefix, String highlight, String suffix) {
        // Only highlight is required; prefix and suffix are appended as passed.
        if (TextUtils.isEmpty(highlight)) return this;
        Context context = App.getContext();
        append(prefix, context.getResources().getColor(R.color.grayDark), 12);
        append(highlight, context.getResources().getColor(R.color.orangeDark), 12);
        append(suffix, context.getResources().getColor(R.color.grayDark), 12);
        return this;
    }

    /**
     * 地图搜索Tip
     *
     * @param keyword 高亮关键字
     * @param tip     处理后的tip
     */
    public SpannableBuilder mapTip(String keyword, String tip) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(tip)) {
            return this;
        }
        Context context = App.getContext();
        // Every match of keyword is collapsed into one backtick, so the loop can rebuild the text
        // one character at a time and expand each backtick back to the keyword in primaryBlueDark.
        // Any backtick already in tip is expanded the same way, so tip should not contain one of
        // its own.
        tip = tip.replace(keyword, "`");
        for (Character character : tip.toCharArray()) {
            if (TextUtils.equals("`", character.toString())) {
                append(keyword, context.getResources().getColor(R.color.primaryBlueDark), 12);
            } else {
                append(character.toString(), context.getResources().getColor(R.color.grayDark), 12);
            }
        }
        return this;
    }


    @SuppressWarnings("ConstantConditions")
    public SpannableBuilder append(@StringRes int resId, @ColorInt int color) {
        // A resource that resolves to an empty string adds nothing, so no zero-length spans are
        // created.
        String string = App.getContext().getResources().getString(resId);
        if (TextUtils.isEmpty(string)) {
            return this;
        }
        SpannableString spannableString = new SpannableString(string);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text later appended right
        // after this piece.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    public SpannableBuilder append(@StringRes int resId, @ColorInt int color, int sizeDp) {
        String string = App.getContext().getResources().getString(resId);
        if (TextUtils.isEmpty(string)) {
            return this;
        }
        SpannableString spannableString = new SpannableString(string);
        // The true argument makes the size dp rather than raw pixels, so it scales with screen
        // density.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    public SpannableBuilder append(@StringRes int resId, @ColorInt int color, int sizeDp, int style) {
        String string = App.getContext().getResources().getString(resId);
        if (TextUtils.isEmpty(string)) {
            return this;
        }
        SpannableString spannableString = new SpannableString(string);
        // The style is an android.graphics.Typeface constant, such as Typeface.BOLD as used by
        // livePreview.
        spannableString.setSpan(new StyleSpan(style), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    /**
     * This signature matches SpannableStringBuilder.append(CharSequence, int start, int end), so
     * it replaces that method: any caller that passes start and end indexes gets the whole text
     * styled, with those values used as colour and size. Unlike the resource overloads, there is
     * no empty check here.
     */
    @Override
    public SpannableBuilder append(CharSequence text, @ColorInt int color, int sizeDp) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    public SpannableBuilder append(CharSequence text, @ColorInt int color, int sizeDp, int style) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    /**
     * Strikes through everything from start to the current end. The caller must read length()
     * before appending the text to strike, and text appended afterwards is not covered because the
     * span is exclusive at its end.
     */
    public void appendStrikethrough(int start) {
        setSpan(new StrikethroughSpan(), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
