/*
 * Builds every server endpoint at class load from IMGIP. IMGIP is read from the system property
 * httpbean.imgip and falls back to a built-in default.
 */
package com.dorroro.bean;

/**
 * Because IMGIP comes from System.getProperty, it is not a compile-time constant, so none of the
 * derived URLs are inlined into callers. They are computed once when HttpBean is first used, which
 * means the property must be set before then. Changing IMGIP moves every endpoint together.
 * FujianUrl adds "/lvtu" directly and so equals URL + "/app_public/upload.do". AddphoneUrl already
 * ends in "?", while WoDePingJiaAdapter appends "?" to AddcommentUrl itself.
 */
public class HttpBean {
    //图片信息的数据接口URL (系统属性 httpbean.imgip 可指向别的服务器)
    public final static String IMGIP = System.getProperty("httpbean.imgip", "http://203.0.113.10:8085");
    //    接口根地址URL
    public final static String URL = IMGIP + "/lvtu";
    //    用户登录的URL
    public final static String LoginUrl = URL + "/app_lawer/login.do";
    //    获取验证码的URL
    public final static String YanzhengmaUrl = URL + "/user/getVerificationCode.do";
    //    获取城市的URL
    public final static String CityUrl = URL + "/app_area/getCityByProvinceId.do";
    //    获取省份的URL
    public final static String ProvinceUrl = URL + "/app_area/getAllProvince.do";
    //    获取律所的URL
    public final static String LvsuoUrl = URL + "/app_lawfirm/getAllLawfirm.do";
    //    获取咨询用户信息的URL
    public final static String ZixunUrl = URL + "/app_consult/getUserInfo.do";
    //    判断是黑名单,还是骚扰电话
    public final static String ConsUrl = URL + "/app_comment/getUserInfo.do";
    //    通话记录提交URL
    public final static String AddphoneUrl = URL + "/app_calllogs/addCalllogs.do?";
    //    获取咨询详情的URL
    public final static String ZixunxUrl = URL + "/app_consult/getConsultById.do";
    //    获取咨询回复列表的URL
    public final static String CommentsUrl = URL + "/app_talkonconsult/getTalkOnConsultByConsultId.do";
    //    评价回复URL
    public final static String AddcommentUrl = URL + "/app_comment/addComment.do";
    //    加入黑名单URL
    public final static String AddblackUrl = URL + "/app_blacklist/addBlacklist.do";
    //    移出黑名单URL
    public final static String DeleteblackUrl = URL + "/app_blacklist/deleteBlacklist.do";
    //    抢单URL
    public final static String QiangdanUrl = URL + "/app_order/getOrder.do";
    //    订单listURL
    public final static String OrderUrl = URL + "/app_order/listByOrderStatusPage.do";
    //    订单信息的URL
    public final static String OrderinfoUrl = URL + "/app_order/getOrderInfo.do";
    //    订单取消的URL
    public final static String CancelUrl = URL + "/app_order/cancelOrder.do";
    //    咨询回复的URL
    public final static String HuifuUrl = URL + "/app_talkonconsult/addTalkOnConsult.do";
    //    回复附件上传URL
    public final static String FujianUrl = IMGIP + "/lvtu/app_public/upload.do";
    //    订单完成URL
    public final static String FinishUrl = URL + "/app_order/completeOrder.do";
    //    账单URL
    public final static String EventUrl = URL + "/app_laweraccount/listLawerBalLog.do";
    //    通话记录URL
    public final static String PhoneUrl = URL + "/app_calllogs/getCalllogsByConsultIdPage.do";
    //    金额获取URL
    public final static String MoneyUrl = URL + "/app_laweraccount/getLawerBal.do";
    //    金额提现URL
    public final static String GetMoneyUrl = URL + "/app_laweraccount/lawerWithdraw.do";
    //    获取银行卡信息URL
    public final static String GetBankUrl = URL + "/app_lawerbankcard/getLawerBankCard.do";
    //   绑定银行卡URL
    public final static String BandBankUrl = URL + "/app_lawerbankcard/addLawerBankCard.do";
}
