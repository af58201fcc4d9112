/*
 * Lists the HTTP endpoint addresses the shipper client calls, as public static final strings. Most
 * are made by appending a path to one of a few base addresses; several are whole literal addresses
 * that no base change reaches. Every base and every concatenation here is a compile-time constant,
 * so each value is folded when this class is compiled and copied into every class that reads it.
 * Code that uses these fields must be recompiled after any value here changes, or it keeps the old
 * text.
 */
package com.ralbero.xyshipper.engine;

/**
 * 网络接口配置文件
 */
public class NetworkConfig {

    /**
     * Base for page addresses rather than API calls; only TRUCK_MAP is built from it in this
     * class. LUCK_DRAW repeats the same host as a separate literal, so editing this value moves
     * TRUCK_MAP but leaves LUCK_DRAW where it was. Like the other bases it has no trailing slash,
     * and the suffix appended to it starts with one.
     */
    public static final String WEB_SERVER = "http://h5.example";

    /**
     * Base for most endpoints. Every suffix joined to it begins with "/" and this value ends
     * without one, so each join gives exactly one separator; for example USER_LOGIN is this value
     * followed by "/login-app". Adding a trailing slash here would put a doubled slash into every
     * derived address. Some paths appear under more than one name: ORDER_SHIPPER_PAYED_LIST and
     * ORDER_DRIVER_MONTH_RECEIVED both append "/order-shipper/payed-list", so the two strings are
     * equal.
     */
    public static final String SERVER = "http://server.example/shipper";
    /**
     * Holds the same text as SERVER, so addresses built on either base currently match. For
     * example, ORDER_DRIVER_MONTH_FINISHED (on SERVER) and
     * MONTHLY_BILLING_STATISTICS_FINISH_HELP_PAID (on SERVER_NEW) both end in
     * "/order-shipper/finish-list" and compare equal. Only seven entries use this base: the four
     * month-bill entries, ORDER_SHIPPER_IN_SERVICE_LIST, BILL_TURNOVER_DETAIL and LUCK_DRAW_TIME.
     * Changing this value alone redirects just those seven, while everything else stays on SERVER.
     */
    public static final String SERVER_NEW = "http://server.example/shipper";
    /**
     * Not joined into any address in this class. Its text matches the last path segment of SERVER,
     * but the two are separate literals, so changing one leaves the other as it was.
     */
    public static final String USER_TYPE = "shipper";


    /**
     * Unlike every other field here, it is private and not final. It is therefore not a
     * compile-time constant and holds null until something assigns it; being private, only code
     * inside this class can read or change it.
     */
    private static String SERVER_TEMP;


    /// *** 登录注册 ***
    public static final String THIRD_PARTY_LOGIN = SERVER + "/third-login";
    /// 注册
    public static final String USER_REGISTER = SERVER + "/register";
    /// 重置密码
    public static final String USER_RESET = SERVER + "/reset";

    /// 服务器版本更新
    public static final String SERVER_UPDATE = SERVER + "/site/is-update";
    /**
     * Written out in full instead of appended to a base, so changing SERVER does not move it. The
     * same holds for GET_NEW_CURRENT_VERSION, LUCK_DRAW and the contract address, each a literal
     * on its own host. GET_NEW_CURRENT_VERSION ends in "/", so a segment appended to it must not
     * start with another separator.
     */
    public static final String SERVER_UPDATE_JUMP_URL = "https://www.pgyer.com/T5J7";

    /// *** 公共 ***
    /// 判断是否绑定手机号
    public static final String IS_BINDING_PHONE_NUM = SERVER + "/is-exist";
    /// 绑定手机号
    public static final String BINDING_PHONE_NUMBER = SERVER + "/binding";
    /// 发送验证码
    public static final String SITE_SEND_VERIFY_CODE = SERVER + "/site/send-verify-code";
    /// 上传图片
    public static final String IMAGE_UPLOAD = SERVER + "/site/upload-images";
    /// 提交反馈
    public static final String FEEDBACK_COMMIT = SERVER + "/feedback/commit";

    /// *** 语音询价 ***
    public static final String VOICE_INQUIRY = SERVER + "/order-inquiry/inquiry-sound";
    /// *** 在线询价 ***
    public static final String ONLINE_INQUIRY = SERVER + "/order-inquiry/inquiry";

    /// 货车历史轨迹地图
    public static final String TRUCK_MAP = WEB_SERVER + "/truck-history-map";

    //app版本更新
    public static final String GET_NEW_CURRENT_VERSION = "http://version.example/version/";

    //幸运抽奖
    public static final String LUCK_DRAW = "http://h5.example/luck-draw/index";

    //对账单流水详情
    public static final String BILL_TURNOVER_DETAIL = NetworkConfig.SERVER_NEW + "/order-shipper/bill-turnover-detail";

    //幸运转盘
    public static final String LUCK_DRAW_TIME = NetworkConfig.SERVER_NEW + "/activity/luck-draw-activity";

    /// *** 常见问题 ***
    //客服信息
    public static final String CUSTOM_SERVICE_INFO = SERVER + "/account/reference";
    //登录
    public static final String USER_LOGIN = SERVER + "/login-app";
    /// *** 运单 ***
    /// 发货方 发布运单
    public static final String ORDER_SHIPPER_CREATE = SERVER + "/order-shipper/create";
    /// 发货方 运单详情
    public static final String ORDER_SHIPPER_DETAIL = SERVER + "/order-shipper/detail";
    /// 发货方 再次发单信息
    public static final String RESEND_ORDER_DETAIL = SERVER + "/order-shipper/resend-order-detail";
    /// 发货方 获取发过的单子列表
    public static final String ORDER_SHIPPER_LIST = SERVER + "/order-shipper/list";
    /// 发货方 选择开票抬头列表接口
    public static final String INVOICE_TITLE_LIST =  SERVER + "/order-shipper/invoice-info";
    /// 发货方 删除开票抬头
    public static final String DELETE_INVOICE_TITLE =  SERVER + "/order-shipper/del-invoice";
    /// 发货方 新增开票抬头
    public static final String ADD_INVOICE_TITLE =  SERVER + "/order-shipper/invoice-new";
    /// 发货方 支付宝支付
    public static final String ALI_PAY =  SERVER + "/order-shipper/ali-pay";
    /// 发货方 微信支付
    public static final String WECHAT_PAY =  SERVER + "/order-shipper/wx-pay";
    /// 发货方 获取已支付订单列表
    public static final String ORDER_SHIPPER_PAYED_LIST = SERVER + "/order-shipper/payed-list";
    /// 发货方 删除单子
    public static final String DELETE_ORDER = SERVER + "/order-shipper/delete";
    /// 发货方 取消运单
    public static final String CANCLE_ORDER = SERVER + "/order-shipper/cancel";
    /// 发货方 接单司机列表
    public static final String ORDER_DRIVER_LIST = SERVER + "/order-driver/list";
    /// 发货方 按月统计账单
    public static final String MONTHLY_BILLING_STATISTICS = SERVER + "/order-shipper/census-bill";
    /// 司机订单详情
    public static final String ORDER_DRIVER_DETAIL = SERVER + "/order-driver/detail";
    /// 发货方 最新机会
    public static final String ORDER_DRIVER_NEW = SERVER + "/order-driver/query-new";
    /// 司机出价
    public static final String ORDER_DRIVER_BID = SERVER + "/order-driver/bid";
    /// 司机今日出价
    public static final String ORDER_DRIVER_BID_TODAY = SERVER + "/order-driver/bid-today";
    /// 发货方 统计
    public static final String ORDER_SHIPPER_STATISTICS = SERVER + "/order-shipper/statistics";
    /// 司机出价历史
    public static final String ORDER_DRIVER_BID_HISTORY = SERVER + "/order-driver/bid-history";
    /// 发货方 确认
    public static final String ORDER_SHIPPER_CONFIRM = SERVER + "/order-shipper/confirm";
    /// 发货方 同意合同
    public static final String ORDER_SHIPPER_AGREE_CONTRACT = SERVER + "/order-shipper/agree-contract";
    /// 发货方 已付款列表
    public static final String ORDER_DRIVER_MONTH_RECEIVED = SERVER + "/order-shipper/payed-list";
    /// 发货方 获取未支付账单列表
    public static final String ORDER_SHIPPER_UNPAYED_LIST = SERVER + "/order-shipper/unpayed-list";
    /// 发货方 获取待发单
    public static final String ORDER_SHIPPER_WAIT_LIST = SERVER + "/order-shipper/wait-list";
    /// 发货方 获取月度账单
    public static final String ORDER_SHIPPER_MOTH_LIST = SERVER + "/order-shipper/month-list";
    /// 发货方 查看回单
    public static final String ORDER_LOOK_RECEIPT = SERVER + "/order-shipper/look-receipt";
    ///*** 月结账单 ***
    ///月结账单统计
    public static final String MONTHLY_BILLING_STATISTICS_HELP_PAID = SERVER_NEW + "/order-shipper/census-daifu-new";
    ///月结已支付列表
    public static final String MONTHLY_BILLING_STATISTICS_PAID_HELP_PAID = SERVER_NEW + "/order-shipper/payed-list";
    ///月结已完成列表
    public static final String MONTHLY_BILLING_STATISTICS_FINISH_HELP_PAID = SERVER_NEW + "/order-shipper/finish-list";
    ///月结累计未付款
    public static final String MONTHLY_BILLING_STATISTICS_UNPAID_COUNT_HELP_PAID = SERVER_NEW + "/order-shipper/accumulative";
    //服务中订单列表
    public static final String ORDER_SHIPPER_IN_SERVICE_LIST = SERVER_NEW + "/order-shipper/in-service-list";


    //本月已完成
    public static final String ORDER_DRIVER_MONTH_FINISHED = SERVER + "/order-shipper/finish-list";
    ///累计未付款总金额
    public static final String ORDER_SHIPPER_MONTH_ACCUMULATED_UNPAID = SERVER + "/order-shipper/accumulative-new";

    /// 确认送达
    public static final String ORDER_SHIPPER_CONFIRM_DELIVERED = SERVER + "/order-shipper/confirm-delivered";

    /// 已完成接口
    public static final String ORDER_FINISHED = SERVER + "/order-shipper/complete-order";

    //电子合同
    public static final String ORDER_SHIPPER_SHIPPER_CONTRACT = "http://contract.example" + "/shipper-contract";
    ///账单接口用到的列表信息
    public static final String ORDER_LIST = SERVER + "/order-shipper/bill-details";
    ///确认账单
    public static final String ORDER_SHIPPER_CONFIRM_BILL = SERVER + "/order-shipper/confirm-bill";

    ///获取单个账单信息
    public static final String ORDER_SHIPPER_BILL_DETAIL = SERVER + "/order-shipper/bill-detail";
    ///获取多个账单列表
    public static final String ORDER_SHIPPER_BILL_LIST = SERVER + "/order-shipper/bill-list";
    ///账单流水列表
    public static final String ORDER_SHIPPER_BILL_TURNOVER_LIST = SERVER + "/order-shipper/bill-turnover-list";
    ///已完成账单详情
    public static final String ORDER_SHIPPER_FINISH_BILL_DETAILS = SERVER + "/order-shipper/finish-bill-details";
    ///已完成账单列表
    public static final String ORDER_SHIPPER_FINISH_BILL_LIST = SERVER + "/order-shipper/finish-bill-list";
    ///已支付账单详情
    public static final String ORDER_SHIPPER_PAYED_BILL_DETAILS = SERVER + "/order-shipper/payed-bill-details";
    ///已支付账单列表
    public static final String ORDER_SHIPPER_PAYED_BILL_LIST = SERVER + "/order-shipper/payed-bill-list";
    ///未支付账单详情
    public static final String ORDER_SHIPPER_UNPAYED_BILL_DETAILS = SERVER + "/order-shipper/unpayed-bill-details";
    ///未支付账单列表
    public static final String ORDER_SHIPPER_UNPAYED_BILL_LIST = SERVER + "/order-shipper/unpayed-bill-list";
    ///费用信息
    public static final String BILL_COST_INFO = SERVER + "/order-shipper/cost-info";
    ///全部账单
    public static final String BILL_LIST_ALL = SERVER + "/order-shipper/all-bill";
    ///已支付账单
    public static final String BILL_PAID = SERVER + "/order-shipper/payed-bill";
    ///累计未支付账单
    public static final String BILL_UNPAID = SERVER + "/order-shipper/accumulative-bill";
    //获取往日账单详情
    public static final String OLD_ORDER_SHIPPER_BILL_DETAIL = SERVER + "/order-shipper/former-bill-detail";
    //往日账单列表
    public static final String OLD_ORDER_SHIPPER_BILL_LIST = SERVER + "/order-shipper/former-bill-list";
    //往日运单列表
    public static final String OLD_ORDER_SHIPPER_LIST = SERVER + "/order-shipper/former-order-list";
    //往日运单详情
    public static final String OLD_ORDER_SHIPPER_DETAIL = SERVER + "/order-shipper/former-order-detail";
    /// *** 线路 ***
    /// 发货方 获取收货地， 发货地列表
    public static final String ROUTE_LIST = SERVER + "/route/list";
    /// 发货方 删除路线
    public static final String ROUTE_DELETE = SERVER + "/route/delete";
    /// 发货方 更新路线
    public static final String ROUTE_UPDATE = SERVER + "/route/update";
    /// 发货方 添加收货地发货地
    public static final String ROUTE_ADD = SERVER + "/route/create";
    /// 发货方 获取收货地，发货地建议
    public static final String WARE_HOUSE_SUG = SERVER + "/ware-house/sug";
    /// *** 车型 ***
    /// 发货方获取车辆类型列表
    public static final String TRUCK_CATEGORY = SERVER + "/truck/category";
    /// 发货方添加货车
    public static final String TRUCK_ADD = SERVER + "/truck/create";
    /// 发货方删除车辆
    public static final String TRUCK_DELETE = SERVER + "/truck/delete";
    /// 发货方获取车辆列表
    public static final String TRUCK_LIST = SERVER + "/truck/list";
    /// *** 货物 ***
    /// 发货方 获取货物类别
    public static final String GOODS_CATEGORY = SERVER + "/goods/category";
    ///退出
    public static final String USER_LOGOUT = SERVER + "/logout-app";

    //我的常用地址
    public static final String QUERY_COMMON_USED_ADDRESS = SERVER + "/order-shipper/often-list";
    //添加常用地址
    public static final String ADD_COMMON_USED_ADDRESS = SERVER + "/order-shipper/often-add";
    //删除常用地址
    public static final String DELETE_COMMON_USED_ADDRESS = SERVER + "/order-shipper/often-del";

    //发票抬头列表
    public static final String QUERY_INVOICE_HEADER = SERVER + "/account/change-list-bank";
    //添加发票抬头
    public static final String ADD_INVOICE_HEADER = SERVER + "/account/add-invoice";
    //修改发票抬头
    public static final String MODIFY_INVOICE_HEADER = SERVER + "/account/change-invoice";

    //首页轮播活动
    public static final String HOME_PAGE_ACTIVITIES = SERVER + "/activity/carousel-figure-list";
    //联系地址
    public static final String QUERY_CONTACT_ADDRESS = SERVER + "/account/address";
    //设置邮寄地址
    public static final String SET_CONTACT_ADDRESS = SERVER + "/account/mailing-address";
    //绑定个推cid
    public static final String BIND_GT_CID = SERVER + "/account/getui-cid";

    //认证状态
    public static final String AUTH_STATUS = SERVER + "/account/auth-status";

    //简单的实名认证
    public static final String CERTIFIED = SERVER + "/account/auth-shipper";
    //修改密码
    public static final String ACCOUNT_CHANGE_PASSWORD = SERVER + "/account/change-password";
    //修改昵称
    public static final String ACCOUNT_CHANGE_NICKNAME = SERVER + "/account/change-nickname";
    //修改头像
    public static final String ACCOUNT_CHANGE_AVATAR = SERVER + "/account/change-avatar";

    //注册信鸽
    public static final String XG_REGISTER_INFO = SERVER + "/feedback/xg-register";

    //获取热门城市
    public static final String HOT_CITY = SERVER + "/city/hot";
}
