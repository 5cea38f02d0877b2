/*
 * Gathers the app's shared configuration as static members: server and web page addresses built
 * from one domain constant, REST path fragments, broadcast and push message type names, opaque
 * permission tokens, local storage locations, and lookup tables from type codes to Chinese display
 * labels. Most fields are compile-time String constants, which the Java compiler copies into every
 * class that reads them, so editing one here only takes effect in classes recompiled afterwards. A
 * few non-final statics, such as TOKEN, APPUSER, isActive, BADGENUM and LOGIN_TIME, form
 * process-wide mutable state that any class can read and overwrite. The two save directories and
 * the three maps are filled once, in declaration order, when the class is first initialised.
 */
package com.galrolin.merchantForAndroid.commons;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and declares no constructor, so Java's default constructor applies; an
 * instance would carry no state of its own, because every field belongs to the class.
 */
public class DataConst {
    /**
     * 正式服务
     */
    public static final String API_ONLINE = "shop-service.example";
    /**
     * 版本
     */
    public static final String VERSION = "v2";
    /**
     * 正式服务http
     */
    public static final String WEB_HOST_HTTP = "http://api." + API_ONLINE + ":18080";
    /**
     * 正式服务https
     */
    public static final String WEB_HOST_HTTPS = "https://api." + API_ONLINE + ":1442";
    /**
     * 帮助
     */
    public static final String WEB_HELP = "http://www." + API_ONLINE + "/help/jylm/";
    public static final String WEB_PATH_PROTOCOL = "http://www." + API_ONLINE + "/payment_shop.html";
    /**
     * 协议规则
     */
    public static final String WEB_PROTOCOL = "http://www." + API_ONLINE + "/protocol.html";
    /**
     * 二维码标识符
     */
    public static final String QR_CODE_MARK = "http://www." + API_ONLINE + "/down";
    public static final String TWO_CASH = "http://www." + API_ONLINE + "/down" + "/v2?token=";
    /**
     * 下载链接二维码
     */
    public static final String WEB_DOWNLOAD = "http://www." + API_ONLINE + "/down" + "/v2";

    /**
     * Shares the WEB_DOWNLOAD prefix and adds the query key "mobile=", so a number appended
     * directly gives a full link. Unlike its neighbours it is not final, so it is not inlined into
     * other classes: readers fetch it at run time, and any class may reassign it.
     */
    public static String QRSPLITER_NEW = "http://www." + API_ONLINE + "/down" + "/v2?mobile=";
    /**
     * 在线客服
     */
    public static final String WEB_ONLINE_SERVICE = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID";
    /**
     * 图片http
     */
    public static final String WEB_IMG_HTTP = "http://img." + API_ONLINE + "/";
    /**
     * Computed once during class initialisation by calling SDCardUtils.getSDCartPath(), so it is
     * not a compile-time constant, and later changes to that path are not reflected here. "video"
     * is appended with no separator of its own. An exception thrown by that call would make
     * initialisation of the whole class fail, so none of these fields would be usable.
     */
    public static final String VIDEO_SAVE_DIR = SDCardUtils.getSDCartPath() + "video";
    /**
     * Built the same way as VIDEO_SAVE_DIR, with "photo" appended. Static initialisers run in
     * textual order, so both directories are set before the map blocks at the end of the class
     * run.
     */
    public static final String PHOTO_SAVE_DIR = SDCardUtils.getSDCartPath() + "photo";
    public static final int TIME_OUT = 3600;
    /**
     * 会员商品销售 存入消费历史中的类型
     */
    public static final String RECORD_STATEMENTS_QUICK = "quick";
    /**
     * 微信的appid
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 应用标识
     */
    public static final String APPKEY = "android_merchant";
    /**
     * 登录token中心化接口数据密钥
     */
    public static final String SECRET = "YOUR_SECRET";
    /*版本更新信息字段*/
    public static final String APK_DOWNLOAD_URL = "url";
    /**
     * APK_DOWNLOAD_URL, APK_UPDATE_CONTENT and APK_VERSION_CODE hold key names rather than values:
     * "url", "type" and "version". The key held by APK_UPDATE_CONTENT is "type", so a lookup has
     * to use the constant's string, not a key guessed from the field name.
     */
    public static final String APK_UPDATE_CONTENT = "type";
    public static final String APK_VERSION_CODE = "version";
    /**
     * APPUSER starts as an empty string. Like TOKEN, isActive, BADGENUM and LOGIN_TIME below it,
     * it is a non-final static: one copy for the whole process that any class may read or
     * overwrite, holding its initial value (empty, empty, true, 0, 0) until something assigns it.
     * Because these are not constants, readers see whatever value is current at run time.
     */
    public static String APPUSER = "";
    /**
     * 接口认证token
     */
    public static String TOKEN = "";
    /**
     * 应用状态，判断按home之后是否退出
     */
    public static boolean isActive = true;
    /**
     * 应用程序角标个数.
     */
    public static int BADGENUM = 0;
    /**
     * 记录登陆时间
     */
    public static long LOGIN_TIME = 0;
    /**
     * 基本路径api
     */
    public static final String WEB_PATH_INIT = "/init";
    /**
     * 获取基本签名认证
     */
    public static final String WEB_PATH_ADD_TOKEN = "/utils/token/add";
    /**
     * 查询token状态
     */
    public static final String WEB_PATH_TOKEN_STATUS = "/utils/token/status/";
    /**
     * 获取token信息
     */
    public static String WEB_FUNCTION_GETTOKENINFO = "/utils/token/get/:token";
    /*广播*/
    /**
     * 修改默认点单单号
     */
    public static final String BORADCASRACTION_ORDER_NUMBER_CHANGE_ACTION = "order_number_change_action";
    /**
     * Broadcast action names are bare words such as "stockBillsChange", with no package prefix.
     * Android matches an intent's action against a receiver's filter by exact string, case
     * included, so sender and receiver must use the same constant or identical text.
     */
    public static final String BORADCASRACTION_STOCKBILLS_CHANGE = "stockBillsChange";
    /**
     * 记录、流水改变
     */
    public static final String BORADCASRACTION_RECORD_STATEMENT_CHANGE = "recordStatementChange";
    /**
     * 退款后重置记录
     */
    public static final String BORADCASRACTION_REFUND = "resetRecord";
    /**
     * 店铺信息修改
     */
    public static final String BORADCASRACTION_SHOP_CHANGE = "shopInfoChange";
    /**
     * 手机号改变
     */
    public static final String BORADCASRACTION_RESETMAINPAGESHEADMOBILE_AFTERCHANGEMOBILE = "resetMobileInMainPage";
    /**
     * 昵称修改成功
     */
    public static final String BORADCASRACTION_RESETMAINPAGESHEADNICKNAME_AFTERCHANGENICKNAME = "resetNicknameInMainPage";
    /**
     * 头像更改成功
     */
    public static final String BORADCASRACTION_RESETMAINPAGESHEADIMG_AFTERCHANGEHEADIMG = "resetHeadImgInMainPage";
    /**
     * 退出登录并关闭页面
     */
    public static final String BORADCASRACTION_CLOSELOGIN_AFTERREGISR = "closeLogin";
    /**
     * 用户权限改变
     */
    public static final String BORADCASRACTION_USER_ROLECHANGE = "userRoleChange";
    /**
     * The action text is exactly "memberUpdata"; any broadcast built from a different spelling
     * will not reach receivers registered with this constant.
     */
    public static final String BORADCASRACTION_MEMBER_UPDATA = "memberUpdata";
    /**
     * 查看协议
     */
    public static final String BORADCASRACTION_CHECKAGREEMENT_AFTERACCEPT = "checkAgreement";
    /**
     * 注册成功广播
     */
    public static final String BORADCASRACTION_REGIST = "registSuccess";
    /**
     * "arrearsClear" is a different string from RECORD_STATEMENTS_CLEAR_ARREARS ("clear_arrears")
     * and WEB_PATH_CLEAR_ARREARS ("/clear_arrears"); the three are not interchangeable even though
     * they share words.
     */
    public static final String BORADCASRACTION_ARREARES_CLEAR = "arrearsClear";
    /**
     * 班次改变
     */
    public static final String BORADCASRACTION_SHIFT_CHANGE = "shiftChange";
    /**
     * 预约列表改变
     */
    public static final String BORADCASRACTION_RESERVATION_CHANGE = "reservationChange";
    /**
     * 新的商品分类或商品信息
     */
    public static final String BORADCASRACTION_SHOP_CONFIG_CHANGE = "shopCommodityOrScenseChange";
    /**
     * 商品分类改变
     */
    public static final String BORADCASRACTION_SCENES_CHANGE = "scenesChange";
    /**
     * TYPE_CHAT, TYPE_CHAT_TY_IMG, TYPE_CHAT_TY_TEXT and CONVERSATION_CUSSERVICE are lower-case
     * literals compared by value; "img" and "text" match no other string in this class, so they
     * cannot be confused with a push or record type.
     */
    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_CHAT_TY_IMG = "img";
    public static final String TYPE_CHAT_TY_TEXT = "text";
    public static final String CONVERSATION_CUSSERVICE = "customer_service";
    public static final String CENTRIFUGE_WS = "ws://message2." + API_ONLINE + ":8000/connection/websocket";
    /**
     * The five channel names are bare lower-case words with no separator; each differs from the
     * others, and CHANNAL_MEMBERS ("members") equals WEB_PATH_GET_MEMBERS only without its leading
     * slash, so the two are not the same string.
     */
    public static final String CHANNAL_SHOPS = "shops";
    public static final String CHANNAL_USERS = "users";
    public static final String CHANNAL_SYS = "sys";
    public static final String CHANNAL_MEMBERS = "members";
    public static final String CHANNAL_EMPLOYEES = "employees";
    /**
     * 系统推送消息类型
     */
    /*版本升级*/
    public static final String TYPE_NEW = "new";
    /*打印状态*/
    public static final String TYPE_PRINTER = "printerstatus";
    /*预约提示*/
    public static final String TYPE_RESERVATION = "reservation";
    /*预约阅读确认*/
    public static final String TYPE_RESERVATION_READ = "reservation_read";
    /*导入文件 更新会员*/
    public static final String TYPE_IMPORT = "import";
    /*导出文件 更新会员*/
    public static final String TYPE_EXPORT = "export";
    /*顾客修改订单*/
    public static final String TYPE_ORDER_ACTION = "order_action";
    /*结束班次*/
    public static final String TYPE_OFFSHIFT = "offshift";
    /*退出登录*/
    public static final String TYPE_LOGOUT = "logout";
    /*强制结束班次*/
    public static final String TYPE_FORCE_OFFSHIFT = "force_offshift";
    /*强制退出登录*/
    public static final String TYPE_FORCE_LOGOUT = "force_logout";
    /*顾客行为 修改预约*/
    public static final String TYPE_RESERV_ACTION = "reservation_action";
    /*用户消息*/
    public static final String TYPE_NOTITY = "notify";
    /*用户信息改变*/
    public static final String TYPE_USERINFO_CHANGE = "userinfo_change";
    /*店铺状态改变*/
    public static final String TYPE_SHOP_ACTION = "shop_action";
    /*套餐服务快到期*/
    public static final String TYPE_SHOPPRO_NOTIFY = "shoppro_notify";
    /*套餐服务到期*/
    public static final String TYPE_SHOPPRO_EXPIRE = "shoppro_expire";
    /**
     * TYPE_VERITY ("verify") is one of the six constants used as keys in map_msg_type, so
     * map_msg_type.get(TYPE_VERITY) returns "审核通知".
     */
    public static final String TYPE_VERITY = "verify";
    /**
     * TYPE_EMP_DEL, like TYPE_LOGOUT, TYPE_NOTITY and the other push types not put into
     * map_msg_type, has no label there, so map_msg_type.get(TYPE_EMP_DEL) returns null.
     */
    public static final String TYPE_EMP_DEL = "employee_delete";
    /*需要预约时间的操作*/
    public static final String UPDATE_RESERVATION = "update_reservation";
    /**
     * UPDATE_CURRENT_SESSION is a prefix of UPDATE_CURRENT_SESSION_SYS and
     * UPDATE_CURRENT_SESSION_NAME, so a startsWith test on "update_current_session" matches all
     * three; only an exact equals keeps them apart.
     */
    public static final String UPDATE_CONVERSATIONS = "update_conversations";
    public static final String UPDATE_CURRENT_SESSION = "update_current_session";
    public static final String UPDATE_CURRENT_SESSION_SYS = "update_current_session_sys";
    public static final String UPDATE_CURRENT_SESSION_NAME = "update_current_session_name";
    public static final String CLOSE_CURRENT_SESSION = "close_current_session";
    public static final String REFRESH_CURRENT_SESSION = "refresh_current_session";
    /**
     * The value is spelled "time_difference" in full, while the field name reads TIME_DIFFRENCE;
     * code should refer to the field rather than rebuild the string from its name.
     */
    public static final String TIME_DIFFRENCE = "time_difference";
    /**
     * 退出登录接口
     */
    public static final String WEB_PATH_EXIT = "/logout";
    /**
     * 帐户接口
     */
    public static final String WEB_PATH_ACCOUNT = "/billings";
    /**
     * 修改密码
     */
    public static String WEB_PATH_CHANGEPASSWORD = "/users/:userid/password";
    /**
     * 获取会员卡数据
     */
    public static String WEB_PATH_GETCARS = "/members/:memberid/cards";
    /**
     * 获取会员卡详细数据
     */
    public static String WEB_PATH_GETCARSDETAILS = "/cards/";
    /**
     * 修改手机号码
     */
    public static String WEB_PATH_CHANGEMOBLIE = "/users/:userid/mobile";
    /**
     * 获取地址数据
     */
    public static String WEB_PATH_AREA = "/utils/areas/getareas";
    /**
     * 获取会员系列卡
     */
    public static String WEB_PATH_GETCARDS = "/cards";
    /**
     * 获取用户信息路径
     */
    public static final String WEB_PATH_GETALLUSERINFO = "/users/";
    /**
     * "/user" is one letter shorter than WEB_PATH_REGIST and WEB_PATH_UPDATEUSERINFO, which both
     * hold "/users"; those two are equal strings, so either name yields the same path.
     */
    public static final String WEB_PATH_LOGIN = "/user";
    /**
     * 登录
     */
    public static final String WEB_FUNCTION_LOGIN = "/login";
    /**
     * 扫码登录
     */
    public static final String WEB_PATH_QRCODE_LOGIN = "/login/qrcode";
    /**
     * 注册
     */
    public static final String WEB_PATH_REGIST = "/users";
    /**
     * 按手机号查询用户
     */
    public static final String WEB_FUNCTION_SEARCHUSERBYTELNUM = "/search/users/mobile/";
    /**
     * 按手机号查询会员
     */
    public static final String WEB_FUNCTION_SEARCHVCARDBYTELNUM = "/search/members/mobile/";
    /**
     * 修改用户信息
     */
    public static final String WEB_PATH_UPDATEUSERINFO = "/users";
    /**
     * 下载图片接口
     */
    public static String WEB_PATH_DOWNLOADIMAGE = "/utils/img/getimg/:imgid";
    public static final String CENTRIFUGE_SECRET = "YOUR_CENTRIFUGE_SECRET";
    public static final String CENTRIFUGE_T = "YOUR_SECRET";
    /**
     * 首页信息
     */
    public static final String WEB_PATH_GETMEMO = "/public/getmemo/";
    public static final String WEB_PATH_EDIT = "/members/clean";
    /**
     * 会员卡绑定与解绑
     */
    public static final String WEB_PATH_BIND_UNBIND = "/members/:memberid/bind_andunbind";
    /**
     * 店铺首页
     */
    public static final String WEB_PATH_SHOPS = "/shops/";
    /**
     * 获取默认打印机（编号or状态）
     */
    public static final String WEB_PATH_GET_PRINTERS = "/printers/";
    /**
     * 图片上传
     */
    public static final String WEB_PATH_UPLOADIMAGE = "/utils/img/addimg";
    /**
     * 数据解析错误
     */
    public static final int DATA_ANALYSIS_ERROR = 101;
    /*Card存储下标*/
    public static final String Card_SortId = "_sortid";
    /**
     * Card_SortId and Card_SortName begin with an underscore and carry no word before it, unlike
     * Commodity_Sortid ("commodity_sortid") and the Re_*_Sortid keys near the end of the class,
     * which carry their own prefix.
     */
    public static final String Card_SortName = "_sortname";
    /*会员卡列表*/
    public static final String Card_Starttime = "card_starttime";
    /**
     * The "card_" keys here and the "re_" keys below differ by prefix, so Card_Starttime and
     * Re_Starttime never collide when used as keys in the same store; Card_Numcheck
     * ("card_numcheck") likewise differs from Numcheck ("numcheck").
     */
    public static final String Card_Endtime = "card_endtime";
    public static final String Card_Numcheck = "card_numcheck";
    /*Re存储下标*/
    public static final String Re_Starttime = "re_starttime";
    public static final String Re_Endtime = "re_endtime";
    /**
     * 员工提成列表
     */
    public static final String WEB_PATH_EMP_COMMISSION = "/employees/commission";
    /*提成记录*/
    public static final String WEB_PATH_RECORD_COMMISSION = "/record_commission";
    /*赠送记录*/
    public static final String WEB_PATH_RECORD_GIVE = "/record_give";
    /*奖励记录*/
    public static final String WEB_PATH_RECORD_REWARD = "/record_reward";
    /**
     * 交易类型
     */
    public static final String RECORD_CONSUME_HASPAY = "consume_haspay";
    /**
     * RECORD_CONSUME_* values are "consume_" plus a state ("haspay", "nopay", "cancle", "refund"),
     * while the RECORD_STATEMENTS_* values below are single words or snake_case phrases.
     * RECORD_CONSUME_REFUND ("consume_refund") and RECORD_STATEMENTS_REFUND ("refund") are
     * different strings.
     */
    public static final String RECORD_CONSUME_NOPAY = "consume_nopay";
    public static final String RECORD_CONSUME_CANCLE = "consume_cancle";
    public static final String RECORD_CONSUME_REFUND = "consume_refund";
    /**
     * Most RECORD_STATEMENTS_* values match the suffixes of the "record-" keys in map_print_type:
     * "record-" + RECORD_STATEMENTS_BUY_CARD gives "record-buy_card", which maps to "交易记录-购卡".
     * RECORD_STATEMENTS_INITIATIVE and RECORD_STATEMENTS_QUICK have no such key, and the key
     * "record-give" has no matching constant here.
     */
    public static final String RECORD_STATEMENTS_CONSUME = "consume";
    public static final String RECORD_STATEMENTS_REFUND = "refund";
    public static final String RECORD_STATEMENTS_CLEAR_ARREARS = "clear_arrears";
    public static final String RECORD_STATEMENTS_BUY_CARD = "buy_card";
    public static final String RECORD_STATEMENTS_RECHARGE = "recharge";
    public static final String RECORD_STATEMENTS_INITIATIVE = "initiative";
    public static final String RECORD_STATEMENTS_COMMISSION = "commission";
    public static final String RECORD_STATEMENTS_REWARD = "reward";
    //数字精度默认值
    public static final int NUM_PRECISION_CONSTANT = 100;
    /**
     * PICTRURE_CAMERA is a bare file name with no directory part; a separator is needed to join it
     * to a folder path.
     */
    public static final String PICTRURE_CAMERA = "cardnegipsd.jpg";
    public static final String PAIDAMOUNT = "paidamount";
    /**
     * DBPATH and FILEPATH end in "/", so a file name can be appended directly. For example, DBPATH
     * + DBNAME gives "/GalroLinMerchant/DB/GalroLinMerchant.db". CACHPATH, CACHPATH2 and
     * IMAGEPATH do not end in "/" and need a separator before a file name.
     */
    public static final String CACHPATH = "/GalroLinMerchant/CACH";
    /**
     * CACHPATH2 sits under a different top-level folder from CACHPATH, IMAGEPATH, DBPATH and
     * FILEPATH, so its files are kept apart from theirs. Like CACHPATH, it has no trailing slash.
     */
    public static final String CACHPATH2 = "/YunShanshouMerchant/CACHE2";
    public static final String IMAGEPATH = "/GalroLinMerchant/IMAGE";
    public static final String DBNAME = "GalroLinMerchant.db";
    public static final String DBPATH = "/GalroLinMerchant/DB/";
    public static final String FILEPATH = "/GalroLinMerchant/FILE/";
    public static final String FONTPATHNAME = "FZLTXIHJW.TTF";
    public static final String SHOW_NAME = "13800000000";
    public static final String SHOW_PASSWORD = "YOUR_DEMO_PASSWORD";
    /**
     * Not final, so it is read at run time and can be reassigned. With its initial value, DBPATH +
     * DBPERSONALNAME gives "/GalroLinMerchant/DB/Personal.db", in the same folder as DBNAME.
     */
    public static String DBPERSONALNAME = "Personal.db";
    /*修改角色*/
    public static final String WEB_PATH_ROLES_UPDATA = "/roles/:roleid";
    /**
     * 获取员工列表
     */
    public static String WEB_PATH_GET_EMPLOYEES = "/users/:userid/employees";
    /**
     * 员工授权
     */
    public static final String WEB_AUTH_DISOUNT = "/employees/auth";
    /**
     * 取消员工授权
     */
    public static final String WEB_CANCEL_AUTH = "/employees/cancel_auth";
    /**
     * 查询授权token状态
     */
    public static final String WEB_AUTH_GET_STATUS = "/utils/token/status/:token";
    /**
     * 新增派单
     */
    public static final String WEB_PATH_BECOMEORDER = "/becomeorder";
    /**
     * 获取会员历史记录详情
     */
    public static final String WEB_PATH_HISTORY = "/members/history";
    /**
     * 删除营销创建，活动
     */
    public static final String WEB_PATH_DELETERELATION = "/relation";
    /**
     * 充值
     */
    public static String WEB_PATH_RECHARGE = "/members/recharge";
    /**
     * 获取会员充值套餐
     */
    public static String WEB_PATH_GETRECHARGE = "/members/:memberid/packages";
    /**
     * 恢复会员数据
     */
    public static final String WEB_PATH_GET_MEMBERSTOREPLY = "/recover";
    /**
     * The AUTH_* paths share the "/oftens/" prefix except AUTH_IPRICE_OUTPUT, which sits under
     * "/commoditys/", the same segment as WEB_PATH_COMMODITYS with a slash added.
     */
    public static final String AUTH_UNIT_MANAGE = "/oftens/units";
    public static final String AUTH_TYPE_MANAGE = "/oftens/stock_types";
    public static final String AUTH_IPRICE_MANAGE = "/oftens/prices";
    public static final String AUTH_IPRICE_OUTPUT = "/commoditys/stockbilllist";
    public static final String AUTH_SPECI_MANAGE = "/oftens/specifications";
    /**
     * PROFIT_MANAGE and COST_MANAGE use the same ten-character token form as the ACCESS_
     * constants, not a path or a label, so they are compared only as whole strings.
     */
    public static final String PROFIT_MANAGE = "c57bfdd8ac";//毛利价格
    public static final String COST_MANAGE = "131b9f90b6";//成本价格
    /**
     * The *_NAME constants are Chinese display labels, while RETAIL_PRICE and COST_PRICE hold
     * snake_case keys; the label and the key for the same price are different strings.
     */
    public static final String RETAIL_PRICE_NAME = "零售价";
    public static final String MEMBER_PRICE_NAME = "会员价";
    public static final String COST_PRICE_NAME = "成本价";
    public static final String RETAIL_PRICE = "retail_price";
    public static final String COST_PRICE = "cost_price";
    /*登录设置页-权限Token名称*/
    public static final String ACCESS_SHIFTS_DETAILE = "c11c69477b";//查看班次详情
    /**
     * Each permission token is an opaque ten-character string whose meaning comes only from the
     * comment beside it. Tests must compare the whole string with equals, because several tokens
     * differ in a single character, and any two constants with identical text stand for one and
     * the same permission.
     */
    public static final String ACCESS_EMPLOYEE_MANAGE = "9aac18e314";//员工管理
    public static final String ACCESS_ONE_COMMODITY_MANAGE = "b24e389e23";//查看单品商品
    public static final String ACCESS_TWO_COMMODITY_MANAGE = "fae5b8e22a";//查看套餐商品
    public static final String ACCESS_THREE_COMMODITY_SELLOUT = "a2cce8b4c0";//点单中的商品权限
    public static final String ACCESS_IF_CASH = "f6aa467802";//查看现金
    public static final String ACCESS_MEMBER_CARDS_BIND_UNBIND = "92d177b5f4";//绑定解绑定会员卡
    public static final String ACCESS_MEMBER_CARDS_DEL = "952fa34d7b";//删除信息
    public static final String ACCESS_MEMBER_CARDS_DETAILE = "a6990fdc61";//查看会员详情
    public static final String ACCESS_MEMBER_CARDS_LIST = "055126f1c5";//查看会员列表
    public static final String ACCESS_CATEGORY_LIST = "4895749fbe";//获取分类列表
    public static final String ACCESS_CATEGORY_MANAGE = "fdd486a216";//查看分类详情
    /**
     * ACCESS_EMPLOYEE ("fdd486a217") and ACCESS_CATEGORY_MANAGE ("fdd486a216") differ only in
     * their last character, so a prefix or partial comparison would treat them as one.
     */
    public static final String ACCESS_EMPLOYEE = "fdd486a217";//查看员工列表
    public static final String ACCESS_ACCOUNT_MANAGER = "43e7bcff4d";//结账管理
    public static final String ACCESS_SHOP = "b24e389e20";//查看店铺
    public static final String ACCESS_PAYTYPE_LIST = "efa302bdb5";//查看充值方式列表
    public static final String ACCESS_COMMODITY_LIST = "1f84ea0773";//查看商品列表
    public static final String ACCESS_CONFIGS_DETAIL = "60f0802ec0";//查看会员充值规则
    public static final String ACCESS_ORDER_LIST = "0d6dd2ee6d";//查看账单列表
    public static final String ACCESS_RECHARGE_LIST = "7d3f5561c2";//查看充值订单
    public static final String ACCESS_COMMISSION_LIST = "c526690b5d";//查看提成列表
    public static final String ACCESS_REWARD_LIST = "bd0b453ee6";//查看奖励列表
    public static final String ACCESS_RECORDGIVE_LIST = "61c70fe6e5";//查看赠送列表
    public static final String ACCESS_ORDER_ADD = "a93a425a17";//添加点单
    public static final String ACCESS_ORDER_DELETE = "fbeb7a3882";//删除点单
    public static final String ACCESS_ORDER_DETAIL = "336d142ff8";//点单具体信息
    public static final String ACCESS_ORDER_UPDATE = "97bf3cfee6";//编辑点单
    public static final String ACCESS_ORDER_DISCOUNT = "19ed415316";//点单打折
    public static final String ACCESS_MEMBER_MODIFY_INTEGRAL = "3499eb5357";//修改积分
    public static final String ACCESS_MEMBER_REDUCTION = "f9ba2654c2";//扣减
    public static final String ACCESS_CONFIGS = "0a677bf0e0";//配置
    public static final String ACCESS_SCENCES = "78211abbe9";//获取商品分类列表
    /**
     * Holds the same text as ACCESS_SCENCES on the line above, so a check against either name
     * tests the same permission.
     */
    public static final String ACCESS_SCENCE = "78211abbe9";//获取商品分类列表
    /**
     * 打印权限
     */
    public static final String ACCESS_PRINTER_DETAILE = "e784ce54cb";//打印机详情
    public static final String ACCESS_PRINTER_MANAGEMENT = "5f2a55b3b8";//打印配置
    public static final String ACCESS_PACKAGE_LIST = "de378f2966";//服务列表
    public static final String ACCESS_PAYMENT_METHOD = "5b022429fe";//支付方式列表
    public static final String ACCESS_ROLE_MANAGE = "2fa668b359";//角色管理
    public static final String ACCESS_ROLE_MANAGE_LIST = "887633842c";//角色列表
    public static final String ACCESS_ROLE_MANAGE_DETAIL = "9e47cee7af";//角色详情
    public static final String ACCESS_ROLE_MANAGE_UPDATA = "d47c233ae9";//修改角色
    public static final String ACCESS_PACKAGE_CONTROL = "70d791a5d2";//店铺服务
    /**
     * ACCESS_SHOP, ACCESS_FIRST_MEMBER_MANAGEMENT, ACCESS_FIRST_CASH and
     * ACCESS_ONE_COMMODITY_MANAGE differ only in their final character (0, 1, 2, 3), and
     * ACCESS_FIRST_HISTORY differs from ACCESS_SHOP in one middle character; only an exact
     * comparison keeps these five apart.
     */
    public static final String ACCESS_FIRST_CASH = "b24e389e22";//收银
    public static final String ACCESS_FIRST_HISTORY = "b243389e20";//历史记录
    public static final String ACCESS_FIRST_MEMBER_MANAGEMENT = "b24e389e21";//会员管理
    /**
     * ACCESS_FIRST_STATISTIC_ANALYSIS and ACCESS_ACCOUNT_MANAGER differ at a single position, as
     * do ACCESS_ACCOUNT_MANAGER and ACCESS_TOW_RECORD_MANAGEMENT at two.
     */
    public static final String ACCESS_FIRST_STATISTIC_ANALYSIS = "43e7bc5f4d";//统计分析
    public static final String ACCESS_TWO_STATISTIC_COMMODITY = "411b11229b";//菜品统计
    public static final String ACCESS_MEMBER_HISTORY = "ae852e1a96";//会员记录
    public static final String ACCESS_RECORD_REFUND = "0873054198";//退款
    public static final String ACCESS_SCENCE_LIST = "b9756f5c30";//获取列表
    public static final String ACCESS_TOW_RECORD_MANAGEMENT = "43e2bcff3d";//记录管理
    public static final String ACCESS_TWO_CASH = "610b177322";//二级菜单的收银
    public static final String ACCESS_CATEGORY_MANAGE_ADD = "15faa040b0";//添加分类列表
    public static final String ACCESS_CATEGORY_MANAGE_DELETE = "40a2c9f3ea";//删除分类
    public static final String ACCESS_CATEGORY_MANAGE_DETAILE = "6fc6c7f7aa";//修改详情
    public static final String ACCESS_CATEGORY_MANAGE_UPDATE = "50fa70b860";//修改分类
    public static final String ACCESS_COMMODITY_RECOMMEND = "c86192afbe";//推荐与搜索商品
    public static final String ACCESS_TWO_MEMBER_MANAGE = "89133c7a9e";//会员管理
    public static final String ACCESS_TWO_MEMBER_MANAGE_DETATILE = "e7b80fc4a9";//查看第三方会员详情
    public static final String ACCESS_TWO_MEMBER_MANAGE_CASH = "6e5cdf413d";//第三方充值不跳转
    public static final String ACCESS_REFUND_LIST = "1c00e9339f";//交易记录里的退款按钮
    public static final String ACCESS_TWO_MEMBER_MANAGE_ADD = "a48fa87252";//添加第三方会员
    public static final String ACCESS_SHIFTS_MANAGE = "1b380cb82e";//第三方班次管理
    public static final String ACCESS_SHIFTS_LIST = "999d36d6ac";//班次列表
    public static final String ACCESS_SHIFTS_DEVICES_UPDATE = "0824541c20";//修改收银设备
    public static final String ACCESS_SHIFTS_COLLECT = "02be61ffa8";//退出登录详情
    public static final String ACCESS_SHIFTS_FORCEOFF = "c8fa9d6488";//强制退勤
    public static final String ACCESS_TWO_MEMBER_MANAGE_DEL = "949d727908";//删除第三方会员
    public static final String ACCESS_TWO_MEMBER_MANAGE_UPA = "c9a6fb3eda";//第三方编辑会员
    public static final String ACCESS_TWO_MEMBER_MANAGE_LIST = "5450236479";//第三方会员列表
    public static final String ACCESS_TWO_REFUND = "b1ecc4a245";//退款
    public static final String ACCESS_TWO_STATISTIC_EMPLOYEE = "d056aac7ca";//员工统计
    public static final String ACCESS_TWO_STATISTIC_TRADE = "f718902ff4";//交易统计统计
    public static final String ACCESS_TWO_STATISTIC_SHOP = "7b60e35c5c";//门店统计统计
    public static final String ACCESS_TWO_STATISTIC_MEMBER = "3a173edc4a";//会员统计
    public static final String ACCESS_SCENCE_ADD = "a730c02667";//添加商品分类列表
    public static final String ACCESS_SCENCE_UNMERGE = "1c0ce1d526";//取消合单
    public static final String ACCESS_SCENCE_MERGE = "e794dc2021";//合单
    public static final String ACCESS_SCENCE_DELETE = "564f5c8205";//删除
    public static final String ACCESS_SCENCE_UPDATA = "dd2633034a";//修改
    public static final String ACCESS_ARREARS = "a36458a0fb";//欠账
    public static final String ACCESS_ARREARS_CLEAR_LIST = "e31af1ddc9";//清欠记录
    public static final String ACCESS_BILLINGS_INFO = "2abee9dc2a";//账单信息
    public static final String ACCESS_RESERVATIONS_LIST = "07e1ab36fe";//预约管理
    public static final String ACCESS_RESERVATIONS_ADD = "c37116267f";//添加预约
    public static final String ACCESS_RESERVATIONS_UPDATE = "37f9d9c8ac";//修改预约
    public static final String ACCESS_RESERVATIONS_TOORDER = "7a22f35c03";//预约转点单
    public static final String ACCESS_RESERVATIONS_DETAILE = "884f54ca66";//预约详情
    public static final String ACCESS_RESERVATIONS_MANAGE = "d1d101e326";//预约管理
    public static final String ACCESS_MEMBER_FREEZE = "67874fb3de";//会员冻结解冻
    /**
     * Same text as ACCESS_MEMBER_FREEZE, so both names stand for one permission.
     */
    public static final String ACCESS_MEMBER_FREEZING_UNFREEZING = "67874fb3de";//会员冻结解冻
    public static final String ACCESS_SUPPLIER_MANAGE = "2ab0f8732f";//供应商管理
    public static final String ACCESS_MEMBER_SEND_PACKAGE = "b50ce830e5";//服务派送
    /**
     * Same text as ACCESS_MEMBER_CARDS_DEL, so holding that permission also passes any check made
     * with this name, and the reverse.
     */
    public static final String ACCESS_MEMBER_SEND_PACKAGE_JURISDICTION = "952fa34d7b";//享有权限
    public static final String ACCESS_PACKAGE_ADD = "96d0d5b423";//添加套餐
    public static final String ACCESS_PACKAGE_UPDATA = "49f398eee4";//修改套餐
    public static final String ACCESS_PACKAGE_DELETE = "e5321403c4";//删除服务
    public static final String ACCESS_PACKAGE_DETAIL = "d35146ce12";//服务详情
    public static final String ACCESS_SUPPLIER_LIST = "9e978c2344";//获取供应商列表
    public static final String ACCESS_SUPPLIER_ADD = "e400ea71a9";//添加供应商
    public static final String ACCESS_SUPPLIER_DELETE = "40479bab68";//删除供应商
    public static final String ACCESS_SUPPLIER_DETAIL = "bf3b0ae14b";//供应商详情
    public static final String ACCESS_SUPPLIER_UPDATA = "668f69b94d";//供应商编辑
    public static final String ACCESS_ROLE_MANAGE_ADD = "7dcec1aa47";//添加角色
    public static final String ACCESS_ROLE_MANAGE_DELETE = "05746efbfa";//删除角色
    /**
     * ACESS_STOCK, spelled as it stands, holds the same text as ACCESS_STOCK_MANAGE below, so
     * either field tests the same permission.
     */
    public static final String ACESS_STOCK = "8c167596eb";//库存管理
    public static final String ACCESS_STOCK_LIST = "ec4e0d8f73";//获取库存列表
    public static final String ACCESS_STOCK_ADD = "6882bc3424";//添加库存
    public static final String ACCESS_STOCK_DELETE = "de89d8dbd2";//删除库存
    public static final String ACCESS_STOCK_DETAIL = "8cc4aaeaed";//库存详情
    public static final String ACCESS_STOCK_UPDATA = "ae9dd4a277";//库存修改
    public static final String ACCESS_STOCK_MANAGE = "8c167596eb";//库存管理
    public static final String ACCESS_EMPLOYEE_MANAGE_LIST = "f9818a28fc";//员工列表
    public static final String ACCESS_EMPLOYEE_MANAGE_ADD = "37cccd8a58";//添加员工
    public static final String ACCESS_EMPLOYEE_MANAGE_DEL = "1450d54ffe";//删除员工
    public static final String ACCESS_EMPLOYEE_MANAGE_UPDATE = "e58ab26364";//修改员工
    public static final String ACCESS_EMPLOYEE_MANAGE_DETAILE = "f50ba0e9ec";//员工详情
    public static final String ACCESS_PRINTER_ADD = "6ae0b805b5";//添加打印机
    public static final String ACCESS_PRINTER_DEL = "264dde7353";//删除打印机
    public static final String ACCESS_PRINTER_UPDATE = "c27ba788fb";//编辑打印机
    public static final String ACCESS_PRINTER_LIST = "84c5e4eacd";//打印机列表
    public static final String ACCESS_PRINTER_PRINT = "025ffb0257";//打印权限
    public static final String ACCESS_SCENE_CLEAR = "e2c80f0109";//清空场景
    public static final String ACCESS_PAYMENT_METHOD_ADD = "2b0262a8d6";//支付方式添加
    public static final String ACCESS_PAYMENT_METHOD_DEL = "dc1344930a";//支付方式删除
    public static final String ACCESS_PAYMENT_METHOD_UPDATE = "e9d570051b";//支付方式修改
    public static final String ACCESS_RECORD_ANTIBOOKKEEPING = "2b0f0d7d9d";//反结账
    public static final String ACCESS_THREE_RECORD_LIST = "fbf5592e68";//三级统计记录列表
    public static final String ACCESS_THREE_RECORD_UPDATE = "7ff0463d13";//三级统计记录修改
    public static final String ACCESS_THREE_COMMODITY_ADD = "3895abbab4";//三级商品添加
    public static final String ACCESS_THREE_COMMODITY_DEL = "624d2cfdcc";//三级商品删除
    public static final String ACCESS_THREE_CASH = "39648403a5";//三级收银
    public static final String ACCESS_THREE_RECORD_DETAILE = "cb224135da";//三级记录详情
    public static final String ACCESS_THREE_MEMBER_MANAGE_CASH = "dd8cc9148d";//三级会员收银
    /**
     * Same text as ACCESS_COMMODITY_LIST, so both names refer to one permission.
     */
    public static final String ACCESS_THREE_COMMODITY_LIST = "1f84ea0773";//三级商品列表
    public static final String ACCESS_THREE_COMMODITY_DETAILE = "f0e8dfe161";//三级商品详情
    public static final String ACCESS_THREE_COMMODITY_UPDATE = "4eec3011c6";//三级商品修改
    public static final String ACCESS_SHOP_DETAIL = "39d53f29f0";//店铺详情权限
    public static final String ACCESS_SHOP_UPDATE = "84e9323ec4";//店铺修改权限
    public static final String ACCESS_SECOND_UPDATE_MOBILE = "94fbde8d7e";//修改手机号
    public static final String ACCESS_STOCKTAKING_ADD = "fe3da96a70";//盘点添加权限
    public static final String ACCESS_STOCKTAKING_UPDATA = "fd29dfa80f";//盘点修改权限
    public static final String ACCESS_STOCKTAKING_DELETE = "9c57018ce6";//盘点删除权限
    public static final String ACCESS_STOCKTAKING_DETAIL = "a7803a68fa";//盘点详情权限
    public static final String ACCESS_STOCKTAKING_LIST = "8a10ee81ef";//盘点列表权限
    public static final String ACCESS_STOCKTAKING_MANAGE = "86d66d3778";//盘点权限
    /**
     * 商品详情里面的加载历史
     */
    public static final String KUCUND_PARTICULARS = "622154bc2b";//库存流水详情
    /**
     * The PERMISSION_* tokens have the same form as the ACCESS_ tokens, and none of them repeats
     * an ACCESS_ value. PERMISSION_MOLING differs from the plain word MOLING ("moling") further
     * down, so the two are not interchangeable.
     */
    public static final String PERMISSION_CHAT = "f06cf84f7a";//聊天
    public static final String PERMISSION_DISCOUNT = "6d302dfa59";//折扣
    public static final String PERMISSION_PRINT_MSG = "224e93d76a";//查看信息
    public static final String PERMISSION_MOLING = "3676654918";//抹零
    public static final String WEB_PATH_GETMESSAGECODE = "/utils/sms/send";//获取短信验证码
    public static final String WEB_PATH_YZCODE = "/utils/sms/check";//验证短信验证码
    /**
     * Paths ending in "/" take an id or value appended directly: WEB_PATH_CHECK_PASSWORD + "abc"
     * gives "/utils/password/check/abc". Paths without a trailing slash would need one added
     * before anything is appended.
     */
    public static final String WEB_PATH_CHECK_PASSWORD = "/utils/password/check/";//验证密码
    public static final String WEB_PATH_CHECK_QUESTION = "/utils/security/check/";//验证问题验证码
    /**
     * WEB_PATH_SEARCH_QUESTION and WEB_PATH_GET_MY_QUESTION differ only by the trailing slash, so
     * concatenation gives different results: "/utils/security/get" + "5" yields ".../get5", while
     * the slash-ended form yields ".../get/5".
     */
    public static final String WEB_PATH_SEARCH_QUESTION = "/utils/security/get";//查询问题
    public static final String WEB_PATH_GET_MY_QUESTION = "/utils/security/get/";//查询问题
    public static final String WEB_PATH_CENTRI_PRINT = "/centrifugo/printer";//推送打印配置
    public static final String WEB_PATH_GETESCPOS = "/get_escpos";//获取各种打印项目
    public static final String WEB_PATH_YY = "/utils/bespeak/get/";//预约打印项目
    public static final String WEB_PATH_PRINTER_TEST = "/utils/escpos/test";//打印测试
    public static final String WEB_PATH_PRINTER = "/utils/escpos/printer";//打印
    public static final String WEB_PATH_SENDPACKAGE = "/sendpackage";//派送
    /**
     * "/cashiers/" here and WEB_PATH_GETSY's "/cashiers" differ only by the trailing slash, which
     * decides whether an appended value becomes a separate segment.
     */
    public static final String WEB_PATH_CASHGET_VCARDS = "/cashiers/";//快速收银
    public static final String WEB_PATH_CONFIRM_VAS_ORDER = "/vas/";//保存银联支付的订单
    public static final String WEB_PATH_GET_MEMBERS = "/members";//获取会员列表
    public static final String WEB_PATH_POST_INTEGRA = "/points";//积分
    public static final String WEB_PATH_GETSY = "/cashiers";//获取收银员信息
    public static final String WEB_PATH_PAY_PARAM = "/utils/pay/getparam";//获取参数
    public static final String WEB_PATH_RECOVERPWD = "/lost";//找回密码
    public static final String WEB_PATH_ADD_SECURITY = "/security";//提交安全问题
    public static final String WEB_PATH_SECURITY = "/security/image/add";//提交安全问题
    public static final String WEB_PATH_SECURITY_IMAGE = "/security/list";//提交安全问题列表
    public static final String WEB_PATH_VERSION = "/utils/version/get";//版本查询接口
    public static final String WEB_PATH_STOCKTAKINGS = "/stockbills/stocktaking";//盘点保存
    public static final String WEB_PATH_STOCKBILLS = "/stockbills";//保存新的明细
    public static final String WEB_PATH_SUPPLIER = "/suppliers/";//供应商
    public static final String WEB_PATH_COMMODITYS_BASE = "/commoditys/base/";//商品基础信息
    public static final String WEB_PATH_COMMODITYS = "/commoditys";//获取商品列表
    /**
     * WEB_PATH_COMM_SELLOUT, WEB_PATH_COMM_CLEARLEVEL and WEB_PATH_COMM_MEMOS begin with "/" and
     * have no trailing slash, so they fit after a path without one: WEB_PATH_COMMODITYS +
     * WEB_PATH_COMM_SELLOUT gives "/commoditys/sellout".
     */
    public static final String WEB_PATH_COMM_SELLOUT = "/sellout";//货品状态目录
    public static final String WEB_PATH_COMM_CLEARLEVEL = "/clearlevel";//清除折扣
    public static final String WEB_PATH_COMM_MEMOS = "/commodity_memos";//获取重要信息
    public static final String WEB_PATH_ORDER = "/orders";//获取订单列表
    public static final String WEB_PATH_PAYTYPES = "/paytypes";//获取支付方式
    public static final String WEB_PATH_PERMISSIONS = "/permission_groups";//获取权限
    public static final String WEB_PATH_CONFIGS = "/configs";//配置
    public static final String WEB_PATH_PACKAGES = "/packages";//服务
    public static final String WEB_PATH_CASH = "/consume";//收银
    public static final String WEB_PATH_ACCREDIT = "/consume/authorize";//收银授权
    public static final String WEB_PATH_TRANS = "/trans";
    public static final String WEB_PATH_COLLECT = "/collect";
    public static final String WEB_PATH_JPUSH = "/jpush";//极光推送
    public static final String WEB_PATH_DEVICES = "/devices";//获取收银设备列表
    /**
     * WEB_PATH_SHIFTDEVICES_CHECK ("/check") is a suffix segment in the same style; joined here it
     * reads "/shiftdevices/check".
     */
    public static final String WEB_PATH_SHIFTDEVICES = "/shiftdevices";//获取设备状态
    public static final String WEB_PATH_SHIFTDEVICES_CHECK = "/check";//设备权限认证 收银/下单
    public static final String WEB_PATH_SHIFTS = "/shifts";//结账信息
    public static final String WEB_PATH_ONSHIFT = "/onshift";//上班
    public static final String WEB_PATH_OFFSHIFT = "/offshift";//结账详情
    public static final String WEB_PATH_FORCESHIFT = "/forceoffshift";//强制结账
    /**
     * ":sceneid" is a placeholder segment of the same form as ":userid", ":memberid", ":roleid",
     * ":imgid" and ":token" elsewhere in this class. With 7 in its place, WEB_PATH_SCENES_CLEAR
     * reads "/scenes/7/clear", and the merge and unmerge paths follow the same pattern.
     */
    public static final String WEB_PATH_SCENES_CLEAR = "/scenes/:sceneid/clear";//清空场景
    public static final String WEB_PATH_UNMERGESCENES = "/scenes/:sceneid/unmerge";//取消合单
    public static final String WEB_PATH_MERGESCENES = "/scenes/:sceneid/merge";//合单
    public static final String WEB_PATH_FANJIEZHANG = "/antibookkeeping";//反结账
    public static final String WEB_PATH_SHOP_TYPE = "/utils/shoptype/getshoptype";//店铺类型
    /**
     * Statistics paths fall into two groups, "/utils/stat/..." (stat, cashier, vcard) and
     * "/stat/..." (the rest), so the prefix is part of each constant and must not be added again.
     */
    public static final String WEB_PATH_STAT = "/utils/stat/stat";
    public static final String WEB_PATH_STAT_CATEGORY = "/stat/category";
    public static final String WEB_PATH_STAT_SHOP = "/stat/shop";
    public static final String WEB_PATH_STAT_STOCK = "/stat/stock";
    public static final String WEB_PATH_STAT_COMMODITY = "/stat/product";
    public static final String WEB_PATH_STAT_MEMBER = "/stat/member";
    public static final String WEB_PATH_STAT_MEMBER_COMMODITY = "/stat/commodity_member";
    public static final String WEB_PATH_STAT_MEMBER_DETAIL = "/stat/member_details";
    public static final String WEB_PATH_STAT_PACKAGE = "/stat/package";
    public static final String WEB_PATH_STAT_EMPLOYEE = "/stat/employee";
    public static final String WEB_PATH_STAT_CASHIER = "/utils/stat/cashier";
    public static final String WEB_PATH_STAT_VCARD = "/utils/stat/vcard";
    public static final String WEB_PATH_STAT_PAYTYPE = "/stat/type";
    /**
     * "/togglefreeze" is a suffix segment with no resource name of its own; it forms a full path
     * only when joined after another path.
     */
    public static final String WEB_PATH_MEMBER_TOGGLEFREEZE = "/togglefreeze";//冻结或解冻
    /**
     * WEB_PATH_RESERVATIONS ends with "/", so an appended id forms a segment, e.g.
     * "/reservations/12"; WEB_PATH_RESERVATIONS_COUNT is that same prefix followed by "newcount".
     */
    public static final String WEB_PATH_RESERVATIONS = "/reservations/";//预约
    public static final String WEB_PATH_VAS = "/vas";//增值服务
    public static final String WEB_PATH_FEEDBACK = "/utils/feedback/add";//意见反馈
    public static final String WEB_PATH_RESERVATIONS_COUNT = "/reservations/newcount";
    public static final String WEB_PATH_ACTIVITYS = "/activitys";//活动新建
    /**
     * WEB_PATH_ACTIVITY_DETAIL and WEB_PATH_ACTIVITY_UPDATE hold the same text, "/activitys/", so
     * the two names build identical paths.
     */
    public static final String WEB_PATH_ACTIVITY_DETAIL = "/activitys/";//查看活动详情
    public static final String WEB_PATH_ACTIVITY_UPDATE = "/activitys/";//活动编辑
    public static final String WEB_PATH_COMBOS = "/activitys/combos";//新建套餐
    public static final String WEB_PATH_CATEGORYS = "/categorys";//分类
    public static final String WEB_PATH_ROLES = "/roles";//新建角色
    public static final String WEB_PATH_COMMODITY_PRODUCTS = "/products/";//获取库存信息
    public static final String WEB_PATH_CLEAR_ARREARS_ORDER = "/clear_arrears_order";//清欠获取历史订单的id
    public static final String WEB_PATH_CLEAR_ARREARS = "/clear_arrears";//清欠
    /**
     * WEB_PATH_RECORDS and WEB_PATH_RECORD_STATEMENTS differ only by the trailing slash.
     */
    public static final String WEB_PATH_RECORDS = "/records";
    public static final String WEB_PATH_RECORD_STATEMENTS = "/records/";
    public static final String WEB_PATH_REFUND = "/refund";//退款
    public static final String WEB_PATH_REFUNDS_ORDER = "/refunds_order";
    public static final String WEB_PATH_RECHARGE_ORDER = "/recharge_order";//充值生成订单
    public static final String WEB_PATH_VERIFY = "/shop_verify";//店铺审核
    public static final String WEB_PATH_COMMODITY_PRODUCTS_SEARCH = "/products/search";
    public static final String WEB_PATH_CHANGEUSER = "/jpush/change";//注销极光推送用户
    public static final String WEB_PATH_EMPLOYEES = "/employees/";//添加员工
    public static final String WEB_PATH_SCENES_GROUP = "/scene_groups/";//商品分类
    /**
     * WEB_PATH_SCENES and WEB_PATH_SCENES_DETAILE are equal strings, and "/scenes" is also the
     * start of the ":sceneid" paths above.
     */
    public static final String WEB_PATH_SCENES = "/scenes";//商品分类
    public static final String WEB_PATH_SCENES_DETAILE = "/scenes";//商品分类详情
    /**
     * The AUTH_TYPE_* values are snake_case words except AUTH_TYPE_PART_REFUND, whose value is
     * camelCase "partRefund"; the exact spelling is what a comparison matches.
     */
    public static final String AUTH_TYPE_ANTIBOOKKEEPING = "antibookkeeping";
    public static final String AUTH_TYPE_SHIFT = "shift";
    public static final String AUTH_TYPE_REFUND = "refund";
    public static final String AUTH_TYPE_REFUND_QUICK = "quick_refund";
    /**
     * "discount" is the value of AUTH_TYPE_DISCOUNT, DISCOUNT_TIME_LIMIT and DISCOUNT alike. As
     * HashMap keys they land on one entry, and two of them as case labels in one string switch are
     * a duplicate-label compile error.
     */
    public static final String AUTH_TYPE_DISCOUNT = "discount";
    public static final String AUTH_TYPE_COMM_DISCOUNT = "commoditydiscount";
    public static final String AUTH_TYPE_CLEAR_ARREARS_DISCOUNT = "clear_arrears_discount";
    /**
     * AUTH_TYPE_ARREARS and ARREARS both hold "arrears", so equals cannot tell them apart.
     */
    public static final String AUTH_TYPE_ARREARS = "arrears";
    public static final String AUTH_TYPE_PART_REFUND = "partRefund";
    /**
     * RANGE_COMMODITY and RANGE_CATEGORY hold "commoditys" and "categorys", the same words as
     * WEB_PATH_COMMODITYS and WEB_PATH_CATEGORYS but without the leading slash, so they are
     * different strings.
     */
    public static final String RANGE_ALL = "all";
    public static final String RANGE_COMMODITY = "commoditys";
    public static final String RANGE_CATEGORY = "categorys";
    public static final String ARREARS = "arrears";
    public static final String DISCOUNT_TIME_LIMIT = "discount";
    public static final String CHANGE = "change";
    public static final String BUY_GIVE = "buy_give";
    public static final String DOUBLE_POINTS = "double_points";
    public static final String VIP_DISCOUNT = "vip_discount";
    public static final String POINTS = "points";
    public static final String AMOUNT = "amount";
    public static final String COMMODITY_DISCOUNT = "commodity_discount";
    public static final String COUPON = "coupon";
    public static final String BALANCE = "balance";
    public static final String DISCOUNT = "discount";
    public static final String FULLGIVE = "fullgive";
    public static final String FULLSUB = "fullsub";
    public static final String MOLING = "moling";
    public static final String CHANGE_POINTS = "change_points";
    /**
     * The value is spelled "defult_unit"; a comparison with "default_unit" is false, so the
     * constant itself should be used.
     */
    public static final String DEFAULT_UNIT = "defult_unit";
    public static final String DEFINED_UNIT = "defined";
    public static final String ADD_CHANGE = "add_change";
    public static final String COUNTS = "counts";
    public static final String COMBOS = "combos";
    /**
     * COMBOS_FIX, COMBOS_TOTAL and COMBOS_CHOOSE are short words unrelated in text to COMBOS
     * ("combos") or WEB_PATH_COMBOS, so none of them can be built from the other.
     */
    public static final String COMBOS_FIX = "fix";
    public static final String COMBOS_TOTAL = "total";
    public static final String COMBOS_CHOOSE = "choose";
    public static final String NO_OVER = "no_over";
    public static final String ORDER_CANCLED = "order_cancled";
    public static final String MERGED = "merged";
    public static final String SCENES_OVER = "scenes_over";
    public static final String OR_NULL = "or_null";
    public static final String CARDS = "cards";
    public static final String RESERVE = "reserve";
    public static final String PRICE = "price";
    /**
     * Each *_Sortid constant pairs with a *_Sortname constant of the same prefix, and every value
     * here is unique, so no two of these keys overwrite each other in one store.
     */
    public static final String Commodity_Sortid = "commodity_sortid";
    public static final String Commodity_Sortname = "commodity_sortname";
    public static final String Re_Commission_Sortid = "re_commission_sortid";
    public static final String Re_Commission_Sortname = "re_commission_sortname";
    public static final String Re_Buycard_Sortid = "re_buycard_sortid";
    public static final String Re_Buycard_Sortname = "re_buycard_sortname";
    public static final String Re_Give_Sortid = "re_give_sortid";
    public static final String Re_Give_Sortname = "re_give_sortname";
    public static final String Re_Reward_Sortid = "re_reward_sortid";
    public static final String Re_Reward_Sortname = "re_reward_sortname";
    public static final String Re_Cleardebt_Sortid = "re_cleardebt_sortid";
    public static final String Re_Cleardebt_Sortname = "re_cleardebt_sortname";
    public static final String Re_Fillmoney_Sortid = "re_fillmoney_sortid";
    public static final String Re_Fillmoney_Sortname = "re_fillmoney_sortname";
    public static final String Re_Refund_Sortid = "re_refund_sortid";
    public static final String Re_Refund_Sortname = "re_refund_sortname";
    public static final String Re_Consume_Sortid = "re_consume_sortid";
    public static final String Re_Consume_Sortname = "re_consume_sortname";
    public static final String Stock_Starttime = "stock_starttime";
    public static final String Stock_Endtime = "stock_endtime";
    public static final String Ingredient_Sortid = "ingredient_sortid";
    public static final String Numcheck = "numcheck";
    public static final String Ingredient_Sortname = "ingredient_sortname";
    /**
     * The reference is final but the HashMap is not, so any class can add, replace or remove
     * entries at run time. It is created in this field initialiser, which runs before the static
     * block below because static initialisers run in textual order.
     */
    public static final Map<String, String> map_msg_type = new HashMap<>();

    static {
        // Keys come from the TYPE_ constants, so map_msg_type.get(TYPE_NEW) returns "新版本上线"; any
        // push type not put here returns null.
        map_msg_type.put(TYPE_NEW, "新版本上线");
        map_msg_type.put(TYPE_PRINTER, "自动打印");
        map_msg_type.put(TYPE_RESERVATION, "新的预约");
        map_msg_type.put(TYPE_IMPORT, "文件导入");
        map_msg_type.put(TYPE_EXPORT, "文件导出");
        map_msg_type.put(TYPE_VERITY, "审核通知");
        // "order_action1" and "order_action2" are TYPE_ORDER_ACTION followed by a digit:
        // TYPE_ORDER_ACTION + "2" gives the key for "顾客已付款". TYPE_ORDER_ACTION alone is not a key,
        // so get on it returns null.
        map_msg_type.put("order_action1", "顾客修改订单");
        map_msg_type.put("order_action2", "顾客已付款");
    }

    /**
     * Declared blank and final, so the compiler requires the static block below to assign it
     * exactly once before it can be read.
     */
    public static final Map<String, String> map_print_type;

    static {
        map_print_type = new HashMap<>();
        // Keys are fixed literals rather than constants, and HashMap lookups on them are exact and
        // case-sensitive; a key missing from this block returns null.
        map_print_type.put("member", "会员");
        map_print_type.put("commodity", "商品");
        map_print_type.put("record", "交易报表");
        map_print_type.put("shift", "上班报表");
        // Several keys differ only by a suffix: "stockbillin" and "stockbillout", and
        // "stocktaking" against "stocktakings", each map to a different label, so the trailing
        // letters matter.
        map_print_type.put("stockbillin", "入库存单据详情报表");
        map_print_type.put("stockbillout", "出库存单据详情报表");
        map_print_type.put("stockbills", "库存单据报表");
        map_print_type.put("stocktaking", "盘点详情报表");
        map_print_type.put("stocktakings", "盘点单据报表");
        map_print_type.put("statement", "对账单报表");
        map_print_type.put("stat_export", "统计导出");
        // The "record-" keys use a hyphen between "record" and the record type, while the type
        // itself may contain underscores, as in "record-clear_arrears"; splitting at the first
        // hyphen returns the type part.
        map_print_type.put("record-consume", "交易记录-消费");
        map_print_type.put("record-refund", "交易记录-退款");
        map_print_type.put("record-clear_arrears", "交易记录-清赊");
        map_print_type.put("record-buy_card", "交易记录-购卡");
        map_print_type.put("record-recharge", "交易记录-充值");
        map_print_type.put("record-commission", "交易记录-提成");
        map_print_type.put("record-give", "交易记录-赠送");
        map_print_type.put("record-reward", "交易记录-奖励");
    }

    /**
     * Also a blank final, assigned once in the block below; the map's contents stay mutable.
     */
    public static final Map<String, String> map_dmy;

    static {
        map_dmy = new HashMap<>();
        // Keys are single letters where case matters: "m" maps to "分钟" and "M" to "月". Lower-case
        // "h", "d" or "y" are not keys, so get returns null for them.
        map_dmy.put("m", "分钟");
        map_dmy.put("H", "小时");
        map_dmy.put("D", "天");
        map_dmy.put("M", "月");
        map_dmy.put("Y", "年");
    }
}
