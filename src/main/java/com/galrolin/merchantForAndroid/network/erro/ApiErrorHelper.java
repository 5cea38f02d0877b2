/*
 * Turns a failed network call into feedback for the user, and turns numeric server error codes
 * into Chinese text. handleCommonError sorts the Throwable by type. HTTP failures and otherwise
 * unmatched errors open a dialog through showDialog. Connection and parsing failures show a short
 * toast. An ApiException either sends the user to the login flow or gets code-specific side
 * effects and then has its message replaced with text from getErroMessage. Two static fields,
 * mGson and builder, are reset at the start of every handleCommonError call. showDialog depends on
 * builder having been set there first. getErrorInfo wraps the parse-error text in a ResponseError.
 */
package com.galrolin.merchantForAndroid.network.erro;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Only static members, so callers use the class directly and never create an instance. Because the
 * Gson and the dialog builder are static fields, two overlapping calls would share them.
 */
public class ApiErrorHelper {
    /**
     * Replaced with a new Gson on every handleCommonError call. It is read only in the
     * ApiException branch, where it parses the exception's message as a Result.
     */
    static Gson mGson;
    /**
     * Holds the Context passed to the most recent handleCommonError call. showDialog reads this
     * field without creating one, so showDialog works only after handleCommonError has set it, and
     * the dialog then belongs to that call's Context. The field is cleared before
     * handleCommonError returns, so it does not keep that Context reachable afterwards.
     */
    static CControl_AlertDialog_IOS.Builder builder;

    /**
     * The order of the instanceof chain decides the outcome, because the first matching type wins.
     * An ApiException reaches its own branch only if it is neither an HttpException nor an
     * IOException. The ClassCastException and parse checks only run after the earlier three types
     * have failed to match. The context supplies strings, toasts, the dialog's owner and the
     * preference storage, so as with any Android toast or dialog the call belongs on the UI
     * thread.
     */
    public static void handleCommonError(Context context, Throwable e){
        // A new instance per call means nothing parsed earlier can affect this call's Result
        // parsing.
        mGson = new Gson();
        // Created before any branch runs because showDialog reads the static field rather than
        // taking a builder argument. Moving this line below the branches would leave the HTTP and
        // fallback branches calling showDialog with whatever builder was left over, which is null
        // after any completed earlier call.
        builder = new CControl_AlertDialog_IOS.Builder(context);
        /**
         * 网络请求异常
         */
        if (e instanceof HttpException){
            // retrofit2.HttpException marks a response that arrived with a non-2xx status. The
            // user sees the noServer string resource in a modal dialog with one OK button.
            showDialog(context,context.getString(R.string.noServer));

        }
        /**
         * 网络问题导致无法连接
         */
        else if (e instanceof IOException){
            // Any IOException that is not an HttpException lands here, for example a timeout or a
            // refused connection. Only a short toast is shown, so the builder created above goes
            // unused and is cleared at the end.
            Toast.makeText(context,"连接失败", Toast.LENGTH_SHORT).show();

        }
        /**
         * API 响应的错误
         */
        else if (e instanceof ApiException){
            // This branch never opens a dialog, so the builder is dropped right away. Neither the
            // login path nor the message rewrite touches it.
            builder = null;
            /**
             * 如果是未登录或 sign 验证失败，踢回到登陆页面
             */
            if (((ApiException) e).getErrorCode() == 1001 || ((ApiException) e).getErrorCode() == 1003){
                // The caller's Context is passed through, so the login redirect runs from whatever
                // screen hit the error.
                LoseEfficacy loseEfficacy = new LoseEfficacy(context);
                loseEfficacy.unSubToLogin();

            }else {
                // The exception's message is expected to hold the raw server JSON, and it must be
                // parsed here, before the final line of this branch overwrites it with display
                // text. re is used only for code 1011 (its ts) and for codes 20029 and 21602,
                // whose data is copied into the exception with toString so the caller can still
                // read it. Every other code parses re and then ignores it. If the message is not
                // valid JSON, Gson's fromJson throws a JsonSyntaxException, which leaves this
                // method without running the rewrite.
                Result re = mGson.fromJson(((ApiException) e).getErrorMessage(), Result.class);
                /**
                 * 如果是时间校准问题，则保存本机与服务器的时间差
                 */
                if (((ApiException) e).getErrorCode() == 1011){

                    // Stores the device clock minus the server clock under the default preference
                    // key "time_difference". Integer division turns milliseconds into whole
                    // seconds, truncating. For example, a device time of 1,000,120,500 ms becomes
                    // 1,000,120, and with a server ts of 1,000,000 the stored offset is 120. The
                    // result is in seconds only if ts is in seconds. A positive value means the
                    // device runs ahead. After storing, the message is still rewritten to the 1011
                    // text.
                    SharedPreferencesUtils.putAndApplyDefault(context, "time_difference", (System.currentTimeMillis()/1000 - re.getTs()));
                }
                /**
                 * 需要授权或付款金额错误时，保存服务器返回的数据
                 */
                else if (((ApiException) e).getErrorCode() == 20029){
                    ((ApiException) e).setData(re.getData().toString());
                }else if (((ApiException) e).getErrorCode() == 21602){
                    ((ApiException) e).setData(re.getData().toString());
                }
                ((ApiException) e).setErrorMessage(getErroMessage(((ApiException) e).getErrorCode()));
            }
        }
        /**
         * 其他错误
         */
        else {
            // Groups four unrelated parse failures: Gson's JsonParseException, org.json's
            // JSONException, java.text.ParseException, and a ClassCastException, which can come
            // from treating parsed data as the wrong type. All four give the same "解析失败" toast and
            // no dialog.
            if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof ClassCastException) {
                Toast.makeText(context,"解析失败", Toast.LENGTH_SHORT).show();
            }else {
                // Everything not matched above, including other RuntimeExceptions, ends in a
                // dialog with the fixed text "网络错误", even when the cause was not network related.
                showDialog(context,"网络错误");
            }
        }
        // This is reached after each branch that completes normally, including the two that opened
        // a dialog. By then the dialog has already been created and shown from this builder.
        builder = null;
    }

    /**
     * A pure lookup from an int code to a fixed Chinese message, with no side effects and no use
     * of Context. handleCommonError uses it to replace an ApiException's server message, and
     * getErrorInfo uses it for the parse-error text. Several codes share text: 20906 and 20907;
     * 20600 and 21600; 21403 and 22802; 21300 and 22858; 21410 to 21413 with 214010 to 214013;
     * 20027 and 20416. Anyone searching by message cannot recover a unique code.
     */
    public static String getErroMessage(int errorCode){
        // Each case and the default assign emsg before breaking, so the variable is definitely
        // assigned at the return and the method never returns null.
        String emsg;
        // Case order does not affect matching, which is why codes such as 2067 can sit out of
        // numeric order among the 12xxx and 20xxx groups. A duplicated case label would not
        // compile, so adding a code already listed fails at build time rather than shadowing the
        // earlier entry.
        switch (errorCode){
            // This is the generic data-parse text. getErrorInfo builds its message from this table
            // using DataConst.DATA_ANALYSIS_ERROR, so changing this wording changes that
            // ResponseError as well.
            case 101://数据解析错误
                emsg = "数据解析错误";
                break;
            // handleCommonError never rewrites the message for this code or for 1003, because it
            // sends those to the login flow first. These two texts are returned only when
            // getErroMessage is called directly.
            case 1001://用户未登录
                emsg = "用户未登录";
                break;
            case 1002://缺少 sign 参数
                emsg = "缺少sign参数";
                break;
            case 1003://sign 验证失败
                emsg = "sign验证失败";
                break;
            case 1004://请求重复提交
                emsg = "请求重复提交";
                break;
            case 1005://mac 地址错误
                emsg = "mac地址错误";
                break;
            case 1006://系统维护中
                emsg = "系统维护中";
                break;
            case 1007://请求方式错误
                emsg = "请求方式错误(http/https)";
                break;
            case 1008://用户被禁用
                emsg = "用户被禁用";
                break;
            case 1009://appkey 错误
                emsg = "appkey错误";
                break;
            case 1010://没有授权
                emsg = "没有授权";
                break;
            // The text shown to the user is a generic retry prompt instead of a description of the
            // clock mismatch. By the time it is set, handleCommonError has already saved the clock
            // offset, so a retry can use it.
            case 1011://客户端请求时间与服务器时间不符
                emsg = "请求错误，请重试";
                break;
            case 1012://用户已被冻结
                emsg = "用户已被冻结，请联系客服";
                break;
            case 1020://内部错误
                emsg = "内部错误";
                break;

            // 5000 and 9000 stand alone between the 1xxx request-level codes and the 10xxx
            // parameter-format codes. Their position in the switch makes no difference to lookup.
            case 5000://无法验证活动
                emsg = "无法验证活动";
                break;
            case 9000://消息发送失败
                emsg = "消息发送失败";
                break;
            // Codes 10001 to 10006 describe parameter values whose format the server rejected. The
            // type names in the text (Float, Bool, Int, String, json) are shown to the user as
            // written.
            case 10001://Float 参数格式错误
                emsg = "Float 参数格式错误";
                break;
            case 10002://Bool 参数格式错误
                emsg = "Bool 参数格式错误";
                break;
            case 10003://Int 参数格式错误
                // This text ends with a newline character, which is kept in the returned string
                // and adds a blank line wherever it is displayed.
                emsg = "Int 参数格式错误\n";
                break;
            case 10004://String 参数格式错误
                emsg = "String 参数格式错误";
                break;
            case 10005://缺少必填参数
                emsg = "缺少必填参数";
                break;
            case 10006://json 参数格式错误
                emsg = "json 参数格式错误";
                break;
            // 12200 and 12201 have no trailing explanation comment in the switch. Their text is
            // the only description available here.
            case 12200:
                emsg = "增值包不存在";
                break;
            case 12201:
                emsg = "目标不存在";
                break;
            case 12300://该增值单不存在
                emsg = "增值单不存在";
                break;
            case 12301://员工不需要激活
                emsg = "员工不需要激活";
                break;
            // Listed out of numeric order between the 12xxx and 20xxx groups. The switch matches
            // it the same way wherever it sits.
            case 2067://缺少必要验证
                emsg = "缺少必要验证";
                break;
            case 20000://limit 格式错误
                emsg = "limit格式错误";
                break;
            case 20001://skip 格式错误
                emsg = "skip格式错误";
                break;
            case 20002://上传文件错误
                emsg = "上传文件错误";
                break;
            case 20003://图片过大
                emsg = "图片过大";
                break;
            case 20004://打印机尺寸错误
                emsg = "打印机尺寸错误";
                break;
            case 20005://二维码已失效
                emsg = "二维码已失效";
                break;
            // Codes 20000 to 20028 cover paging parameters, uploads, QR codes, SMS checks, file
            // imports and WeChat account binding, according to their texts.
            case 20006://Token 无状态
                emsg = "Token无状态";
                break;
            case 20007:// 验证方式错误
                emsg = "验证方式错误";
                break;
            case 20008://短信验证失败
                emsg = "短信验证失败";
                break;
            case 20009://短信发送失败
                emsg = "短信发送失败";
                break;
            case 20010://动态码验证错误
                emsg = "动态码验证错误";
                break;
            case 20011://recordid，orderid两者必传一个
                emsg = "recordid，orderid两者必传一个";
                break;
            case 20012://失效时间错误
                emsg = "失效时间错误";
                break;
            case 20013://存在相同操作，请稍候重试
                emsg = "存在相同操作，请稍候重试";
                break;
            case 20014://短信type错误
                emsg = "短信type错误";
                break;
            case 20015://批量数量错误
                emsg = "批量数量错误";
                break;
            case 20016://手机号格式错误
                emsg = "手机号格式错误";
                break;

            case 20017://此微信账号已绑定一位用户
                emsg = "此微信账号已绑定一位用户";
                break;
            case 20018://获取微信二维码的ticket失败
                emsg = "获取微信二维码的ticket失败";
                break;
            case 20019://不是合法的xlsx文件
                emsg = "不是合法的xlsx文件";
                break;
            case 20020://导入的文件格式错误
                emsg = "导入的文件格式错误";
                break;
            case 20021://将要覆盖部分商品
                emsg = "将要覆盖部分商品";
                break;
            case 20022://openid为空
                emsg = "openid为空";
                break;
            case 20023://获取微信用户资料失败
                emsg = "获取微信用户资料失败";
                break;
            case 20024://非法词汇
                emsg = "非法词汇";
                break;
            case 20025://xlsx文件的第一行列数不对
                emsg = "xlsx文件的第一行列数不对";
                break;
            case 20026://xlsx文件的第一行发生了改动
                emsg = "xlsx文件的第一行发生了改动";
                break;
            case 20027://类型错误
                emsg = "类型错误";
                break;
            case 20028://token附加数据格式错误
                emsg = "token附加数据格式错误";
                break;

            // For this code handleCommonError first copies the Result's data into the
            // ApiException, and only then replaces the message with this text. A caller that needs
            // the server's authorization data must read getData rather than the message.
            case 20029://需要授权
                emsg = "需要授权";
                break;
            case 20030://支付密码验证失败
                emsg = "支付密码验证失败";
                break;
            case 20031://退款交易记录ID列表错误
                emsg = "退款交易记录ID列表错误";
                break;
            case 20032://授权码无效
                emsg = "授权码无效";
                break;
            case 20033://打印机ID列表错误
                emsg = "打印机ID列表错误";
                break;
            case 20034://催单失败，请到电脑端完成相关打印机设置
                emsg = "催单失败，请到电脑端完成相关打印机设置";
                break;
            case 20035:// 	存在其它更新
                // The returned string starts with a tab character, carried over from the comment's
                // own text. It appears as leading whitespace when shown.
                emsg = "\t存在其它更新";
                break;
            case 20036://code码错误
                emsg = "code码错误";
                break;
            case 20037://第三方支付审核状态错误
                emsg = "第三方支付审核状态错误";
                break;


            case 20041://未通店铺认证
                emsg = "未通店铺认证";
                break;
            case 20050:// 	退单权限不足
                // This text also begins with a tab character, which ends up in the displayed
                // message. 20051 next to it has no tab.
                emsg = "\t退单权限不足";
                break;
            case 20051:// 	没有设置商品等级权限
                emsg = "没有设置商品等级权限";
                break;



            // Codes 20100 to 20124 cover user accounts: phone numbers, passwords, security
            // questions, and identity-document review states. 20101, 20106, 20107 and 20112 have
            // no case and fall through to the default text.
            case 20100://用户不存在
                emsg = "用户不存在";
                break;

            case 20102:// 此手机号属于另一位会员
                emsg = "此手机号属于另一位会员";
                break;
            case 20103:// 手机号不存在
                emsg = "手机号不存在";
                break;
            case 20104:// 旧手机号错误
                emsg = "旧手机号错误";
                break;
            case 20105:// 密码错误
                emsg = "密码错误";
                break;
            case 20108:// 姓名不能为空
                emsg = "姓名不能为空";
                break;
            case 20109:// 昵称错误
                emsg = "昵称错误";
                break;
            case 20110:// 密保验证失败
                emsg = "密保验证失败";
                break;
            case 20111:// 相同的密保
                emsg = "相同的密保";
                break;
            case 20113:// 密保未改变
                emsg = "密保未改变";
                break;
            case 20114:// 未设置密保
                emsg = "未设置密保";
                break;
            case 20115:// 密保数据错误
                emsg = "密保数据错误";
                break;
            case 20116:// 性别错误
                emsg = "性别错误";
                break;
            case 20117:// 邮箱错误
                emsg = "邮箱错误";
                break;
            case 20118:// 身份证号错误
                emsg = "身份证号错误";
                break;
            case 20119:// 未上传身份证正面照
                emsg = "未上传身份证正面照";
                break;
            case 20120:// 未上传身份证反面照
                emsg = "未上传身份证反面照";
                break;
            case 20121:// 未上传持卡正面照
                emsg = "未上传持卡正面照";
                break;
            case 20122:// 审核中
                emsg = "审核中";
                break;
            case 20123:// 审核已通过
                emsg = "审核已通过";
                break;
            case 20124:// 审核未通过
                emsg = "审核未通过";
                break;


            // Codes 20200 to 20210 concern stores and branch stores. 20207 to 20209 are absent and
            // would produce the default text with the code appended.
            case 20200:// 店铺不存在
                emsg = "店铺不存在";
                break;
            case 20201:// 店铺数量超过限制
                emsg = "店铺数量超过限制";
                break;
            case 20202:// 地址错误
                emsg = "地址错误";
                break;
            case 20203://上级店铺不存在
                emsg = "上级店铺不存在";
                break;
            case 20204://含有分店
                emsg = "含有分店";
                break;
            case 20205://管理员或接收人不能上班
                emsg = "管理员或接收人不能上班";
                break;
            case 20206://size错误
                emsg = "size错误";
                break;
            case 20210://信息不完整
                emsg = "信息不完整";
                break;

            // Codes 20300 to 20312 concern product categories. The limit of 100 in 20309 is part
            // of the fixed text and is not read from any setting.
            case 20300://类目不存在
                emsg = "类目不存在";
                break;
            case 20301://上级类目已关闭
                emsg = "上级类目已关闭";
                break;
            case 20302://含有子类目,不能删除！
                emsg = "含有子类目,不能删除！";
                break;
            case 20303://上级类目不存在
                emsg = "上级类目不存在";
                break;
            case 20304://类目下还有商品
                emsg = "类目下还有商品";
                break;
            case 20305://类目不能称为子类目的子类目
                emsg = "类目不能称为子类目的子类目";
                break;
            case 20306://类目名不能为空
                emsg = "类目名不能为空";
                break;
            case 20307://类目名已存在
                emsg = "类目名已存在";
                break;
            case 20308://员工提成比例错误
                emsg = "员工提成比例错误";
                break;
            case 20309://最多可以创建100个类目
                emsg = "最多可以创建100个类目";
                break;
            case 20310://该类目主店已关闭
                emsg = "该类目主店已关闭";
                break;
            case 20311://分店类目不存在
                emsg = "分店类目不存在";
                break;
            case 20312://类目下存在挂单商品
                emsg = "类目下存在挂单商品";
                break;

            // 20398 and 20399 sit just below the product block and both refuse deletion because
            // stock remains, one for a branch and one for the store itself.
            case 20398://该商品分店有库存，禁止删除
                emsg = "该商品分店有库存，禁止删除";
                break;
            case 20399://商品有库存,禁止删除
                emsg = "商品有库存,禁止删除";
                break;

            // Codes 20400 to 20426 cover product data: names, prices, stock warnings, points,
            // combos and sell-out amounts. 20416 returns the same "类型错误" text as 20027.
            case 20400://商品不存在
                emsg = "商品不存在";
                break;
            case 20401://商品已存在
                emsg = "商品已存在";
                break;
            case 20402://商品名称+规格已存在
                emsg = "商品名称+规格已存在";
                break;
            case 20403://条形码已存在
                emsg = "条形码已存在";
                break;
            case 20404://商品名称错误
                emsg = "商品名称错误";
                break;
            case 20405://单价格式错误
                emsg = "单价格式错误";
                break;
            case 20406://会员单价不能大于商品单价
                emsg = "会员单价不能大于商品单价";
                break;
            case 20407://最低库存预警格式错误
                emsg = "最低库存预警格式错误";
                break;
            case 20408://积分格式错误
                emsg = "积分格式错误";
                break;
            case 20409://是否店铺默认积分格式错误
                emsg = "是否店铺默认积分格式错误";
                break;
            case 20410://员工提成错误
                emsg = "员工提成错误";
                break;
            case 20411://操作失败，出入库或者盘点存在未完成的单据，不能删除此商品
                emsg = "操作失败，出入库或者盘点存在未完成的单据，不能删除此商品";
                break;
            case 20412://图片参数错误
                emsg = "图片参数错误";
                break;
            case 20413://套餐内容错误
                emsg = "套餐内容错误";
                break;
            case 20414://套餐内商品选择的数量错误
                emsg = "套餐内商品选择的数量错误";
                break;
            case 20415://套餐内的商品不存在，或者不是普通商品
                emsg = "套餐内的商品不存在，或者不是普通商品";
                break;
            case 20416://类型错误
                emsg = "类型错误";
                break;
            case 20417://图片数量过多
                emsg = "图片数量过多";
                break;
            case 20418://提交请求失败
                emsg = "提交请求失败";
                break;
            case 20419://库存数量错误
                emsg = "库存数量错误";
                break;
            case 20420://有导入正在进行中
                emsg = "有导入正在进行中";
                break;
            case 20421://沽清数量错误
                emsg = "沽清数量错误";
                break;
            case 20422://等级错误
                emsg = "等级错误";
                break;
            case 20423://库存商品不能设置沽清
                emsg = "库存商品不能设置沽清";
                break;
            case 20424://商品优惠金额不能小于0
                emsg = "商品优惠金额不能小于0";
                break;
            case 20425://主店该商品已下架
                emsg = "主店该商品已下架";
                break;
            case 20426://该分店不可以添加商品
                emsg = "该分店不可以添加商品";
                break;
            // Codes 20502 to 20505 relate to reward ratios and points earned or redeemed. 20500
            // and 20501 have no case.
            case 20502://奖励占比错误
                emsg = "奖励占比错误";
                break;
            case 20503://奖励等级列表错误
                emsg = "奖励等级列表错误";
                break;
            case 20504://消费获得积分错误
                emsg = "消费获得积分错误";
                break;
            case 20505://积分抵现错误
                emsg = "积分抵现错误";
                break;

            // Codes 20600 to 20609 concern staff members. 20600 has the same text as 21600, so
            // both codes show the same message.
            case 20600://员工不存在
                emsg = "员工不存在";
                break;
            case 20601://员工已存在
                emsg = "员工已存在";
                break;
            case 20602://员工为管理员
                emsg = "员工为管理员";
                break;
            case 20603://员工工号不能为空且最多10位
                emsg = "员工工号不能为空且最多10位";
                break;
            case 20604://所有员工提成清零参数错误
                emsg = "所有员工提成清零参数错误";
                break;
            case 20605://授权类型错误
                emsg = "授权类型错误";
                break;
            case 20606://员工昵称不能为空
                emsg = "员工昵称不能为空";
                break;
            case 20607://员工状态错误
                emsg = "员工状态错误";
                break;
            case 20608://员工已激活
                emsg = "员工已激活";
                break;
            case 20609://店铺未激活
                emsg = "店铺未激活";
                break;


            // Role codes. 20701 has no case and would show the default text with its number.
            case 20700://角色不存在
                emsg = "角色不存在";
                break;
            case 20702://有员工属于该角色
                emsg = "有员工属于该角色";
                break;
            case 20703://管理员角色不能修改
                emsg = "管理员角色不能修改";
                break;

            // Codes 20900 to 20925 concern members, their binding to stores and phone numbers, and
            // member-sync options. 20917 to 20919 and 20924 are absent.
            case 20900://会员不存在
                emsg = "会员不存在";
                break;
            case 20901://会员已存在
                emsg = "会员已存在";
                break;
            case 20902://会员不属于此店铺及此店铺的上级店铺
                emsg = "会员不属于此店铺及此店铺的上级店铺";
                break;
            case 20903://邀请人不存在
                emsg = "邀请人不存在";
                break;
            case 20904://邀请人不能为自己
                emsg = "邀请人不能为自己";
                break;
            case 20905://会员已绑定手机号
                emsg = "会员已绑定手机号";
                break;
            case 20906://此会员ID属于另一位会员
                emsg = "此会员ID属于另一位会员";
                break;
            // Same text as 20906 just above, so the displayed message cannot tell the two codes
            // apart.
            case 20907://此会员ID属于另一位会员
                emsg = "此会员ID属于另一位会员";
                break;
            case 20908://昵称已存在，请更换
                emsg = "昵称已存在，请更换";
                break;
            case 20909://会员生日错误
                emsg = "会员生日错误";
                break;
            case 20910://自定义字段错误
                emsg = "自定义字段错误";
                break;
            case 20911://支付密码错误
                emsg = "支付密码错误";
                break;
            case 20912://会员未绑定手机号
                emsg = "会员未绑定手机号";
                break;
            case 20913://会员状态错误
                emsg = "会员状态错误";
                break;
            case 20914://会员已冻结
                emsg = "会员已冻结";
                break;
            case 20915://分店不能删除会员
                emsg = "分店不能删除会员";
                break;
            case 20916://赊账金额不为零，禁止退出会员
                emsg = "赊账金额不为零，禁止退出会员";
                break;
            case 20920://请选择会员同步方式
                emsg = "请选择会员同步方式";
                break;
            case 20921://请选择商品同步方式
                emsg = "请选择商品同步方式";
                break;
            case 20922://请选择支付方式同步方式
                emsg = "请选择支付方式同步方式";
                break;
            case 20923: //该分店不允许发行卡券
                emsg = "该分店不允许发行卡券";
                break;
            case 20925: //会员享受价格错误
                emsg = "会员享受价格错误";
                break;

            // Codes 21000 to 21021 concern recharge packages and membership-card features. The
            // limits of 100 in 21019 and 21020 are fixed in the text.
            case 21000://充值包不存在
                emsg = "充值包不存在";
                break;
            case 21001://请设置会员头像
                emsg = "请设置会员头像";
                break;
            case 21002://充值包已禁用
                emsg = "充值包已禁用";
                break;
            case 21003://卡售价错误
                emsg = "卡售价错误";
                break;
            case 21004://被充值卡不存在
                emsg = "被充值卡不存在";
                break;
            case 21005://被充值卡与充值包不匹配
                emsg = "被充值卡与充值包不匹配";
                break;
            case 21006://赠送积分错误
                emsg = "赠送积分错误";
                break;
            case 21007://员工提成金额错误
                emsg = "员工提成金额错误";
                break;
            case 21008://单次使用错误
                emsg = "单次使用错误";
                break;
            case 21009://需要用户头像错误
                emsg = "需要用户头像错误";
                break;
            case 21010://有限时功能错误
                emsg = "有限时功能错误";
                break;
            case 21011://计时功能错误
                emsg = "计时功能错误";
                break;
            case 21012://有储值功能错误
                emsg = "有储值功能错误";
                break;
            case 21013://储值卡数据错误
                emsg = "储值卡数据错误";
                break;
            case 21014://有计次功能错误
                emsg = "有计次功能错误";
                break;
            case 21015://计次卡数据错误
                emsg = "计次卡数据错误";
                break;
            case 21016://有打折功能错误
                emsg = "有打折功能错误";
                break;
            case 21017://打折卡数据错误
                emsg = "打折卡数据错误";
                break;
            case 21018://赠送卡券列表错误
                emsg = "赠送卡券列表错误";
                break;
            case 21019://最多可以创建100个会员卡
                emsg = "最多可以创建100个会员卡";
                break;
            case 21020://最多可以创建100个优惠券
                emsg = "最多可以创建100个优惠券";
                break;
            case 21021://卡券数量错误
                emsg = "卡券数量错误";
                break;
            // Codes 21100 to 21107 concern coupons, and codes 21200 and 21202 concern accounts,
            // including the SMS balance.
            case 21100://卡券不存在
                emsg = "卡券不存在";
                break;
            case 21103://卡券已过期
                emsg = "卡券已过期";
                break;
            case 21106://赠送的卡券不存在
                emsg = "赠送的卡券不存在";
                break;
            case 21107://卡券仅限本人使用
                emsg = "卡券仅限本人使用";
                break;
            case 21200://账户不存在
                emsg = "账户不存在";
                break;
            case 21202://短信账户余额不足
                emsg = "短信账户余额不足";
                break;
            case 21300://交易不存在
                emsg = "交易不存在";
                break;
            case 21301://交易金额错误
                emsg = "交易金额错误";
                break;
            // Codes 21400 to 21413 concern orders and their items and states. The six-digit codes
            // near the end of the switch map to the same texts as 21410 to 21413.
            case 21400://订单不存在
                emsg = "订单不存在";
                break;
            case 21402://订单非未支付
                emsg = "订单非未支付";
                break;
            case 21403://订单已支付
                emsg = "订单已支付";
                break;
            case 21404://订单未支付
                emsg = "订单未支付";
                break;
            case 21405://子订单不存在
                emsg = "子订单不存在";
                break;
            case 21406://商品列表错误
                emsg = "商品列表错误";
                break;
            case 21407://商品类型错误
                emsg = "商品类型错误";
                break;
            case 21408://商品优惠大于商品总价
                emsg = "商品优惠大于商品总价";
                break;
            case 21409://订单内没有商品
                emsg = "订单内没有商品";
                break;
            case 21410://只有已取消的订单才能恢复
                emsg = "只有已取消的订单才能恢复";
                break;
            case 21411://商品不打折
                emsg = "商品不打折";
                break;
            case 21412://计重商品的数量为0
                emsg = "计重商品的数量为0";
                break;
            case 21413://订单状态错误
                emsg = "订单状态错误";
                break;
            // Codes 21499 to 21512 concern scenes and their orders, including merging and
            // un-merging orders.
            case 21499://场景最低消费不能小于场地使用费
                emsg = "场景最低消费不能小于场地使用费";
                break;
            case 21500://场景不存在
                emsg = "场景不存在";
                break;
            case 21501://场景已存在
                emsg = "场景已存在";
                break;
            case 21502://场景已有订单
                emsg = "场景已有订单";
                break;
            case 21503://场景名称错误
                emsg = "场景名称错误";
                break;
            case 21504://拼音简码不能为空
                emsg = "拼音简码不能为空";
                break;
            case 21505://场景分组不存在
                emsg = "场景分组不存在";
                break;
            case 21506://场景列表错误
                emsg = "场景列表错误";
                break;
            case 21507://场景已禁用
                emsg = "场景已禁用";
                break;
            case 21508://场景没有订单
                emsg = "场景没有订单";
                break;
            case 21509://场景商品缺失OID
                emsg = "场景商品缺失OID";
                break;
            case 21510://此场景不能反合并
                emsg = "此场景不能反合并";
                break;
            case 21511://已合并的订单不能再合并
                emsg = "已合并的订单不能再合并";
                break;
            case 21512://合并的订单中商品修改，不能反合并
                emsg = "合并的订单中商品修改，不能反合并";
                break;
            // Same text as 20600. This one opens the 216xx payment group.
            case 21600://员工不存在
                emsg = "员工不存在";
                break;
            case 21601://支付金额小于零
                emsg = "支付金额小于零";
                break;
            // For this code handleCommonError copies the Result's data into the ApiException
            // before replacing the message with this text, the same way it handles 20029.
            case 21602://付款金额错误
                emsg = "付款金额错误";
                break;
            case 21603://现金不足
                emsg = "现金不足";
                break;
            case 21604://现金支付金额错误
                emsg = "现金支付金额错误";
                break;
            case 21605://零钱包余额不足
                emsg = "零钱包余额不足";
                break;
            case 21606://付款额与充值包金额不匹配
                emsg = "付款额与充值包金额不匹配";
                break;
            case 21607://recordids为空或者格式错误
                emsg = "recordids为空或者格式错误";
                break;
            case 21608://recordids中有的交易记录不是赊账状态
                emsg = "recordids中有的交易记录不是赊账状态";
                break;
            case 21609://使用了错误的支付方式
                emsg = "使用了错误的支付方式";
                break;
            case 21610://未开启使用赊账
                emsg = "未开启使用赊账";
                break;
            case 21611://微信支付失败
                emsg = "微信支付失败";
                break;
            case 21612://商品总额不能为零!
                emsg = "商品总额不能为零!";
                break;
            case 21613://零钱余额不足
                emsg = "零钱余额不足";
                break;
            case 21614://积分余额不足
                emsg = "积分余额不足";
                break;
            case 21615://支付宝支付失败
                emsg = "支付宝支付失败";
                break;
            case 21616://支付宝和微信不能同时使用
                emsg = "支付宝和微信不能同时使用";
                break;
            case 21617://快速收银金额不能为零
                emsg = "快速收银金额不能为零";
                break;
            // Codes 21700 to 21712 concern setting up payment methods, including rules that keep
            // at least one usable or default method.
            case 21700://支付方式不存在
                emsg = "支付方式不存在";
                break;
            case 21701://支付方式已存在
                emsg = "支付方式已存在";
                break;
            case 21702://支付方式不能删除
                emsg = "支付方式不能删除";
                break;
            case 21703://支付方式已使用过
                emsg = "支付方式已使用过";
                break;
            case 21704://至少保留一种支付方式可用
                emsg = "至少保留一种支付方式可用";
                break;
            case 21705://支付方式名称为空
                emsg = "支付方式名称为空";
                break;
            case 21706://现金配置错误
                emsg = "现金配置错误";
                break;
            case 21707://微信绑定失败
                emsg = "微信绑定失败";
                break;
            case 21708://授权方式错误
                emsg = "授权方式错误";
                break;
            case 21709://微信支付配置无效
                emsg = "微信支付配置无效";
                break;
            case 21710://支付方式已禁用
                emsg = "支付方式已禁用";
                break;
            case 21711://该分店不能添加支付方式
                emsg = "该分店不能添加支付方式";
                break;
            case 21712://至少保留一种默认收款方式可用
                emsg = "至少保留一种默认收款方式可用";
                break;
            // Codes 21800 to 21823 concern stock documents for stock in, stock out and transfers
            // between stores. 21801 has no case.
            case 21800://库存单据不存在
                emsg = "库存单据不存在";
                break;
            case 21802://库存单据类型错误
                emsg = "库存单据类型错误";
                break;
            case 21803://库存单据方式错误
                emsg = "库存单据方式错误";
                break;
            case 21804://库存不足
                emsg = "库存不足";
                break;
            case 21805://商品列表格式错误
                emsg = "商品列表格式错误";
                break;
            case 21806://另一方ID为空
                emsg = "另一方ID为空";
                break;
            case 21807://单据创建日期为空
                emsg = "单据创建日期为空";
                break;
            case 21808://进出货数量小于等于0
                emsg = "进出货数量小于等于0";
                break;
            case 21809://商品进货单价小于0
                emsg = "商品进货单价小于0";
                break;
            case 21810://只有未完成的单据才能修改
                emsg = "只有未完成的单据才能修改";
                break;
            case 21811://只能执行未完成的库存单据
                emsg = "只能执行未完成的库存单据";
                break;
            case 21812://库存单据中没有商品
                emsg = "库存单据中没有商品";
                break;
            case 21813://另一方店铺不存在
                emsg = "另一方店铺不存在";
                break;
            case 21814://本店铺要调货的商品中有的条形码不存在
                emsg = "本店铺要调货的商品中有的条形码不存在";
                break;
            case 21815://另一方店铺要调货的商品中有的条形码不存在
                emsg = "另一方店铺要调货的商品中有的条形码不存在";
                break;
            case 21816://调货只能新建出库单
                emsg = "调货只能新建出库单";
                break;
            case 21817://另一方店铺不能为本店
                emsg = "另一方店铺不能为本店";
                break;
            case 21818://只能修改自己创建的出入库单据
                emsg = "只能修改自己创建的出入库单据";
                break;
            case 21819://不能修改生成的调货入库单
                emsg = "不能修改生成的调货入库单";
                break;
            case 21820://只能删除未完成的出入库单据
                emsg = "只能删除未完成的出入库单据";
                break;
            case 21821://有重复的商品
                emsg = "有重复的商品";
                break;
            case 21822://只能执行自己创建的单据
                emsg = "只能执行自己创建的单据";
                break;
            case 21823://只能删除自己创建的出入库单据
                emsg = "只能删除自己创建的出入库单据";
                break;
            case 21900://供应商不存在
                emsg = "供应商不存在";
                break;
            case 21901://供应商已存在
                emsg = "供应商已存在";
                break;
            case 21902://供应商名称为空
                emsg = "供应商名称为空";
                break;
            // Codes 22000 to 22016 concern transaction records, refunds and reversals. The 30-day
            // limit in 22015 is part of the fixed text.
            case 22000://交易记录不存在
                emsg = "交易记录不存在";
                break;
            case 22002://交易记录不属于自己
                emsg = "交易记录不属于自己";
                break;
            case 22003://交易记录状态错误
                emsg = "交易记录状态错误";
                break;
            case 22004://交易记录类型错误
                emsg = "交易记录类型错误";
                break;
            case 22005://商品数量错误
                emsg = "商品数量错误";
                break;
            case 22006://退款类型错误
                emsg = "退款类型错误";
                break;
            case 22007://退款的商品中有原订单中不存在或者已全部退回的商品
                emsg = "退款的商品中有原订单中不存在或者已全部退回的商品";
                break;
            case 22008://退款的商品数量错误
                emsg = "退款的商品数量错误";
                break;
            case 22010://支付时没有使用这种支付方式
                emsg = "支付时没有使用这种支付方式";
                break;
            case 22011://部分退款时退款商品为空
                emsg = "部分退款时退款商品为空";
                break;
            case 22012://退款途径错误
                emsg = "退款途径错误";
                break;
            case 22013://快速收银不能反结账
                emsg = "快速收银不能反结账";
                break;
            case 22014://退给用户的金额大于选择的商品金额
                emsg = "退给用户的金额大于选择的商品金额";
                break;
            case 22015://操作失败，此交易记录已超过30天，不能进行退款和反结账
                emsg = "操作失败，此交易记录已超过30天，不能进行退款和反结账";
                break;
            case 22016://会员卡内余额不满足退款条件
                emsg = "会员卡内余额不满足退款条件";
                break;

            // 22100 to 22101, 22200, 22300 to 22301 and 22400 to 22403 cover device identity,
            // marketing packages, cash drawers and printers, each with its own text.
            case 22100://mac地址不能为空
                emsg = "mac地址不能为空";
                break;
            case 22101://应用类型不能为空
                emsg = "应用类型不能为空";
                break;

            case 22200://营销充值包不存在
                emsg = "营销充值包不存在";
                break;
            case 22300://钱箱未绑定
                emsg = "钱箱未绑定";
                break;
            case 22301://钱箱已绑定
                emsg = "钱箱已绑定";
                break;
            case 22400://打印机不存在
                emsg = "打印机不存在";
                break;
            case 22401://打印机地址错误
                emsg = "打印机地址错误";
                break;
            case 22402://打印机已存在
                emsg = "打印机已存在";
                break;
            case 22403://打印机类型错误
                emsg = "打印机类型错误";
                break;
            case 22600://对账单不存在
                emsg = "对账单不存在";
                break;
            // Codes 22700 to 22705 concern bank cards and automatic withdrawals.
            case 22700://银行卡不存在
                emsg = "银行卡不存在";
                break;
            case 22701://银行卡已存在
                emsg = "银行卡已存在";
                break;
            case 22702://自动提现参数错误
                emsg = "自动提现参数错误";
                break;
            case 22703://不是合法的银行卡卡号
                emsg = "不是合法的银行卡卡号";
                break;
            case 22704://参数为空
                emsg = "参数为空";
                break;
            case 22705://银行卡未验证
                emsg = "银行卡未验证";
                break;
            // Codes 22802 onward appear to be payment-gateway results shown with this app's own
            // texts. 22802 repeats the 21403 text.
            case 22802://订单已支付
                emsg = "订单已支付";
                break;
            case 22803://二维码已过期
                emsg = "二维码已过期";
                break;
            case 22804://余额不足
                emsg = "余额不足";
                break;
            case 22805://不支持卡类型
                emsg = "不支持卡类型";
                break;
            case 22806://订单已关闭
                emsg = "订单已关闭";
                break;
            case 22807://订单已撤销
                emsg = "订单已撤销";
                break;
            case 22808://授权码错误
                emsg = "授权码错误";
                break;
            case 22809://支付账号错误
                emsg = "支付账号错误";
                break;
            case 22810://订单号重复
                emsg = "订单号重复";
                break;
            case 22811://用户账号异常
                emsg = "用户账号异常";
                break;
            case 22812://商户无此接口权限
                emsg = "商户无此接口权限";
                break;
            case 22840://订单信息中包含违禁词
                emsg = "订单信息中包含违禁词";
                break;
            case 22841://订单总金额超过限额
                emsg = "订单总金额超过限额";
                break;
            case 22842://支付授权码无效
                emsg = "支付授权码无效";
                break;
            case 22843://交易信息被篡改
                emsg = "交易信息被篡改";
                break;
            case 22844://交易已被支付
                emsg = "交易已被支付";
                break;
            case 22845://交易已经关闭
                emsg = "交易已经关闭";
                break;
            case 22846://买家余额不足
                emsg = "买家余额不足";
                break;
            case 22847://用户银行卡余额不足
                emsg = "用户银行卡余额不足";
                break;
            case 22848://余额支付功能关闭
                emsg = "余额支付功能关闭";
                break;
            case 22849://买卖家不能相同
                emsg = "买卖家不能相同";
                break;
            case 22850://交易买家不匹配
                emsg = "交易买家不匹配";
                break;
            case 22851://买家状态非法
                emsg = "买家状态非法";
                break;
            case 22852://唤起移动收银台失败
                emsg = "唤起移动收银台失败";
                break;
            case 22853://买家付款日限额超限
                emsg = "买家付款日限额超限";
                break;
            case 22854://商户收款额度超限
                emsg = "商户收款额度超限";
                break;
            case 22855://商户收款金额超过月限额
                emsg = "商户收款金额超过月限额";
                break;
            case 22856://买家付款月额度超限
                emsg = "买家付款月额度超限";
                break;
            case 22857://商家账号被冻结
                emsg = "商家账号被冻结";
                break;
            // Same text as 21300, so the user sees one message for both codes.
            case 22858://交易不存在
                emsg = "交易不存在";
                break;
            case 22859://交易已完结
                emsg = "交易已完结";
                break;
            case 22860://交易状态非法
                emsg = "交易状态非法";
                break;
            case 22861://当前交易不允许退款
                emsg = "当前交易不允许退款";
                break;
            case 22862://账户未签约
                emsg = "账户未签约";
                break;

            case 22901://实名认证失败
                emsg = "实名认证失败";
                break;
            // Codes 23000 to 23112 cover devices and shift handovers. The user-facing texts
            // describe who may be on duty on which device.
            case 23000://设备不存在
                emsg = "设备不存在";
                break;
            case 23003://禁止在此设备上进入此店铺
                emsg = "禁止在此设备上进入此店铺";
                break;
            case 23004://最后一台可登陆的设备
                emsg = "最后一台可登陆的设备";
                break;
            case 23100://交班记录不存在
                emsg = "交班记录不存在";
                break;
            case 23103://已经有人在此设备上上班
                emsg = "已经有人在此设备上上班";
                break;
            case 23104://此员工没在上班
                emsg = "此员工没在上班";
                break;
            case 23105://设备ID列表错误
                emsg = "设备ID列表错误";
                break;
            case 23106://上班记录状态错误
                emsg = "上班记录状态错误";
                break;
            case 23107://收账列表错误
                emsg = "收账列表错误";
                break;
            case 23108://交班和接班不能为同一个人
                emsg = "交班和接班不能为同一个人";
                break;
            case 23109://没人在此设备此店铺上班
                emsg = "没人在此设备此店铺上班";
                break;
            case 23110://预留现金错误
                emsg = "预留现金错误";
                break;
            case 23111://接班人没有收银权限
                emsg = "接班人没有收银权限";
                break;
            case 23112://此员工正在上班
                emsg = "此员工正在上班";
                break;
            // Codes 23200 to 23209 concern reservations, and 23300 concerns delivery addresses.
            case 23200://预约单不存在
                emsg = "预约单不存在";
                break;
            case 23203://收货地址为空
                emsg = "收货地址为空";
                break;
            case 23204://预约单状态错误
                emsg = "预约单状态错误";
                break;
            case 23205://预约时间错误
                emsg = "预约时间错误";
                break;
            case 23206://预约单未设置场地
                emsg = "预约单未设置场地";
                break;
            case 23207://取消、拒绝请填写备注
                emsg = "取消、拒绝请填写备注";
                break;
            case 23208://联系人姓名不能为空
                emsg = "联系人姓名不能为空";
                break;
            case 23209://联系方式不能为空
                emsg = "联系方式不能为空";
                break;
            case 23300://收货地址不存在
                emsg = "收货地址不存在";
                break;
            // Codes 24000 to 24002 are SMS sending limits by IP, hour and day. 24003 is a missing
            // print message.
            case 24000://ip发送短信超过限制
                emsg = "ip发送短信超过限制";
                break;
            case 24001://手机每小时发送短信超过限制
                emsg = "手机每小时发送短信超过限制";
                break;
            case 24002://手机每天发送短信超过限制
                emsg = "手机每天发送短信超过限制";
                break;
            case 24003://打印消息不存在
                emsg = "打印消息不存在";
                break;

            case 25000://评价不存在
                emsg = "评价不存在";
                break;

            // Codes 25001 to 25027 concern units, prices, specifications, batches, ingredients and
            // stock-movement types.
            case 25001://单位数据错误
                emsg = "单位数据错误";
                break;
            case 25002://单位不存在
                emsg = "单位不存在";
                break;
            case 25003://需要删除的单位id列表错误
                emsg = "需要删除的单位id列表错误";
                break;
            case 25004://价格数据错误
                emsg = "价格数据错误";
                break;
            case 25005://价格不存在
                emsg = "价格不存在";
                break;
            case 25006://需要删除的价格ID错误
                emsg = "需要删除的价格ID错误";
                break;
            case 25007://规格数据错误
                emsg = "规格数据错误";
                break;
            case 25008://规格不存在
                emsg = "规格不存在";
                break;
            case 25009://需要删除的规格ID列表错误
                emsg = "需要删除的规格ID列表错误";
                break;
            case 25011://生产日期和失效日期必须有一个
                emsg = "生产日期和失效日期必须有一个";
                break;
            case 25012://配料数据错误
                emsg = "配料数据错误";
                break;
            case 25013://货品不存在
                emsg = "货品不存在";
                break;
            case 25014://出入库类型数据错误
                emsg = "出入库类型数据错误";
                break;
            case 25015://出入库类型不存在
                emsg = "出入库类型不存在";
                break;
            case 25016://需要删除的出入库类型ID列表错误
                emsg = "需要删除的出入库类型ID列表错误";
                break;
            case 25017://单位名称不能为空
                emsg = "单位名称不能为空";
                break;
            case 25018://价格名称错误
                emsg = "价格名称错误";
                break;
            case 25019://规格名称不能为空
                emsg = "规格名称不能为空";
                break;
            case 25020://出入库类型名称不能为空
                emsg = "出入库类型名称不能为空";
                break;
            case 25021://规格内容过长
                emsg = "规格内容过长";
                break;
            case 25022://生产日期和失效日期不相符
                emsg = "生产日期和失效日期不相符";
                break;
            case 25023://商品备注数据错误
                emsg = "商品备注数据错误";
                break;
            case 25024://需要删除的商品备注id列表错误
                emsg = "需要删除的商品备注id列表错误";
                break;
            case 25025://沽清数据错误
                emsg = "沽清数据错误";
                break;
            case 25026://名称重复
                emsg = "名称重复";
                break;
            case 25027://上级单位ID错误
                emsg = "上级单位ID错误";
                break;
            // Codes 25100 to 25110 refuse deletions or unit changes that would break stock, unit
            // relations, or ingredient links.
            case 25100://货品有库存，禁止删除
                emsg = "货品有库存，禁止删除";
                break;
            case 25102://单位关系错误
                emsg = "单位关系错误";
                break;
            case 25103://默认单位只能有一个
                emsg = "默认单位只能有一个";
                break;
            case 25104://没有默认单位
                emsg = "没有默认单位";
                break;
            case 25105://规格已经存在
                emsg = "规格已经存在";
                break;
            case 25106://商品中存在批次信息，请到店铺设置中打开保质期功能
                emsg = "商品中存在批次信息，请到店铺设置中打开保质期功能";
                break;
            case 25107://此货品被当成配料，禁止删除
                emsg = "此货品被当成配料，禁止删除";
                break;
            case 25110://该货品分店有库存，禁止删除
                emsg = "该货品分店有库存，禁止删除";
                break;
            // Codes 26001 to 26007 concern physical cards. The limit of 100 in 26001 is fixed in
            // the text.
            case 26001://实物卡编号不能超过100个
                emsg = "实物卡编号不能超过100个";
                break;
            case 26002://实物卡编号重复
                emsg = "实物卡编号重复";
                break;
            case 26003://实物卡号已存在
                emsg = "实物卡号已存在";
                break;
            case 26004://充值和绑定会员的时候，会员ID必传
                emsg = "充值和绑定会员的时候，会员ID必传";
                break;
            case 26005://购卡充值数据错误
                emsg = "购卡充值数据错误";
                break;
            case 26006://必须绑定会员使用
                emsg = "必须绑定会员使用";
                break;
            case 26007://实物卡已绑定其他会员
                emsg = "实物卡已绑定其他会员";
                break;
            // Codes 27000 to 27060 concern product configuration: barcodes, ingredients, sell-out
            // and stock switches. The ranges 1-30 and 0-100 are part of the text only.
            case 27000://广告语长度1-30
                emsg = "广告语长度1-30";
                break;
            case 27001://条形码已经存在
                emsg = "条形码已经存在";
                break;
            case 27002://规格内容重复
                emsg = "规格内容重复";
                break;
            case 27003://价格名称重复
                emsg = "价格名称重复";
                break;
            case 27005://配料的顶级类目不可删除
                emsg = "配料的顶级类目不可删除";
                break;
            case 27006://此商品为计次商品，禁止删除
                emsg = "此商品为计次商品，禁止删除";
                break;
            case 27008://打印机走纸长度 0-100
                emsg = "打印机走纸长度 0-100";
                break;
            case 27010://此单位被使用，禁止删除
                emsg = "此单位被使用，禁止删除";
                break;
            case 27011://此货品已经存在
                emsg = "此货品已经存在";
                break;
            case 27012://此货品主店禁止销售
                emsg = "此货品主店禁止销售";
                break;
            case 27013://此商品无货品不可设置沽清
                emsg = "此商品无货品不可设置沽清";
                break;
            case 27014://此商品开启配料不可设置沽清
                emsg = "此商品开启配料不可设置沽清";
                break;
            case 27015://此货品已存在沽清
                emsg = "此货品已存在沽清";
                break;
            case 27016://此库存不存在
                emsg = "此库存不存在";
                break;
            case 27017://库存商品和沽清商品不可设置配料
                emsg = "库存商品和沽清商品不可设置配料";
                break;
            case 27018://商品禁止销售
                emsg = "商品禁止销售";
                break;
            case 27019://配料禁止使用
                emsg = "配料禁止使用";
                break;
            case 27020://配料类型错误
                emsg = "配料类型错误";
                break;
            case 27021://不可把当前商品作为配料
                emsg = "不可把当前商品作为配料";
                break;
            case 27022://配料数量错误
                emsg = "配料数量错误";
                break;
            case 27023://此商品被设为配料，不可关闭库存
                emsg = "此商品被设为配料，不可关闭库存";
                break;
            case 27050://规格名称或规格内容为空
                emsg = "规格名称或规格内容为空";
                break;
            case 27051://规格已存在
                emsg = "规格已存在";
                break;
            case 27052://单个规格内容为空或过长
                emsg = "单个规格内容为空或过长";
                break;
            case 27053://缺少成本价
                emsg = "缺少成本价";
                break;
            case 27054://缺少零售价
                emsg = "缺少零售价";
                break;
            case 27055://有库存的商品不可关闭库存
                emsg = "有库存的商品不可关闭库存";
                break;
            case 27056://有库存的商品不可关闭保值期
                emsg = "有库存的商品不可关闭保值期";
                break;
            case 27057://开启配料的商品不可开启库存
                emsg = "开启配料的商品不可开启库存";
                break;
            case 27058://商品作为其他商品的配料，不可删除
                emsg = "商品作为其他商品的配料，不可删除";
                break;

            case 27060://商品为场地商品
                emsg = "商品为场地商品";
                break;

            case 27108://货品禁止销售
                emsg = "货品禁止销售";
                break;

            // Codes 28001 to 28024 validate promotion settings, and 28200 marks a missing
            // promotion.
            case 28001://活动内容为空
                emsg = "活动内容为空";
                break;
            case 28002://活动类型错误
                emsg = "活动类型错误";
                break;
            case 28003://满减数据错误
                emsg = "满减数据错误";
                break;
            case 28004://满赠数据错误
                emsg = "满赠数据错误";
                break;
            case 28005://套餐数据错误
                emsg = "套餐数据错误";
                break;
            case 28006://限时打折数据错误
                emsg = "限时打折数据错误";
                break;
            case 28007://双倍积分数据错误
                emsg = "双倍积分数据错误";
                break;
            case 28008://积分换购数据错误
                emsg = "积分换购数据错误";
                break;
            case 28009://加钱换购数据错误
                emsg = "加钱换购数据错误";
                break;
            case 28010://买几送几数据错误
                emsg = "买几送几数据错误";
                break;
            case 28011://活动结束时间小于活动开始时间
                emsg = "活动结束时间小于活动开始时间";
                break;
            case 28012://更多活动日期错误
                emsg = "更多活动日期错误";
                break;
            case 28013://活动对象数据错误
                emsg = "活动对象数据错误";
                break;
            case 28014://活动数量数据错误
                emsg = "活动数量数据错误";
                break;
            case 28015://对象范围错误
                emsg = "对象范围错误";
                break;
            case 28016://会员等级错误
                emsg = "会员等级错误";
                break;
            case 28017://商品范围类型错误
                emsg = "商品范围类型错误";
                break;
            case 28018://满额值不可重复
                emsg = "满额值不可重复";
                break;
            case 28019://此货品不可打折，不能参与活动
                emsg = "此货品不可打折，不能参与活动";
                break;
            case 28020://请填写套餐价
                emsg = "请填写套餐价";
                break;
            case 28021://请填写商品
                emsg = "请填写商品";
                break;
            case 28022://套餐组名称重复
                emsg = "套餐组名称重复";
                break;
            case 28023://活动总数不可超过
                emsg = "活动总数不可超过";
                break;
            case 28024://活动名称重复
                emsg = "活动名称重复";
                break;
            case 28200://活动不存在
                emsg = "活动不存在";
                break;
            // Codes 29001 to 29003 cover store names, category order and activity data.
            case 29001://操作失败，主分店店铺名称不可重复
                emsg = "操作失败，主分店店铺名称不可重复";
                break;
            case 29002://类目序号错误
                emsg = "类目序号错误";
                break;
            case 29003://活动数据错误
                emsg = "活动数据错误";
                break;

            // Codes 30001 to 30003 are returned when an order does not qualify for, or has used
            // up, a promotion.
            case 30001://不能满足活动
                emsg = "不能满足活动";
                break;
            case 30002://不能参加此活动
                emsg = "不能参加此活动";
                break;
            case 30003://活动次数不足
                emsg = "活动次数不足";
                break;
            // These six-digit codes reuse the exact texts of 21410 to 21413. Each is looked up as
            // its own case, and there is no arithmetic link between the two sets of codes.
            case 214010:
                emsg = "只有已取消的订单才能恢复";
                break;
            case 214011:
                emsg = "商品不打折";
                break;
            case 214012:
                emsg = "计重商品的数量为0";
                break;
            case 214013:
                emsg = "订单状态错误";
                break;

            default:
                // Unknown codes keep their number in the text through string concatenation. For
                // example, 99999 gives "发生错误99999" and -1 gives "发生错误-1". The result is never
                // empty and never null.
                emsg = "发生错误"+errorCode;
                break;

        }
        return emsg;

    }

    /**
     * Uses the static builder instead of creating one from context, so it must run after
     * handleCommonError has set builder for this call. Here context only supplies the OK label.
     * The chain sets the message, adds a single OK button, creates the dialog and shows it
     * immediately. Nothing is returned to the caller.
     */
    private static void showDialog(Context context,String message){
        builder.setMessage(message)
                .setSingleModeWhitListener(context.getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing OK only closes the dialog. No callback reaches the code
                                // that triggered the error.
                                dialog.dismiss();

                            }
                        })
                .create().show();
    }

    /**
     * Builds a ResponseError for the generic parse-error case: code 101 with the text from
     * getErroMessage(DataConst.DATA_ANALYSIS_ERROR). Each call returns a new object, so a caller can change it without
     * affecting other callers.
     */
    public static ResponseError getErrorInfo(){
        ResponseError responseError = new ResponseError();
        // The message and the code come from the same constant, so they stay consistent if
        // DataConst.DATA_ANALYSIS_ERROR changes. If the constant matched no case, the message
        // would be the default "发生错误" text with the number appended.
        responseError.errorMessage = getErroMessage(DataConst.DATA_ANALYSIS_ERROR);
        responseError.errorCode = DataConst.DATA_ANALYSIS_ERROR;
        return responseError;
    }
}
